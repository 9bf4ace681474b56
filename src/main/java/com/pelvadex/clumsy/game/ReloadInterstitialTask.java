/*
 * Delayed task posted by scheduleInterstitial. When an interstitial exists and its a() check
 * passes, the task calls b() on it. It then replaces it with a new InterstitialAd for the same
 * unit and starts loading a new request into it.
 */
package com.pelvadex.clumsy.game;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdRequest$Builder;
import com.google.android.gms.ads.InterstitialAd;

final class ReloadInterstitialTask
  implements Runnable
{
  final ClumsyWingsActivity activity;

  ReloadInterstitialTask(ClumsyWingsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    // If there is no interstitial or the check fails, nothing is replaced and the task is not
    // re-posted.
    if ((this.activity.interstitial != null) && (this.activity.interstitial.a()))
    {
      this.activity.interstitial.b();
      this.activity.interstitial = new InterstitialAd(this.activity);
      this.activity.interstitial.a("YOUR_AD_UNIT_ID");

      AdRequest adRequest = new AdRequest$Builder().a();
      this.activity.interstitial.a(adRequest);
    }
  }
}
