// Stand-in for com.google.android.gms.ads.nativead.NativeAd (Google Mobile Ads SDK), which no registry here
// serves. No native ad is ever loaded, so callers only hold null or release one.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public abstract void destroy();

    public abstract String getHeadline();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
