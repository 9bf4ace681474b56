/*
 * Checks under Robolectric how AdMobAdapter turns server parameters and a mediation request into a
 * Google Mobile Ads AdRequest for a banner, and which listener callback follows. A dynamic proxy
 * records every listener method name in order. requestBanner drives the adapter's banner entry
 * point and reads the request back from the view it created. Each test then checks fields of that
 * request and the recorded callbacks.
 */
package com.google.ads.mediation.admob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;

import com.google.ads.AdRequest$Gender;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.internal.cz;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdMobAdapterTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<String> heard = new ArrayList<>();
    /**
     * Every listener method is answered by recording its name and returning null, so heard holds
     * the callbacks in the order they arrived.
     */
    private final MediationBannerListener listener = (MediationBannerListener) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[] { MediationBannerListener.class }, (proxy, method, args) -> {
                heard.add(method.getName());
                return null;
            });

    private AdRequest requestBanner(AdMobServerParameters parameters, MediationAdRequest request) {
        AdMobAdapter adapter = new AdMobAdapter();
        // This overload, with a 320 by 50 size, is the banner entry. d() then returns the banner
        // view, cast to AdView to reach the request it loaded.
        adapter.a(listener, activity, parameters, new AdSize(320, 50), request, null);
        return ((AdView) adapter.d()).request;
    }

    @Test
    public void bannerRequestCarriesTheMediationRequestAndTheListenerHearsTheLoad() {
        AdMobServerParameters parameters = new AdMobServerParameters();
        parameters.a = "unit";
        parameters.b = "hac";
        parameters.c = "ad";
        parameters.d = 1;
        AdRequest request = requestBanner(parameters, new MediationAdRequest(new Date(0), AdRequest$Gender.FEMALE, Set.of("birds"), true));

        assertEquals(new Date(0), request.birthday);
        // FEMALE is expected to arrive as 2 in the new request's gender.
        assertEquals(2, request.gender);
        assertEquals(Set.of("birds"), request.keywords);
        // testing true makes the adapter add this device's test id, computed by cz.a from the
        // activity. In the second test, testing false leaves the set empty.
        assertEquals(Set.of(cz.a(activity)), request.testDevices);
        assertEquals(1, request.childDirected);
        Bundle extras = request.extras;
        // gw 1 and _noRefresh true are expected here. mad_hac and _ad carry parameters b and c.
        assertEquals(1, extras.getInt("gw"));
        assertEquals("hac", extras.getString("mad_hac"));
        assertEquals("ad", extras.getString("_ad"));
        assertTrue(extras.getBoolean("_noRefresh"));
        // A successful load reaches the listener as onReceivedAd alone.
        assertEquals(List.of("onReceivedAd"), heard);
    }

    @Test
    public void bannerWithNoAdUnitReachesTheListenerAsAFailure() {
        // Default parameters: no ad unit, no b or c, and d left at -1.
        AdRequest request = requestBanner(new AdMobServerParameters(), new MediationAdRequest(null, null, null, false));

        // With c null no _ad key is added, d of -1 passes through as childDirected -1, and the
        // missing ad unit ends in onFailedToReceiveAd.
        assertFalse(request.extras.containsKey("_ad"));
        assertEquals(-1, request.childDirected);
        assertTrue(request.testDevices.isEmpty());
        assertEquals(List.of("onFailedToReceiveAd"), heard);
    }
}
