// Stand-in for the old ads API's interstitial mediation adapter.
package com.google.ads.mediation;

import android.app.Activity;

public interface MediationInterstitialAdapter extends MediationAdapter {
    void a(MediationInterstitialListener listener, Activity activity, MediationServerParameters parameters,
            MediationAdRequest request, NetworkExtras extras);
    void e();
}
