// Stand-in for the old ads API's mediation server parameters.
package com.google.ads.mediation;

public class MediationServerParameters {}
