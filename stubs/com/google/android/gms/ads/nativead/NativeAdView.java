// Stand-in for com.google.android.gms.ads.nativead.NativeAdView (Google Mobile Ads SDK), which no registry here
// serves: the frame an app puts a native ad's asset views in. It only keeps the ad and the headline view.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class NativeAdView extends FrameLayout {
    private NativeAd nativeAd;
    private View headlineView;

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        this.headlineView = view;
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
    }
}
