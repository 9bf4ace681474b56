/*
 * Holds the server values the adapter reads for a request. The fields are public and are filled by
 * the caller before the request is made.
 */
package com.google.ads.mediation.admob;

import com.google.ads.mediation.MediationServerParameters;

public final class AdMobServerParameters extends MediationServerParameters {
    // Ad unit id
    public String a;
    // mad_hac
    public String b;
    // _ad
    public String c;
    // Child-directed: -1 unset, 1 yes, else no
    public int d = -1;
}
