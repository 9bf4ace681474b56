/*
 * Drives AdMobAdapter the way a mediation host would and prints what it sees. It requests a banner
 * and then an interstitial through the two a overloads, using listeners that print each callback
 * they receive. It then calls e() and a(), and prints what d() returns once the adapter has been
 * destroyed. The banner request must come first so that d() has a view to report.
 */
package com.google.ads.mediation.admob;

import android.app.Activity;

import com.google.ads.AdRequest$Gender;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialListener;

import java.lang.reflect.Proxy;
import java.util.Date;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Does a mediation host's part for AdMobAdapter, in Robolectric since the adapter needs an Activity. Run it as the README says. */
@RunWith(RobolectricTestRunner.class)
public class AdMobHostExample {
    @SuppressWarnings("unchecked")
    private static <T> T printing(Class<T> type) {
        // One proxy serves any listener interface: each call prints the interface's simple name
        // and the method name, and returns null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, (proxy, method, args) -> {
            System.out.println(type.getSimpleName() + " heard " + method.getName());
            return null;
        });
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdMobAdapter adapter = new AdMobAdapter();
        AdMobServerParameters parameters = new AdMobServerParameters();
        parameters.a = "example-ad-unit";
        parameters.b = "example-hac";
        MediationAdRequest request = new MediationAdRequest(new Date(0), AdRequest$Gender.MALE, Set.of("games"), true);

        adapter.a(printing(MediationBannerListener.class), activity, parameters, new AdSize(320, 50), request, null);
        // d() is read right after the banner request, which is what creates the view.
        System.out.println("Banner view: " + adapter.d().getClass().getSimpleName());
        // The same parameters and request serve the interstitial; this overload takes no size.
        adapter.a(printing(MediationInterstitialListener.class), activity, parameters, request, null);
        adapter.e();
        adapter.a();
        System.out.println("Adapter destroyed; banner view now " + adapter.d());
    }
}
