/*
 * Runnable on the UI thread that passes the score, the API client and the text of the high-scores
 * leaderboard string to Games.h.a. It does no sign-in check of its own, because submitScore only
 * posts it while signed in.
 */
package com.pelvadex.clumsy.game;

import com.google.android.gms.games.Games;

final class HighScoreSubmitTask
  implements Runnable
{
  final ClumsyWingsActivity activity;
  private final int score;

  HighScoreSubmitTask(ClumsyWingsActivity activity, int score)
  {
    this.activity = activity;
    this.score = score;
  }

  @Override
  public final void run()
  {
    Games.h.a(this.activity.getApiClient(), this.activity.getString(R.string.leaderboard_high_scores), this.score);
  }
}
