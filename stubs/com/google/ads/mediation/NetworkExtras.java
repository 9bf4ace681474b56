// Stand-in for the old ads API's network extras marker.
package com.google.ads.mediation;

public interface NetworkExtras {}
