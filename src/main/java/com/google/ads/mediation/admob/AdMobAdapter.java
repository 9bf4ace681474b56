/*
 * Turns banner and interstitial requests from the mediation interfaces into views of the newer ads
 * classes. Both request methods cast the generic parameters and extras to AdMobServerParameters
 * and AdMobExtras. Each then creates its view, wraps the caller's listener and loads a request
 * built by the shared static helper. The banner and the interstitial are kept in fields, so d()
 * can return the banner and a() and e() can act on them later. e() depends on the interstitial
 * request method having run first, because that method is the only place b is assigned.
 */
package com.google.ads.mediation.admob;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.ads.AdRequest$Gender;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationInterstitialListener;
import com.google.ads.mediation.MediationServerParameters;
import com.google.ads.mediation.NetworkExtras;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdRequest$Builder;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;
import com.google.android.gms.internal.bk;
import com.google.android.gms.internal.cz;

import java.util.Date;
import java.util.Iterator;
import java.util.Set;

public final class AdMobAdapter implements MediationBannerAdapter, MediationInterstitialAdapter {
    private InterstitialAd b;
    /**
     * Banner created by the banner request method. d() returns it and a() clears it.
     */
    private AdView a;

    /**
     * Builds one request from the mediation request, the server parameters and the extras. The
     * date, the gender and the keyword set are each copied only when they are non-null, so a
     * missing value leaves the builder untouched.
     */
    private static AdRequest a(Context context, MediationAdRequest request, AdMobExtras extras, AdMobServerParameters parameters)
    {
        AdRequest$Builder builder = new AdRequest$Builder();
        Date date = request.a();
        if (date != null) {
            builder.a(date);
        }
        AdRequest$Gender gender = request.b();
        if (gender != null) {
            builder.a(bk.a(gender));
        }
        // Each element is cast to String, so the set must hold only Strings.
        Set<?> set = request.c();
        if (set != null) {
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                builder.a((String) iterator.next());
            }
        }
        if (request.d()) {
            builder.b(cz.a(context));
        }
        // parameters.d works as three states: -1 skips the call, 1 passes true and any other value
        // passes false.
        if (parameters.d != -1) {
            builder.a(parameters.d == 1);
        }
        // With no extras from the caller, a new instance backed by an empty Bundle is made, so the
        // fixed keys below are always written.
        if (extras == null) {
            extras = new AdMobExtras(new Bundle());
        }
        Bundle bundle = extras.a();
        bundle.putInt("gw", 1);
        bundle.putString("mad_hac", parameters.b);
        // TextUtils.isEmpty treats null and "" alike, so "_ad" is written only for a non-empty
        // parameters.c. "mad_hac" is written in every case.
        if (!TextUtils.isEmpty(parameters.c)) {
            bundle.putString("_ad", parameters.c);
        }
        bundle.putBoolean("_noRefresh", true);
        builder.a(extras);
        return builder.a();
    }

    /**
     * Calls a() on the banner and drops it. The interstitial only loses its reference, so a later
     * request starts from new objects.
     */
    @Override
    public final void a()
    {
        if (this.a != null) {
            this.a.a();
            this.a = null;
        }
        if (this.b != null) {
            this.b = null;
        }
    }

    /**
     * Tells the mediation layer which extras class to pass into the request methods.
     */
    @Override
    public final Class b()
    {
        return AdMobExtras.class;
    }

    @Override
    public final View d()
    {
        return this.a;
    }

    /**
     * Tells the mediation layer which server parameter class to pass into the request methods.
     */
    @Override
    public final Class c()
    {
        return AdMobServerParameters.class;
    }

    /**
     * The casts assume the caller passed the classes named by c() and b(). Any other type throws
     * ClassCastException. The legacy size is converted through its a() and b() values.
     */
    @Override
    public final void a(MediationBannerListener listener, Activity activity, MediationServerParameters parameters, AdSize size, MediationAdRequest request, NetworkExtras extras)
    {
        AdMobServerParameters serverParameters = (AdMobServerParameters) parameters;
        AdMobExtras adMobExtras = (AdMobExtras) extras;
        this.a = new AdView(activity);
        this.a.a(new com.google.android.gms.ads.AdSize(size.a(), size.b()));
        this.a.a(serverParameters.a);
        this.a.a(new AdMobAdapter$a(this, listener));
        // The request is loaded last, after the size, the unit from parameters.a and the listener
        // have been set.
        this.a.a(a(activity, request, adMobExtras, serverParameters));
    }

    @Override
    public final void a(MediationInterstitialListener listener, Activity activity, MediationServerParameters parameters, MediationAdRequest request, NetworkExtras extras)
    {
        AdMobServerParameters serverParameters = (AdMobServerParameters) parameters;
        AdMobExtras adMobExtras = (AdMobExtras) extras;
        this.b = new InterstitialAd(activity);
        this.b.a(serverParameters.a);
        this.b.a(new AdMobAdapter$b(this, listener));
        this.b.a(a(activity, request, adMobExtras, serverParameters));
    }

    /**
     * Needs the interstitial request method to have run first, since b is only assigned there.
     */
    @Override
    public final void e()
    {
        this.b.b();
    }

}
