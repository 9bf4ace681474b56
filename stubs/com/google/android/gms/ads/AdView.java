// Stand-in for the ads SDK's AdView: no ad server; loads when an ad unit is set.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    public AdRequest request;
    String unit;
    AdListener listener;

    public AdView(Context context) { super(context); }
    public void a(String adUnit) { unit = adUnit; }
    /**
     * Callbacks fire before this returns; the SDK loads asynchronously and calls back later.
     */
    public void a(AdSize s) {}
    public void a(AdListener l) { listener = l; }
    public void a(AdRequest r) { request = r; load("banner", unit, listener); }

    public void a() { Log.i("Ads", "banner destroyed"); listener = null; }

    static boolean load(String kind, String unit, AdListener l) {
        boolean ok = unit != null && !unit.isEmpty();
        Log.i("Ads", ok ? kind + " loaded " + unit : kind + " failed: no ad unit");
        if (l != null) {
            if (ok) l.onAdLoaded(); else l.onAdFailedToLoad(1);
        }
        return ok;
    }
}
