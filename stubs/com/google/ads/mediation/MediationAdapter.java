// Stand-in for the old ads API's mediation adapter.
package com.google.ads.mediation;

public interface MediationAdapter {
    void a();
    Class b();
    Class c();
}
