// Stand-in for com.facebook.ads.RewardedVideoAd (Facebook Audience Network SDK), which no registry here serves.
// Every load gives an ad: loadAd answers the listener's onAdLoaded (posted to the main thread, as the SDK answers
// asynchronously); show() puts nothing on screen and calls what a video watched to its end calls:
// onLoggingImpression, onRewardedVideoCompleted, then onRewardedVideoClosed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RewardedVideoAd implements Ad {
    private RewardedVideoAdListener listener;

    public RewardedVideoAd(Context context, String placementId) {
    }

    public RewardedVideoAdLoadConfigBuilder buildLoadAdConfig() {
        return new RewardedVideoAdLoadConfigBuilder();
    }

    public void loadAd(RewardedVideoLoadAdConfig config) {
        listener = config.listener;
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdLoaded(this));
        }
    }

    public boolean show() {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onLoggingImpression(this);
                listener.onRewardedVideoCompleted();
                listener.onRewardedVideoClosed();
            });
        }
        return true;
    }

    public static class RewardedVideoAdLoadConfigBuilder {
        private RewardedVideoAdListener listener;

        public RewardedVideoAdLoadConfigBuilder withAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
            return this;
        }

        public RewardedVideoLoadAdConfig build() {
            return new RewardedVideoLoadAdConfig(listener);
        }
    }

    public static class RewardedVideoLoadAdConfig {
        private final RewardedVideoAdListener listener;

        private RewardedVideoLoadAdConfig(RewardedVideoAdListener listener) {
            this.listener = listener;
        }
    }
}
