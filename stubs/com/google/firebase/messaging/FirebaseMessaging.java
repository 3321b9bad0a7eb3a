// Stand-in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which no registry here serves.
// There is no push service: the token is generated locally, once per process, and handed out as a completed Task;
// as the library does when it makes a token, the app's messaging service (the one declared for MESSAGING_EVENT)
// gets it once in onNewToken, when auto-init is switched on at the app's start.
package com.google.firebase.messaging;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = UUID.randomUUID().toString();
    private boolean tokenEntregue;

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }

    public void setAutoInitEnabled(boolean enabled) {
        if (enabled && !tokenEntregue) {
            tokenEntregue = true;
            entregarToken();
        }
    }

    /** Posts onNewToken(token) to the main thread for each service of the app declared for MESSAGING_EVENT. */
    private void entregarToken() {
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
            for (ResolveInfo info : app.getPackageManager().queryIntentServices(intent, 0)) {
                FirebaseMessagingService service = (FirebaseMessagingService) Class.forName(info.serviceInfo.name).getDeclaredConstructor().newInstance();
                new Handler(Looper.getMainLooper()).post(() -> service.onNewToken(token));
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
