// Stand-in for com.google.android.gms.ads.AdLoader (Google Mobile Ads SDK, native ads), which no registry here
// serves. loadAd hands the forNativeAd listener a native ad with blank assets (posted to the main thread as the
// SDK answers later): no ad network here gives it content.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final NativeAd.OnNativeAdLoadedListener nativeAdListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    public void loadAd(AdRequest adRequest) {
        NativeAd.OnNativeAdLoadedListener listener = nativeAdListener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onNativeAdLoaded(new NativeAd() {
                @Override
                public void destroy() {
                }

                @Override
                public String getHeadline() {
                    return "";
                }
            }));
        }
    }

    public static class Builder {
        private NativeAd.OnNativeAdLoadedListener nativeAdListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeAdListener);
        }
    }
}
