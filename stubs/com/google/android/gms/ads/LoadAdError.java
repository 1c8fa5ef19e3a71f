// Stand-in for the Google Mobile Ads service, which is not rebuilt here: no ad is ever loaded or shown.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
