/*
 * Runnable posted to the UI thread. Only while the player is signed in, it passes the activity's
 * API client and the text of the string resource achievementId to Games.g.a.
 */
package com.pelvadex.clumsy.game;

import com.google.android.gms.games.Games;

final class AchievementUnlockTask
  implements Runnable
{
  final ClumsyWingsActivity activity;
  private final int achievementId;

  AchievementUnlockTask(ClumsyWingsActivity activity, int achievementId)
  {
    this.activity = activity;
    this.achievementId = achievementId;
  }

  @Override
  public final void run()
  {
    if (this.activity.isSignedIn())
      Games.g.a(this.activity.getApiClient(), this.activity.getString(this.achievementId));
  }
}
