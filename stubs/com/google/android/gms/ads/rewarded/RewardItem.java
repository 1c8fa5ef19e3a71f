// Stand-in for the Google Mobile Ads service, which is not rebuilt here: no ad is ever loaded or shown.
package com.google.android.gms.ads.rewarded;

/**
 * This interface declares no methods, unlike the SDK's RewardItem, which provides getAmount and
 * getType.
 */
public interface RewardItem {
}
