/*
 * Hosts the game. onCreate builds a fullscreen portrait frame holding the cocos2d GL view, then
 * loads sprite sheets, sounds and animations and starts a menu scene. It also adds ads unless a
 * remove-ads purchase is recorded, binds the billing service and may prompt for a rating. The
 * activity publishes itself through GameUtils.activity, so game layers can call back for scores,
 * leaderboards, achievements, ads and purchases. Actions that need sign-in either run at once or
 * are stored in pendingAction and replayed by runPendingAction. A confirmed purchase, found either
 * on resume or in the purchase result, goes through removeAds, which hides the banner and saves
 * the flag.
 */
package com.pelvadex.clumsy.game;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.vending.billing.IInAppBillingService;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdRequest$Builder;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pelvadex.clumsy.game.util.BaseGameActivity;

import java.util.ArrayList;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.sound.SoundEngine;
import org.json.JSONException;
import org.json.JSONObject;

public class ClumsyWingsActivity extends BaseGameActivity
{
  private CCGLSurfaceView glView;
  /**
   * Root layout. Child 0 is the GL view and child 1, when present, is the banner. onCreate and
   * removeAds rely on that index.
   */
  FrameLayout adContainer;
  /**
   * Pins the banner to the bottom centre of the screen.
   */
  final FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
  InterstitialAd interstitial;
  IInAppBillingService billingService;
  private Tracker tracker;
  private GoogleAnalytics analytics;
  /**
   * Created together with the field, so it exists before onCreate binds the service.
   */
  ServiceConnection serviceConnection = new BillingServiceConnection(this);
  // Action to run once sign-in succeeds: 1 shows the leaderboard, 2 shows the achievements
  int pendingAction = 0;
  /**
   * Bound to the looper of the thread that constructs the activity. It is used to delay
   * interstitial reloads.
   */
  Handler handler = new Handler();

  /**
   * Only posts to the UI thread. AchievementUnlockTask checks sign-in itself when it runs.
   */
  private void unlockAchievement(int achievementId)
  {
    runOnUiThread(new AchievementUnlockTask(this, achievementId));
  }

  /**
   * Plain alert with a single OK button that only closes it.
   */
  private void showMessage(String message)
  {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setMessage(message);
    builder.setNeutralButton("OK", null);
    builder.create().show();
  }

  /**
   * Rebuilds both shared animations from the current GameUtils.birdType. It must be called again
   * whenever birdType changes, and onCreate calls it only after registering all bird plists.
   */
  public static void loadAnimations()
  {
    GameUtils.birdAnimation = CCAnimation.b("bird");
    // Six bird frames per type. For type 3 the names run from bird_31.png to bird_36.png.
    for (int j = 1; j < 7; j++)
    {
    	String frameName = "bird_" + GameUtils.birdType + j + ".png";
        GameUtils.birdAnimation.a(CCSpriteFrameCache.a().a(frameName));
    }

    GameUtils.obstacleAnimation = CCAnimation.a("obstacle");
    // Adds up and down obstacle frames 0 to 2 in alternation, six frames in all.
    for (int j = 0; j < 3; j++)
    {
      GameUtils.obstacleAnimation.c("obstacle_up" + j + ".png");
      GameUtils.obstacleAnimation.c("obstacle_down" + j + ".png");
    }
  }

  /**
   * Records the purchase in memory and in preferences under REMOVEADS and hides the menu's
   * remove-ads button. It then removes the banner at child index 1 and sends an analytics app view
   * tagged AD_REMOVED.
   */
  private void removeAds()
  {
    GameUtils.removeAdsPurchased = true;
    // Assumes GameUtils.currentMenuLayer is already set.
    GameUtils.currentMenuLayer.removeAdsButton.c(false);
    PrefsHelper.savePrefBoolean(CCDirector.e().b().getBaseContext(), "REMOVEADS", true);

    if ((adContainer != null) && (adContainer.getChildAt(1) != null)) {
      adContainer.removeViewAt(1);
    }

    getTracker().a("AD_REMOVED");
    getTracker().a(new HitBuilders.AppViewBuilder().c().a());
  }

  /**
   * Asks the billing service for owned in-app items and calls removeAds on the first one whose id
   * matches removeAdsProductId, ignoring case. It returns false when the service is unbound, when
   * the response code is not 0, when nothing matches or when the remote call throws.
   */
  private boolean hasRemoveAdsPurchase()
  {
    boolean purchased = false;

    if (billingService == null)
      return false;
    try
    {
      Bundle bundle = billingService.a(3, getPackageName(), "inapp", null);

      if (bundle.getInt("RESPONSE_CODE") == 0)
      {
        ArrayList<String> purchasedItems = bundle.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");

        // Stops at the first match, so removeAds runs at most once per check.
        for (int i = 0; i < purchasedItems.size(); i++)
        {
          String str = purchasedItems.get(i);
          if ((str != null) && (str.equalsIgnoreCase(GameUtils.removeAdsProductId)))
          {
            removeAds();
            purchased = true;break;
          }
        }
      }
    }
    catch (RemoteException e)
    {
    }
    return purchased;
  }

  /**
   * Does no sign-in check. Its callers decide that first.
   */
  private void showLeaderboard()
  {
    runOnUiThread(new ShowLeaderboardTask(this));
  }

  /**
   * Only while signed in, it queues an AchievementUnlockTask for every threshold the score
   * reaches, then queues the leaderboard submission. For example, 120 queues the 10, 25, 50 and
   * 100 achievements and none above them.
   */
  public final void submitScore(int score) {
    if (isSignedIn()) {
      if (score >= 10) {
        unlockAchievement(R.string.achievement_score_10);
      }
      if (score >= 25) {
        unlockAchievement(R.string.achievement_scored_25);
      }
      if (score >= 50) {
        unlockAchievement(R.string.achievement_scored_50);
      }
      if (score >= 100) {
        unlockAchievement(R.string.achievement_scored_100);
      }
      if (score >= 200) {
        unlockAchievement(R.string.achievement_scored_200);
      }
      if (score >= 300) {
        unlockAchievement(R.string.achievement_scored_300);
      }
      if (score >= 500) {
        unlockAchievement(R.string.achievement_scored_500);
      }
      runOnUiThread(new HighScoreSubmitTask(this, score));
    }
  }

  /**
   * Creates the analytics instance and then the tracker on first use and reuses both afterwards.
   * The order matters because the tracker comes from the analytics instance.
   */
  public final Tracker getTracker() {
    if (this.analytics == null) {
      this.analytics = GoogleAnalytics.a(this);
    }
    if (this.tracker == null) {
      this.tracker = this.analytics.c();
    }

    return this.tracker;
  }

  public final void rateApp() {
    runOnUiThread(new RateAppTask(this));
  }

  /**
   * A signed-in player sees the leaderboard at once. Otherwise pendingAction is set to 1 before
   * signIn, so runPendingAction can show the leaderboard later.
   */
  public final void onLeaderboardRequested() {
    if (!isSignedIn())
    {
      this.pendingAction = 1;
      signIn();
    }
    else
    {
      showLeaderboard();
    }
  }

  /**
   * Returns early without a bound service, or when hasRemoveAdsPurchase finds an owned item, which
   * it has already applied. Otherwise it requests a buy intent and launches it with request code
   * 1001, which onActivityResult matches. Remote and send failures are ignored.
   */
  public final void purchaseRemoveAds() {
    if (this.billingService == null)
      return;

    if (!hasRemoveAdsPurchase())
      try
      {
        Bundle buyIntentBundle = this.billingService.a(3, getPackageName(), GameUtils.removeAdsProductId, "inapp", null);

        if (buyIntentBundle != null)
        {
          startIntentSenderForResult(((PendingIntent)buyIntentBundle.getParcelable("BUY_INTENT")).getIntentSender(), 1001, new Intent(), 0, 0, 0);
        }
      }
      catch (RemoteException e) {
      }
      catch (IntentSender.SendIntentException e) {
      }
  }

  /**
   * Posts ReloadInterstitialTask one second later, unless ads have been removed.
   */
  public final void scheduleInterstitial() {
    if (!GameUtils.removeAdsPurchased)
      this.handler.postDelayed(new ReloadInterstitialTask(this), 1000L);
  }

  public final void showAchievements()
  {
    runOnUiThread(new ShowAchievementsTask(this));
  }

  /**
   * Drops any stored action without running it.
   */
  @Override
  public final void resetPendingAction() {
    this.pendingAction = 0;
  }

  /**
   * After running the stored action, it always resets it to 0, so each stored action runs at most
   * once.
   */
  @Override
  public final void runPendingAction() {
    if (this.pendingAction == 1)
      showLeaderboard();
    else if (this.pendingAction == 2) {
      showAchievements();
    }
    this.pendingAction = 0;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // Only request code 1001 is handled, which is the purchase started by purchaseRemoveAds. With
    // RESULT_OK, the productId in the purchase JSON is compared with removeAdsProductId, ignoring
    // case. A match tells the player and removes ads. Other products and other result codes are
    // ignored, and JSON that cannot be parsed shows an error message.
    if (requestCode == 1001)
    {
      String data = intent.getStringExtra("INAPP_PURCHASE_DATA");
      if (resultCode == RESULT_OK)
        try {
          String productId = new JSONObject(data).getString("productId");

          if ((productId != null) && (productId.equalsIgnoreCase(GameUtils.removeAdsProductId)))
          {
            showMessage("Remove Ads purchased. No more Ads!!!");
            removeAds();
          }
        } catch (JSONException e) {
          showMessage("Failed to parse purchase data.");
          e.printStackTrace();
        }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Window features and flags are set before content is added, because requestWindowFeature must
    // come before setContentView.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    super.onCreate(savedInstanceState);
    this.adContainer = new FrameLayout(this);
    FrameLayout.LayoutParams glParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
    FrameLayout.LayoutParams contentParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    this.glView = new CCGLSurfaceView(this);
    // The GL view is added first, so it is child 0 and the banner later becomes child 1.
    this.adContainer.addView(this.glView, glParams);
    this.adContainer.setBackgroundColor(Color.BLACK);
    setContentView(this.adContainer, contentParams);
    CCDirector.e().a(this.glView);
    GameUtils.activity = this;
    // Preferences are loaded before removeAdsPurchased, highScore and hasRated are read further
    // down.
    GameUtils.loadPreferences();
    DisplayMetrics metrics = new DisplayMetrics();

    getWindowManager().getDefaultDisplay().getMetrics(metrics);
    GameUtils.screenWidth = metrics.widthPixels;
    GameUtils.screenHeight = metrics.heightPixels;
    // Scale factors against a 320x480 design size. A 720x1280 screen gives scaleX 2.25 and scaleY
    // about 2.67.
    GameUtils.scaleX = (GameUtils.screenWidth / 320.0F);
    GameUtils.scaleY = (GameUtils.screenHeight / 480.0F);

    // All five bird sheets are registered up front, so later changes of birdType among 1 to 5 need
    // no further loading.
    CCSpriteSheet sheet = CCSpriteSheet.b("bird1.png");
    CCSpriteFrameCache.a().a("bird1.plist", sheet.f());

    sheet = CCSpriteSheet.b("bird2.png");
    CCSpriteFrameCache.a().a("bird2.plist", sheet.f());

    sheet = CCSpriteSheet.b("bird3.png");
    CCSpriteFrameCache.a().a("bird3.plist", sheet.f());

    sheet = CCSpriteSheet.b("bird4.png");
    CCSpriteFrameCache.a().a("bird4.plist", sheet.f());

    sheet = CCSpriteSheet.b("bird5.png");
    CCSpriteFrameCache.a().a("bird5.plist", sheet.f());

    GameUtils.cachedTexture = CCTextureCache.a().a("number.png");

    SoundEngine.a().a(CCDirector.e().b().getApplicationContext(), R.raw.button);

    SoundEngine.a().a(CCDirector.e().b().getApplicationContext(), R.raw.hit);

    SoundEngine.a().a(CCDirector.e().b().getApplicationContext(), R.raw.jump);

    SoundEngine.a().a(CCDirector.e().b().getApplicationContext(), R.raw.scored);

    SoundEngine.a().a(CCDirector.e().b().getApplicationContext());
    // Starts with bird type 1, which loadAnimations reads.
    GameUtils.birdType = 1;
    loadAnimations();

    CCScene scene = CCScene.a();

    scene.a(new MenuLayer());

    CCDirector.e().a(scene);

    // Ads are set up only if no remove-ads purchase was loaded from preferences.
    if (!GameUtils.removeAdsPurchased)
    {
      AdView view = new AdView(this);
      view.a("YOUR_AD_UNIT_ID");
      view.a(AdSize.f);
      AdRequest request = new AdRequest$Builder().a();
      view.a(request);

      // Removes any view already at index 1, so only one banner sits above the GL view.
      if (adContainer.getChildAt(1) != null) {
        adContainer.removeViewAt(1);
      }
      adContainer.addView(view, adLayoutParams);

      this.interstitial = new InterstitialAd(this);
      this.interstitial.a("YOUR_AD_UNIT_ID");

      AdRequest adRequest = new AdRequest$Builder().a();
      this.interstitial.a(adRequest);
    }

    Intent billingIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");

    billingIntent.setPackage("com.android.vending");

    // Binds only when a service answers the billing intent in that package. Otherwise
    // billingService stays null and every purchase path returns early.
    if (!getPackageManager().queryIntentServices(billingIntent, 0).isEmpty()) {
      bindService(billingIntent, this.serviceConnection, Context.BIND_AUTO_CREATE);
    }
    else {
      Log.e("ClumsyWings", "NO Billing Service");
    }

    // The rating prompt appears only once the player has a non-zero high score and has not yet
    // agreed to rate.
    if ((GameUtils.highScore != 0) && (!GameUtils.hasRated))
      new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle("Like Clumsy Wings?").setMessage("Rate us 5 stars and help us create more fun games!").setNegativeButton("No", new CancelRateListener(this)).setPositiveButton("Yes", new RateUsListener(this)).create().show();
  }

  @Override
  public void onDestroy()
  {
    super.onDestroy();

    // Unbinds only while billingService is set. The shared activity reference is then cleared for
    // the game code.
    if (this.billingService != null) {

      unbindService(this.serviceConnection);
    }

    GameUtils.activity = null;
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean handled = false;

    // Back opens the exit confirmation. All other keys go to the superclass.
    if (keyCode == KeyEvent.KEYCODE_BACK)
      new AlertDialog.Builder(this).setIcon(R.drawable.icon).setTitle("Exit the Game?").setMessage("Are you sure?").setNegativeButton("No", new CancelExitListener(this)).setPositiveButton("Yes", new ExitConfirmListener(this)).create().show();
    else {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  @Override
  public void onPause()
  {
    super.onPause();
    SoundEngine.a().b();
    CCDirector.e().i();
  }

  @Override
  protected void onResume()
  {
    super.onResume();

    // Checks for a purchase on every resume while ads are still shown, so an owned item is applied
    // through removeAds. The return value is not needed.
    if (!GameUtils.removeAdsPurchased) {
      hasRemoveAdsPurchase();
    }

    SoundEngine.a().c();
    CCDirector.e().j();
  }
}
