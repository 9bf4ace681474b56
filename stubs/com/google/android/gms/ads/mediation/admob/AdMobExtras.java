// Stand-in for the ads SDK's AdMobExtras: wraps an extras bundle.
package com.google.android.gms.ads.mediation.admob;

import android.os.Bundle;
import com.google.ads.mediation.NetworkExtras;

public final class AdMobExtras implements NetworkExtras {
    private final Bundle extras;

    public AdMobExtras(Bundle b) { extras = b; }
    public Bundle a() { return extras; }
}
