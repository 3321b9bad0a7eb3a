// Stand-in for com.google.android.gms.ads.AdError (Google Mobile Ads SDK, play-services-ads), which no registry
// here serves.
package com.google.android.gms.ads;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public AdError getCause() {
        return null;
    }
}
