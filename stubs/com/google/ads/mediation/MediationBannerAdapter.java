// Stand-in for the old ads API's banner mediation adapter.
package com.google.ads.mediation;

import android.app.Activity;
import android.view.View;
import com.google.ads.AdSize;

public interface MediationBannerAdapter extends MediationAdapter {
    void a(MediationBannerListener listener, Activity activity, MediationServerParameters parameters,
            AdSize size, MediationAdRequest request, NetworkExtras extras);
    View d();
}
