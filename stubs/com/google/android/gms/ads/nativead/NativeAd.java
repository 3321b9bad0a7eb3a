// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads SDK), which no registry here
// serves. The AdLoader stand-in hands out one with blank assets.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();

    public abstract String getHeadline();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
