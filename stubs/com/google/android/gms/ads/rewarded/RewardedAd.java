// Stand-in for the Google Mobile Ads service, which is not rebuilt here: no ad is ever loaded or shown.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {
    /**
     * The adUnitId and adRequest arguments are ignored and nothing is fetched. The real SDK
     * requests a rewarded ad for that unit.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest, final RewardedAdLoadCallback callback) {
        // No ad is ever served: every load answers "no fill" (code 3) on the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdFailedToLoad(new LoadAdError(3, "No ad to show.", "com.google.android.gms.ads"));
            }
        });
    }

    public abstract void show(Activity activity, OnUserEarnedRewardListener listener);
}
