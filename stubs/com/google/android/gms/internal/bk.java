// Stand-in for the ads SDK's gender-to-int helper.
package com.google.android.gms.internal;

import com.google.ads.AdRequest$Gender;

public final class bk {
    public static int a(AdRequest$Gender g) {
        return g == AdRequest$Gender.MALE ? 1 : g == AdRequest$Gender.FEMALE ? 2 : 0;
    }
}
