// Stand-in for com.pollfish.mediation.PollfishAdMobAdapter (Pollfish AdMob mediation adapter), which no registry
// here serves. Only its class is named, as the key of the network extras in an AdRequest.
package com.pollfish.mediation;

public class PollfishAdMobAdapter {
}
