/*
 * Shared driver for the game tests. launch builds and resumes the activity and keeps the
 * controller for later lifecycle steps. tap turns layout coordinates into screen pixels for a
 * down/up pair, and idle advances the paused main looper. fly combines tap and idle into an
 * autoplayer, and the other helpers read state back. launch must come before tap, saved and
 * savedHighScore, which all use the activity field.
 */
package com.pelvadex.clumsy.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launches the game as Android would and plays it with taps on the engine view and time on the main looper. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestSupport
{
  ActivityController<ClumsyWingsActivity> controller;
  ClumsyWingsActivity activity;

  ClumsyWingsActivity launch()
  {
    controller = Robolectric.buildActivity(ClumsyWingsActivity.class).setup();
    activity = controller.get();
    return activity;
  }

  /** Taps the engine view at a point in base units, y measured from the top as the game's layouts give it. */
  void tap(float x, float y)
  {
    // The engine view is child 0 of adContainer; LaunchTest finds the banner at child 1.
    View view = activity.adContainer.getChildAt(0);
    // x goes through GameUtils.toScreenWidth, while y is scaled by hand from a layout 480 units
    // high. For example, y 240 on an 800-pixel screen gives 800 * 240 / 480 = 400 pixels.
    MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, GameUtils.toScreenWidth(x), GameUtils.screenHeight * y / 480.0f, 0);
    view.dispatchTouchEvent(down);
    // The up event reuses the down event's pixel position, so the pair is a tap in place and not a
    // drag.
    view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, down.getX(), down.getY(), 0));
  }

  static void idle(long millis)
  {
    // Robolectric's paused looper runs the tasks due within the span and advances its clock only
    // here, so game time moves only inside idle.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
  }

  static CCNode runningLayer()
  {
    // The first child of the running scene, which assumes the scene has at least one child.
    return CCDirector.e().getRunningScene().getChildren().get(0);
  }

  boolean saved(String key)
  {
    // Reads the same preference file the game writes; a missing key reads as false.
    return activity.getSharedPreferences("CLUMSYWINGS_PREFERENCE", Context.MODE_PRIVATE).getBoolean(key, false);
  }

  int savedHighScore()
  {
    // -1 means no best score has been saved yet.
    return activity.getSharedPreferences("CLUMSYWINGS_PREFERENCE", Context.MODE_PRIVATE).getInt("MAXSCORE", -1);
  }

  static boolean logged(String tag, String message)
  {
    // Matches the whole message exactly, not a substring.
    return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.equals(message));
  }

  static boolean over(GameplayLayer layer)
  {
    // Counts as over only while the game-over layer is attached, so after Continue removes it the
    // round reads as not over.
    return layer.gameOverLayer != null && layer.gameOverLayer.getParent() != null;
  }

  /**
   * Plays like a player until the condition holds or the round is over (10 s at most): taps at most
   * once an Update tick, to start and whenever the bird is below the middle of the next gap plus the given offset
   * in base units.
   */
  void fly(float offset, BooleanSupplier until)
  {
    GameplayLayer layer = GameUtils.currentGameplayLayer;
    // Advances in 10 ms steps, and 10000 caps the run at 10 s. Both stop conditions are checked
    // before every step.
    for (int t = 0; t < 10000 && !until.getAsBoolean() && !over(layer); t += 10)
    {
      // t % 50 allows a tap on every fifth step only. A set flyAction (the hover before the first
      // tap) always draws a tap. offset * scaleY converts base units into pixels. With offset 0
      // the bird hovers around the gap middle. With offset -1000 the target lies far below the
      // bird, so no tap is made and the bird falls.
      if (t % 50 == 0 && (layer.flyAction != null || layer.bird.u().b < nextGap(layer) + offset * GameUtils.scaleY))
        tap(160, 240);
      idle(10);
    }
  }

  /** Middle of the opening of the nearest pair that the bird has not yet passed. */
  static float nextGap(GameplayLayer layer)
  {
    // Starting from MAX_VALUE means any pair ahead replaces it; if every pair is behind the bird,
    // gap stays 0.
    float nearest = Float.MAX_VALUE;
    float gap = 0;
    // The pairs sit at indices 0, 2 and 4, each with its partner piece at i + 1.
    for (int i = 0; i < 6; i += 2)
    {
      float x = layer.obstacles[i].u().a;
      // A pair still counts until its x plus 30 base units falls to the bird's x or below. The
      // nearest such pair wins.
      if (x + 30 * GameUtils.scaleX > layer.bird.u().a && x < nearest)
      {
        nearest = x;
        // The average of the two pieces' y values: pieces at 500 and 364 give 432.
        gap = (layer.obstacles[i].u().b + layer.obstacles[i + 1].u().b) / 2;
      }
    }
    return gap;
  }
}
