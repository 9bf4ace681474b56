/*
 * UI-thread task for achievements. A signed-out player gets pendingAction 2 and a sign-in attempt.
 * A signed-in player gets the intent from Games.g.a started with request code 2000.
 */
package com.pelvadex.clumsy.game;

import com.google.android.gms.games.Games;

final class ShowAchievementsTask
  implements Runnable
{
  final ClumsyWingsActivity activity;

  ShowAchievementsTask(ClumsyWingsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    if (!this.activity.isSignedIn()) {
      this.activity.pendingAction = 2;
      this.activity.signIn();
    }
    else {
      this.activity.startActivityForResult(Games.g.a(this.activity.getApiClient()), 2000);
    }
  }
}
