/*
 * Plays rounds through the real activity and engine and checks the rules the player sees. These
 * are the hover before the first tap, flapping, falling and scrolling, scoring and obstacle
 * recycling, and the crash and fall to game over. Also covered are the game-over board with its
 * medal and best score, Continue, the menu buttons, pause and the sound toggles. Every test
 * launches afresh and advances time only with idle or fly, so positions are compared between those
 * calls.
 */
package com.pelvadex.clumsy.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.sound.SoundEngine;
import org.junit.Test;

public class GameplayTest extends GameTestSupport
{
  private GameplayLayer start()
  {
    launch();
    // (160, 340) is Start. The layer can be read with no idle, since tapping sets
    // GameUtils.currentGameplayLayer at once.
    tap(160, 340);
    return GameUtils.currentGameplayLayer;
  }

  /** Names of the sprites and texts of the labels among a node's children. */
  private static List<String> shown(CCNode node)
  {
    List<String> names = new ArrayList<>();
    // Only direct children are looked at, and nodes that are neither sprites nor atlas labels are
    // skipped.
    for (CCNode child : node.getChildren())
      if (child instanceof CCSprite)
        names.add(((CCSprite) child).getName());
      else if (child instanceof CCLabelAtlas)
        names.add(((CCLabelAtlas) child).getString());
    return names;
  }

  private GameplayLayer playToGameOver()
  {
    GameplayLayer layer = start();
    // The first fly plays well until one point is scored, so the best score is above zero. The
    // second never taps and lets the bird fall to game over.
    fly(0, () -> layer.score > 0);
    fly(-1000, () -> false);
    return layer;
  }

  @Test
  public void birdHoversUntilTheFirstTapThenFlapsFallsAndScrolls()
  {
    GameplayLayer layer = start();
    assertSame(layer, runningLayer());
    float y = layer.bird.u().b;
    float x = layer.obstacles[0].u().a;
    // Before the first tap, a second of looper time changes neither the bird's y nor the first
    // obstacle's x.
    idle(1000);
    assertEquals(y, layer.bird.u().b, 0);
    assertEquals(x, layer.obstacles[0].u().a, 0);

    tap(160, 240);
    // One tap starts the round: within 100 ms flyAction is cleared, the bird has risen and the
    // obstacles have moved left.
    idle(100);
    assertNull(layer.flyAction);
    assertTrue(layer.bird.u().b > y);
    assertTrue(layer.obstacles[0].u().a < x);
    float top = layer.bird.u().b;
    // With no further tap, 600 ms later the bird is below its height at 100 ms.
    idle(600);
    assertTrue(layer.bird.u().b < top);
  }

  @Test
  public void passingAPairScoresAndWrappedObstaclesGetANewGap()
  {
    GameplayLayer layer = start();
    fly(0, () -> layer.score > 0);
    assertEquals(1, layer.score);
    // The score and its label move together: after the first pair, 1 and "1".
    assertEquals("1", layer.scoreLabel.getString());

    // Stops once pair 0 has scrolled out and been moved back to the right of pair 4, that is,
    // recycled.
    fly(0, () -> layer.obstacles[0].u().a > layer.obstacles[4].u().a);
    // The recycled pair has a new gap of 136 base units between its pieces, converted to pixels
    // through scaleY. Both pieces share one x.
    assertEquals(136 * GameUtils.scaleY, layer.obstacles[0].u().b - layer.obstacles[1].u().b, 0.01f);
    assertEquals(layer.obstacles[0].u().a, layer.obstacles[1].u().a, 0);
  }

  @Test
  public void crashStopsTheScrollAndTheBirdFallsToGameOver()
  {
    GameplayLayer layer = start();
    tap(160, 240);
    // Aims 120 base units above the gap middle when the gap is low (under 300) and 120 below it
    // otherwise, so the bird hits a piece. The run stops as soon as scrollSpeed is 0.
    fly(nextGap(layer) / GameUtils.scaleY < 300 ? 120 : -120, () -> layer.scrollSpeed == 0);
    assertEquals(0, layer.score);
    // A single crash takes lives to 0.
    assertEquals(0, GameUtils.lives);
    float x = layer.obstacles[0].u().a;
    // The scroll stays frozen after the crash.
    idle(300);
    assertEquals(x, layer.obstacles[0].u().a, 0);
    // The bird keeps falling until the game-over layer is attached, ending under 100 base units.
    idle(3000);
    assertTrue(over(layer));
    assertTrue(layer.bird.u().b < 100 * GameUtils.scaleY);
  }

  @Test
  public void gameOverShowsScoreBestNewBadgeMedalAndTheInterstitial()
  {
    GameplayLayer layer = playToGameOver();
    assertTrue(over(layer));
    assertTrue(layer.overlay.isVisible());
    List<String> shown = shown(layer.gameOverLayer);
    // On a first game with a score, the board shows the new badge, medal_4 under 10 and medal_3
    // from 10, and the score as a label. The score is also saved as MAXSCORE.
    assertTrue(shown.contains("new.png"));
    assertTrue(shown.contains(layer.score < 10 ? "medal_4.png" : "medal_3.png"));
    assertTrue(shown.contains(String.valueOf(layer.score)));
    assertEquals(layer.score, savedHighScore());

    // The interstitial shown at game over is replaced within 1 s by a new one for which a() is
    // true, as at launch.
    Object shownAd = activity.interstitial;
    idle(1000);
    assertNotSame(shownAd, activity.interstitial);
    assertTrue(activity.interstitial.a());
  }

  @Test
  public void medalFollowsTheScoreBoundsAndTheBestScoreStaysWhenNotBeaten()
  {
    launch();
    // The medal bounds are medal_4 below 10, medal_3 for 10 to 19, medal_2 for 20 to 29, and
    // medal_1 from 30. Each new GameOverLayer saves a higher score, so the best ends at 30.
    int[] scores = { 9, 10, 19, 20, 29, 30 };
    String[] medals = { "medal_4.png", "medal_3.png", "medal_3.png", "medal_2.png", "medal_2.png", "medal_1.png" };
    for (int i = 0; i < scores.length; i++)
      assertTrue(shown(new GameOverLayer(scores[i])).contains(medals[i]));

    // 12 does not beat 30: there is no new badge, the board shows 30 as best, and 30 stays saved.
    List<String> shown = shown(new GameOverLayer(12));
    assertFalse(shown.contains("new.png"));
    assertTrue(shown.contains("30"));
    assertEquals(30, savedHighScore());
  }

  @Test
  public void continueStartsANewRoundInTheSameScene()
  {
    GameplayLayer layer = playToGameOver();
    // (235, 336) is Continue. It resets the same layer in place with score 0, a bird type from 1
    // to 5, and flyAction set for a new hover.
    tap(235, 336);
    assertFalse(over(layer));
    assertSame(layer, runningLayer());
    assertSame(layer, GameUtils.currentGameplayLayer);
    assertEquals(0, layer.score);
    assertTrue(GameUtils.birdType >= 1 && GameUtils.birdType <= 5);
    assertTrue(layer.flyAction != null);
    fly(0, () -> layer.score > 0);
    assertEquals(1, layer.score);
  }

  @Test
  public void menuButtonsGoBackToTheMainMenu()
  {
    playToGameOver();
    // (85, 336) is the board's menu button.
    tap(85, 336);
    assertTrue(runningLayer() instanceof MenuLayer);

    GameplayLayer layer = start();
    // onClickMenu during a round shows the menu and also halts the round's scroll.
    layer.onClickMenu(null);
    assertTrue(runningLayer() instanceof MenuLayer);
    float x = layer.obstacles[0].u().a;
    idle(500);
    assertEquals(x, layer.obstacles[0].u().a, 0);
  }

  @Test
  public void pauseFreezesTheRoundAndResumeGoesOn()
  {
    GameplayLayer layer = start();
    tap(160, 240);
    idle(100);
    // (30, 30) toggles pause: the first tap freezes the round and shows the pause letter, and the
    // second tap resumes it.
    tap(30, 30);
    assertTrue(layer.pauseLetter.isVisible());
    float x = layer.obstacles[0].u().a;
    idle(500);
    assertEquals(x, layer.obstacles[0].u().a, 0);

    tap(30, 30);
    assertFalse(layer.pauseLetter.isVisible());
    idle(100);
    assertTrue(layer.obstacles[0].u().a < x);
  }

  @Test
  public void musicToggleFlipsAndKeepsTheSoundSetting()
  {
    launch();
    // (289, 24) is the menu's music toggle. Turning it off saves SOUND false and sets the music
    // volume to 0.
    tap(289, 24);
    assertFalse(GameUtils.soundEnabled);
    assertFalse(activity.getSharedPreferences("CLUMSYWINGS_PREFERENCE", Context.MODE_PRIVATE).getBoolean("SOUND", true));
    assertEquals(0, SoundEngine.a().getMusicVolume(), 0);

    // Relaunching reads SOUND back, so the toggle opens at index 1 (off), and the next tap turns
    // it on again.
    launch();
    assertEquals(1, GameUtils.currentMenuLayer.musicToggle.getSelectedIndex());
    tap(289, 24);
    assertTrue(saved("SOUND"));
    assertEquals(1, SoundEngine.a().getMusicVolume(), 0);

    GameplayLayer layer = start();
    // During a round, onClickMusic also mutes the sound effects.
    layer.onClickMusic(null);
    assertTrue(GameUtils.musicMuted);
    assertEquals(0, SoundEngine.a().getEffectsVolume(), 0);
  }
}
