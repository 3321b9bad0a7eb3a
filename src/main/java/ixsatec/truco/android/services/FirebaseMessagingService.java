/*
 * Stores each new Firebase messaging token in the app's persistent settings.
 */
package ixsatec.truco.android.services;

import ixsatec.truco.android.aplicacao.Truco;

public class FirebaseMessagingService extends com.google.firebase.messaging.FirebaseMessagingService {
	/**
	 * Firebase calls this whenever it issues a new registration token.
	 */
	@Override
	public void onNewToken(String s) {
		Truco.getConfiguracoesPersistentes().setFirebaseInstanceId(s);
	}
}
