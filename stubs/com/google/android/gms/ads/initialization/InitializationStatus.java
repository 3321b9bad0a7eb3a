// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus (Google Mobile Ads SDK), which no
// registry here serves.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
