// Stand-in for the ads SDK's AdRequest: collected targeting values.
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.Date;
import java.util.Set;

public final class AdRequest {
    public final Date birthday;
    public final int gender, childDirected; // childDirected: -1 unset, 1 yes, 0 no
    public final Set<String> keywords, testDevices;
    public final Bundle extras;

    AdRequest(AdRequest$Builder b) {
        birthday = b.birthday; gender = b.gender; childDirected = b.childDirected;
        keywords = b.keywords; testDevices = b.testDevices;
        extras = b.extras == null ? null : b.extras.a();
    }
}
