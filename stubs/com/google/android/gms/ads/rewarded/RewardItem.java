// Stand-in for com.google.android.gms.ads.rewarded.RewardItem (Google Mobile Ads SDK), which no registry here
// serves. No stand-in ad ever earns a reward, so none is made.
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
}
