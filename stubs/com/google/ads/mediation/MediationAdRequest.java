// Stand-in for the old ads API's mediation request.
package com.google.ads.mediation;

import com.google.ads.AdRequest$Gender;
import java.util.Date;
import java.util.Set;

public class MediationAdRequest {
    final Date birthday;
    final AdRequest$Gender gender;
    final Set<String> keywords;
    final boolean testing;

    public MediationAdRequest(Date birthday, AdRequest$Gender gender, Set<String> keywords, boolean testing) {
        this.birthday = birthday; this.gender = gender; this.keywords = keywords; this.testing = testing;
    }

    public Date a() { return birthday; }
    public AdRequest$Gender b() { return gender; }
    public Set<String> c() { return keywords; }
    public boolean d() { return testing; }
}
