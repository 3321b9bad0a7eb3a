// Stand-in for com.google.firebase.messaging.FirebaseMessagingService (firebase-messaging), which no registry here
// serves: a plain Service that nothing binds to; FirebaseMessaging hands it the token it makes (onNewToken), no
// message ever arrives.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }
}
