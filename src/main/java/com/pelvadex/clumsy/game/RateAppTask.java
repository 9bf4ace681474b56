/*
 * Opens the app's own store page with a market details URI built from the package name, wrapped as
 * a Runnable so the activity can run it later.
 */
package com.pelvadex.clumsy.game;

import android.content.Intent;
import android.net.Uri;

final class RateAppTask
  implements Runnable
{
  final ClumsyWingsActivity activity;

  RateAppTask(ClumsyWingsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + this.activity.getPackageName())));
  }
}
