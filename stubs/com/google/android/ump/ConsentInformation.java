// Stand-in for com.google.android.ump.ConsentInformation (Google User Messaging Platform), which no registry here
// serves. Only its listener interfaces are used by the app.
package com.google.android.ump;

public interface ConsentInformation {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
