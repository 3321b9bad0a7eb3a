// Stand-in for com.facebook.ads.AudienceNetworkAds (Facebook Audience Network SDK), which no registry here serves.
// There is no ad network to initialise.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }
}
