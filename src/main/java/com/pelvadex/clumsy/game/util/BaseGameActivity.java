/*
 * Creates the games client in onCreate and runs sign-in in one pass. signIn calls connect and then
 * calls exactly one of the two subclass hooks, chosen by whether the client reports itself
 * connected.
 */
package com.pelvadex.clumsy.game.util;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

// Activity base for the games sign-in: holds the client and tells the subclass how a sign-in ended
public abstract class BaseGameActivity extends Activity
{
  private GoogleApiClient apiClient;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // getApiClient, isSignedIn and signIn all use this field, so they need onCreate to have run
    // first.
    this.apiClient = new GoogleApiClient(this);
  }

  public GoogleApiClient getApiClient()
  {
    return this.apiClient;
  }

  public boolean isSignedIn()
  {
    return this.apiClient.isConnected();
  }

  public void signIn()
  {
    this.apiClient.connect();
    // The outcome is read straight after connect. ServicesTest expects success at once when a
    // Google account exists, and otherwise a cleared pending action.
    if (this.apiClient.isConnected())
      runPendingAction();
    else
      resetPendingAction();
  }

  // Sign-in failed
  public abstract void resetPendingAction();

  // Sign-in succeeded
  public abstract void runPendingAction();
}
