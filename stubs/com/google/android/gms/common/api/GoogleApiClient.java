// Stand-in for the games sign-in client: signed in if a Google account exists.
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;
import android.util.Log;

public class GoogleApiClient {
    private final Context context;
    private boolean connected;

    public GoogleApiClient(Context context) { this.context = context; }

    /**
     * Synchronous here; the real client connects asynchronously with callbacks.
     */
    public void connect() {
        connected = AccountManager.get(context).getAccountsByType("com.google").length > 0;
        Log.i("Games", connected ? "signed in" : "signed out");
    }

    public boolean isConnected() { return connected; }
}
