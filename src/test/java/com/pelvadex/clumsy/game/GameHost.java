/*
 * Plays one full round with GameTestSupport's helpers and prints the game's log. (160, 340) is the
 * Start button, and fly with offset 0 and a never-true condition flaps until the round ends or 10
 * s pass.
 */
package com.pelvadex.clumsy.game;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game in Robolectric, its host, with the game's log on the console: the main menu opens,
 * Start is tapped and a round is flown to the game-over screen. Run it as the README says.
 */
public class GameHost extends GameTestSupport
{
  @Test
  public void play()
  {
    // Set before launch so startup log lines print too.
    ShadowLog.stream = System.out;
    launch();
    idle(1000);
    System.out.println("Main menu open: " + runningLayer().getClass().getSimpleName());
    tap(160, 340);
    idle(1000);
    fly(0, () -> false);
    idle(1500);
    GameplayLayer round = GameUtils.currentGameplayLayer;
    System.out.println("Round over: score " + round.score + ", best " + GameUtils.highScore);
  }
}
