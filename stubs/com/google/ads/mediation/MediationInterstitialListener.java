// Stand-in for the old ads API's interstitial mediation callbacks.
package com.google.ads.mediation;

public interface MediationInterstitialListener {
    void onReceivedAd(MediationInterstitialAdapter ad);
    void onFailedToReceiveAd(MediationInterstitialAdapter ad, int errorCode);
    void onPresentScreen(MediationInterstitialAdapter ad);
    void onDismissScreen(MediationInterstitialAdapter ad);
    void onLeaveApplication(MediationInterstitialAdapter ad);
}
