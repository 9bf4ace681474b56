// Stand-in for the old ads API's banner mediation callbacks.
package com.google.ads.mediation;

public interface MediationBannerListener {
    void onReceivedAd(MediationBannerAdapter ad);
    void onFailedToReceiveAd(MediationBannerAdapter ad, int errorCode);
    void onPresentScreen(MediationBannerAdapter ad);
    void onDismissScreen(MediationBannerAdapter ad);
    void onLeaveApplication(MediationBannerAdapter ad);
}
