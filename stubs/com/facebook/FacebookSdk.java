// Stand-in for the Facebook SDK's static entry class com.facebook.FacebookSdk, which Truco.aceitouTermos calls
// and no registry here serves. After the user accepts the
// terms the app calls l(), m() and a(): the SDK's switch-ons for collection (auto-init, automatic app-event
// logging, advertiser-id collection; the obfuscation hides which name is which). There is no SDK, so nothing
// is switched on.
package com.facebook;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    public static void l() {
    }

    public static void m() {
    }

    public static void a() {
    }
}
