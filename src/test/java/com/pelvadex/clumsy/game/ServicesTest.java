/*
 * Covers the activity's outside services: games sign-in with leaderboard and achievements, score
 * submission, the Remove Ads purchase, restoring an owned item on resume, rating, the back-key
 * exit dialog, and pause and resume. Services are faked through Robolectric shadows. An account in
 * the shadow AccountManager lets sign-in succeed, and installStore makes the billing bind intent
 * resolve to an InAppBillingStore. Results are read from started intents, dialogs, saved
 * preferences and log lines tagged Analytics and Games.
 */
package com.pelvadex.clumsy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.KeyEvent;

import com.android.vending.billing.InAppBillingStore;

import java.security.Permission;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

public class ServicesTest extends GameTestSupport
{
  /**
   * The Remove Ads product id, as carried by both the purchase data and the store.
   */
  private static final String REMOVE_ADS = "com.pelvadex.clumsy.game.removeads";

  private static void addGoogleAccount()
  {
    // With a com.google account present signIn succeeds; without one it fails, as
    // failedSignInClearsThePendingAction shows.
    shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account("player@example.com", "com.google"));
  }

  /** Installs the store: a service for the billing bind intent, answered by the store's binder. */
  private static InAppBillingStore installStore()
  {
    Application app = RuntimeEnvironment.getApplication();
    Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
    ResolveInfo info = new ResolveInfo();
    info.serviceInfo = new ServiceInfo();
    info.serviceInfo.packageName = "com.android.vending";
    info.serviceInfo.name = "InAppBillingService";
    // Both registrations are needed. The resolve info lets the package manager find a service for
    // the bind intent, and the component mapping returns the store as the bound IBinder.
    shadowOf(app.getPackageManager()).addResolveInfoForIntent(bind, info);
    InAppBillingStore store = new InAppBillingStore(app);
    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "InAppBillingService"), store);
    return store;
  }

  private static Intent purchase(String data)
  {
    // A purchase result carries its JSON in the INAPP_PURCHASE_DATA extra.
    return new Intent().putExtra("INAPP_PURCHASE_DATA", data);
  }

  @Test
  public void leaderboardAndAchievementsSignInFirstThenOpenTheirScreens()
  {
    addGoogleAccount();
    launch();
    assertFalse(activity.isSignedIn());
    // (50, 380) is the leaderboard button. While signed out it signs in first, then runs the
    // pending action and opens the leaderboard with request code 2001.
    tap(50, 380);
    assertTrue(activity.isSignedIn());
    ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
    assertEquals(2001, started.requestCode);
    assertEquals("leaderboard_high_scores", started.intent.getStringExtra("leaderboardId"));
    assertTrue(logged("Analytics", "screen hit: LEADERBOARD"));

    // (180, 410) is achievements, request code 2000; being signed in already, it opens directly.
    tap(180, 410);
    assertEquals(2000, shadowOf(activity).getNextStartedActivityForResult().requestCode);
    assertTrue(logged("Analytics", "screen hit: ACHIEVEMENTS"));
  }

  @Test
  public void failedSignInClearsThePendingAction()
  {
    launch();
    // With no account the same tap fails sign-in, so resetPendingAction leaves pendingAction at 0
    // and nothing is started.
    tap(180, 410);
    assertFalse(activity.isSignedIn());
    assertEquals(0, activity.pendingAction);
    assertNull(shadowOf(activity).getNextStartedActivityForResult());
  }

  @Test
  public void signedInScoreIsSubmittedAndUnlocksAchievementsUpToIt()
  {
    addGoogleAccount();
    launch();
    // Signed out, submitScore submits nothing.
    activity.submitScore(25);
    assertFalse(logged("Games", "score submitted leaderboard_high_scores 25"));

    activity.signIn();
    // 25 unlocks every score achievement up to it, 10 and 25, but not 50.
    activity.submitScore(25);
    assertTrue(logged("Games", "score submitted leaderboard_high_scores 25"));
    assertTrue(logged("Games", "achievement unlocked achievement_score_10"));
    assertTrue(logged("Games", "achievement unlocked achievement_scored_25"));
    assertFalse(logged("Games", "achievement unlocked achievement_scored_50"));
  }

  @Test
  public void removeAdsBuysAndAPurchaseResultRemovesTheAds()
  {
    installStore();
    launch();
    // Lets the bind to the store finish on the looper before the button is tapped.
    idle(10);
    // (50, 280) is Remove Ads; the store's buy intent is started for result with request code
    // 1001.
    tap(50, 280);
    assertEquals(1001, shadowOf(activity).getLastIntentSenderRequest().requestCode);

    // -1 is Activity.RESULT_OK.
    activity.onActivityResult(1001, -1, purchase("{\"productId\":\"" + REMOVE_ADS + "\"}"));
    // A matching product id shows a confirmation, saves REMOVEADS, hides the button, drops the
    // banner at child 1 and logs a screen hit.
    assertEquals("Remove Ads purchased. No more Ads!!!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    assertTrue(saved("REMOVEADS"));
    assertFalse(GameUtils.currentMenuLayer.removeAdsButton.isVisible());
    assertNull(activity.adContainer.getChildAt(1));
    assertTrue(logged("Analytics", "screen hit: AD_REMOVED"));
  }

  @Test
  public void badPurchaseDataIsReported()
  {
    launch();
    // Data that is not JSON shows a parse error and leaves REMOVEADS unset.
    activity.onActivityResult(1001, -1, purchase("not json"));
    assertEquals("Failed to parse purchase data.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    assertFalse(saved("REMOVEADS"));
  }

  @Test
  public void ownedItemInTheStoreIsRestoredOnResume()
  {
    InAppBillingStore store = installStore();
    launch();
    idle(10);
    assertFalse(saved("REMOVEADS"));
    // An item the store reports as owned is picked up on resume: after markOwned, pause then
    // resume saves REMOVEADS and removes the banner.
    store.markOwned(REMOVE_ADS);
    controller.pause().resume();
    assertTrue(saved("REMOVEADS"));
    assertNull(activity.adContainer.getChildAt(1));
  }

  @Test
  public void rateButtonOpensTheStorePageSavesAndHides()
  {
    launch();
    // (50, 330) is Rate. It opens the store page for the package, saves RATEUS and hides the
    // button.
    tap(50, 330);
    Intent rate = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, rate.getAction());
    assertEquals("market://details?id=com.pelvadex.clumsy.game", rate.getDataString());
    assertTrue(saved("RATEUS"));
    assertFalse(GameUtils.currentMenuLayer.rateButton.isVisible());
    assertTrue(logged("Analytics", "screen hit: RATEUS"));
  }

  @Test
  public void startupRateDialogYesRatesAndNoLeavesIt()
  {
    RuntimeEnvironment.getApplication().getSharedPreferences("CLUMSYWINGS_PREFERENCE", Context.MODE_PRIVATE).edit().putInt("MAXSCORE", 3).commit();
    launch();
    // The dialog delivers button clicks through the main looper, hence idle(10). No starts nothing
    // and leaves RATEUS unset.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle(10);
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertFalse(saved("RATEUS"));

    launch();
    // On a second launch, Yes opens the store page and saves RATEUS.
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    idle(10);
    assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    assertTrue(saved("RATEUS"));
  }

  @Test
  public void backKeyAsksBeforeExitingAndYesSavesThePreferences()
  {
    launch();
    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    // Back opens a confirm dialog, and No only dismisses it.
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
    idle(10);
    assertFalse(dialog.isShowing());

    activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    // Set just before Yes, so the saved 42 shows that the exit path writes the current highScore.
    GameUtils.highScore = 42;
    int[] exitStatus = { -1 };
    SecurityManager previous = System.getSecurityManager();
    // Yes ends in System.exit. This manager records the status and throws in place of exiting.
    // checkPermission is empty so that installing this manager and restoring the previous one are
    // both allowed.
    System.setSecurityManager(new SecurityManager()
    {
      @Override
      public void checkPermission(Permission permission)
      {
      }

      @Override
      public void checkExit(int status)
      {
        exitStatus[0] = status;
        throw new SecurityException("exit blocked by the test");
      }
    });
    try
    {
      ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
      idle(10);
    }
    finally
    {
      // Restored in finally, so later tests run under the previous manager even if the click
      // throws.
      System.setSecurityManager(previous);
    }
    // Exit status 0, with 42 saved before the exit.
    assertEquals(0, exitStatus[0]);
    assertEquals(42, savedHighScore());
  }

  @Test
  public void activityPauseAndResumePauseAndResumeSoundAndPlay()
  {
    launch();
    tap(160, 340);
    tap(160, 240);
    GameplayLayer layer = GameUtils.currentGameplayLayer;
    // Pausing the activity pauses sound and freezes the scroll of a round that has started.
    controller.pause();
    assertTrue(org.cocos2d.sound.SoundEngine.a().isPaused());
    float x = layer.obstacles[0].u().a;
    idle(300);
    assertEquals(x, layer.obstacles[0].u().a, 0);

    // Resuming restarts sound and the scroll within 100 ms.
    controller.resume();
    assertFalse(org.cocos2d.sound.SoundEngine.a().isPaused());
    idle(100);
    assertTrue(layer.obstacles[0].u().a < x);
  }
}
