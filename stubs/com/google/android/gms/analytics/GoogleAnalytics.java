// Stand-in for the analytics SDK's entry point: hands out Trackers.
package com.google.android.gms.analytics;

import android.content.Context;

public final class GoogleAnalytics {
    private static final GoogleAnalytics SHARED = new GoogleAnalytics();

    public static GoogleAnalytics a(Context context) { return SHARED; }
    public Tracker c() { return new Tracker(); }
}
