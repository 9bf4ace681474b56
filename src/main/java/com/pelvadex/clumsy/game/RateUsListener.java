/*
 * Handles the rating prompt's "Yes" button. It starts the rating flow through the activity, then
 * marks the player as having rated, both in memory and under RATEUS in preferences. After that,
 * the onCreate check of hasRated skips the prompt.
 */
package com.pelvadex.clumsy.game;

import android.content.DialogInterface;

import org.cocos2d.nodes.CCDirector;

final class RateUsListener
  implements DialogInterface.OnClickListener
{
  final ClumsyWingsActivity activity;

  RateUsListener(ClumsyWingsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    this.activity.rateApp();
    GameUtils.hasRated = true;
    PrefsHelper.savePrefBoolean(CCDirector.e().b().getBaseContext(), "RATEUS", true);
  }
}
