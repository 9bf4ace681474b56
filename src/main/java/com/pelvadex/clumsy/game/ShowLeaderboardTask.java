/*
 * UI-thread task that starts the intent Games.h.a returns for the high-scores leaderboard, with
 * request code 2001. It does no sign-in check, so callers must handle sign-in.
 */
package com.pelvadex.clumsy.game;

import com.google.android.gms.games.Games;

final class ShowLeaderboardTask
  implements Runnable
{
  final ClumsyWingsActivity activity;

  ShowLeaderboardTask(ClumsyWingsActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.startActivityForResult(Games.h.a(this.activity.getApiClient(), this.activity.getString(R.string.leaderboard_high_scores)), 2001);
  }
}
