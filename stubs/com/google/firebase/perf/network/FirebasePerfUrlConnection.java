// Stand-in for com.google.firebase.perf.network.FirebasePerfUrlConnection (firebase-perf), which no registry here
// serves: the connection is handed back as it is, unmeasured.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
