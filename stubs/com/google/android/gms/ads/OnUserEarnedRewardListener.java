// Stand-in for the Google Mobile Ads service, which is not rebuilt here: no ad is ever loaded or shown.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}
