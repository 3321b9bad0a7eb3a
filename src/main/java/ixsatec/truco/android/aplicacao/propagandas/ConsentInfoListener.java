/*
 * Passes the two consent-information update callbacks of the User Messaging Platform to static
 * handlers on Propagandas. Each call carries the Propagandas instance and the activity captured at
 * construction.
 */
package ixsatec.truco.android.aplicacao.propagandas;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/** The listener for consent info updates events from the consent information object. */
public final class ConsentInfoListener implements
        ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentInformation.OnConsentInfoUpdateFailureListener {

    public final Propagandas propagandas;

    public final Activity activity;

    /**
     * Both references are stored as given and used unchanged on every callback.
     */
    public ConsentInfoListener(Propagandas propagandas, Activity activity) {
        this.propagandas = propagandas;
        this.activity = activity;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // The success callback brings no data, so only the stored pair is handed on.
        Propagandas.aoAtualizarInfoConsentimento(propagandas, activity);
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        // The FormError describing the failed update is passed through unchanged.
        Propagandas.aoFalharInfoConsentimento(propagandas, activity, formError);
    }
}
