// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads SDK), which no registry here
// serves. The app reads nothing from the reward it is handed.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
