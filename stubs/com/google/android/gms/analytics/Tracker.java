// Stand-in for the analytics SDK's Tracker: no server; hits are logged.
package com.google.android.gms.analytics;

import android.util.Log;
import java.util.Map;

public class Tracker {
    private String screen;

    public void a(String screenName) { screen = screenName; }
    public void a(Map<String, String> hit) { Log.i("Analytics", "screen hit: " + screen); }
}
