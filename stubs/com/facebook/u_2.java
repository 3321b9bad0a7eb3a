// Stand-in for the Facebook SDK's static entry class (com.facebook.FacebookSdk, here under the obfuscated name
// com.facebook.u_2 that Truco.aceitouTermos calls), which no registry here serves. After the user accepts the
// terms the app calls l(), m() and a(): the SDK's switch-ons for collection (auto-init, automatic app-event
// logging, advertiser-id collection; the obfuscation hides which name is which). There is no SDK, so nothing
// is switched on.
package com.facebook;

public final class u_2 {
    private u_2() {
    }

    public static void l() {
    }

    public static void m() {
    }

    public static void a() {
    }
}
