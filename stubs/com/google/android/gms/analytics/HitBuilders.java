// Stand-in for the analytics SDK's hit builders.
package com.google.android.gms.analytics;

import java.util.Map;

public class HitBuilders {
    public static class AppViewBuilder {
        public AppViewBuilder c() { return this; }
        public Map<String, String> a() { return Map.of("&t", "appview"); }
    }
}
