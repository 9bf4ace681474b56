/*
 * Adapts banner callbacks from the Google Mobile Ads listener to the older mediation listener.
 * Each of the five events calls the matching mediation method with the owning adapter as source,
 * and a load failure passes its error code through unchanged.
 */
package com.google.ads.mediation.admob;

import com.google.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.AdListener;

// Passes the banner's events on to the mediation listener
final class AdMobAdapter$a extends AdListener {
    /**
     * Passed as the source of every callback so the host can tell which adapter reported.
     */
    private final AdMobAdapter adapter;
    private final MediationBannerListener listener;

    AdMobAdapter$a(AdMobAdapter adapter, MediationBannerListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void onAdLoaded() {
        this.listener.onReceivedAd(this.adapter);
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        this.listener.onFailedToReceiveAd(this.adapter, errorCode);
    }

    @Override
    public final void onAdOpened() {
        this.listener.onPresentScreen(this.adapter);
    }

    @Override
    public final void onAdClosed() {
        this.listener.onDismissScreen(this.adapter);
    }

    @Override
    public final void onAdLeftApplication() {
        this.listener.onLeaveApplication(this.adapter);
    }
}
