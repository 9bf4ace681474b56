// Stand-in for the ads SDK's AdRequest builder.
package com.google.android.gms.ads;

import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.Set;

public final class AdRequest$Builder {
    Date birthday;
    int gender, childDirected = -1;
    final Set<String> keywords = new LinkedHashSet<>(), testDevices = new LinkedHashSet<>();
    AdMobExtras extras;

    public AdRequest a() { return new AdRequest(this); }
    public AdRequest$Builder a(Date d) { birthday = d; return this; }
    public AdRequest$Builder a(int g) { gender = g; return this; }
    public AdRequest$Builder a(String k) { keywords.add(k); return this; }
    public AdRequest$Builder b(String t) { testDevices.add(t); return this; }
    public AdRequest$Builder a(boolean c) { childDirected = c ? 1 : 0; return this; }
    public AdRequest$Builder a(AdMobExtras e) { extras = e; return this; }
}
