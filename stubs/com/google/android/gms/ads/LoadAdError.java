// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads SDK), which no registry here serves.
// NO_AD is what every stand-in load answers: no ad network here, so no fill.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    static final String DOMAIN = "com.google.android.gms.ads";

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every load answers here. */
    public static LoadAdError noAd() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad available (no ad SDK in this build)", DOMAIN);
    }
}
