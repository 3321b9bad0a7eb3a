// Stand-in for com.google.android.ump.UserMessagingPlatform (Google User Messaging Platform), which no registry
// here serves. There is no consent server here: every update answers that the consent information is up to date
// (onConsentInfoUpdateSuccess, posted to the main thread as the SDK answers later).
package com.google.android.ump;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return (activity, params, onSuccess, onFailure) ->
                new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }
}
