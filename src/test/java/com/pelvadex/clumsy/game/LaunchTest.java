/*
 * Checks what a fresh launch sets up: the sprite frames of five bird types with six frames each,
 * six-frame bird and obstacle animations, and the main menu with seven items. It also checks for
 * the banner AdView beside the engine view, a loaded interstitial, and a logged note when no
 * billing service is found. The rate dialog appears only once a best score has been saved.
 */
package com.pelvadex.clumsy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.ads.AdView;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class LaunchTest extends GameTestSupport
{
  @Test
  public void launchOpensTheMainMenuWithBannerAndNoStore()
  {
    launch();

    for (int type = 1; type <= 5; type++)
      for (int frame = 1; frame <= 6; frame++)
        assertNotNull(CCSpriteFrameCache.a().a("bird_" + type + frame + ".png"));
    assertEquals(6, GameUtils.birdAnimation.c().size());
    assertEquals(6, GameUtils.obstacleAnimation.c().size());
    assertTrue(runningLayer() instanceof MenuLayer);
    assertEquals(7, GameUtils.currentMenuLayer.menu.getChildren().size());
    assertTrue(activity.adContainer.getChildAt(1) instanceof AdView);
    assertTrue(activity.interstitial.a());
    assertTrue(logged("ClumsyWings", "NO Billing Service"));
    // No high score yet: no rate dialog
    assertNull(ShadowAlertDialog.getLatestAlertDialog());
  }

  @Test
  public void savedHighScoreAndNotRatedAsksForARating()
  {
    // Committed before launch so the activity finds a best score when it starts.
    RuntimeEnvironment.getApplication().getSharedPreferences("CLUMSYWINGS_PREFERENCE", Context.MODE_PRIVATE).edit().putInt("MAXSCORE", 7).commit();
    launch();

    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    assertEquals(7, GameUtils.highScore);
  }
}
