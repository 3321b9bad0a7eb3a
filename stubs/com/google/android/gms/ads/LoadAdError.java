// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK), which no registry here serves.
// noAd() is what a native-ad load answers (AdLoader): no ad network here to give a native ad its content.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    static final String DOMAIN = "com.google.android.gms.ads";

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error a native-ad load answers here. */
    public static LoadAdError noAd() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad available (no ad SDK in this build)", DOMAIN);
    }
}
