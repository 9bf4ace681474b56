// Stand-in for the ads SDK's InterstitialAd: no ad server; loads when an ad unit is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    String unit;
    AdListener listener;
    boolean loaded;

    public InterstitialAd(Context context) {}
    public void a(String adUnit) { unit = adUnit; }
    public void a(AdListener l) { listener = l; }
    /**
     * Loads synchronously here; the SDK's listener hears back only later.
     */
    public void a(AdRequest r) { loaded = AdView.load("interstitial", unit, listener); }
    public boolean a() { return loaded; }

    public void b() {
        Log.i("Ads", loaded ? "interstitial shown" : "no interstitial loaded");
        if (loaded && listener != null) listener.onAdOpened();
        loaded = false;
    }
}
