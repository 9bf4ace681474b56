// Stand-in for the games SDK: no server; achievements (g) and leaderboard scores (h) are logged.
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;
import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
    public static final Achievements g = new Achievements();
    public static final Leaderboards h = new Leaderboards();

    public static class Achievements {
        /**
         * The client is ignored here; the games SDK needs it connected to unlock.
         */
        public void a(GoogleApiClient client, String id) { Log.i("Games", "achievement unlocked " + id); }
        public Intent a(GoogleApiClient client) { return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"); }
    }

    public static class Leaderboards {
        public void a(GoogleApiClient client, String id, long score) { Log.i("Games", "score submitted " + id + " " + score); }

        public Intent a(GoogleApiClient client, String id) {
            return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", id);
        }
    }
}
