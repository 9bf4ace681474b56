/*
 * Game-over screen. It shows the backgrounds, the final score and high score, a medal chosen from
 * the final score, and Menu and Continue buttons. The constructor reloads preferences, raises the
 * high score when it is beaten and saves again, so it needs the run's final score. Continue
 * revives the current gameplay layer in place with extra lives and a random bird. Menu builds a
 * new scene holding a MenuLayer and hands it to the director.
 */
package com.pelvadex.clumsy.game;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;

public final class GameOverLayer extends CCLayer
{
  CCMenu menu;
  CCMenuItemSprite menuItem;
  CCMenuItemSprite continueItem;

  public GameOverLayer(int finalScore) {
    a(true);
   GameUtils.createLayeredSprite("end_bg", GameUtils.screenWidth / 2.0F, GameUtils.screenHeight / 2.0F, this, -1, 0);
    GameUtils.createLayeredSprite("highscore", GameUtils.toScreenWidth(130.0F), GameUtils.toScreenHeight(222.0F), this, 1, 1);
    GameUtils.createLayeredSprite("score", GameUtils.toScreenWidth(107.0F), GameUtils.toScreenHeight(268.0F), this, 1, 1);
    // The strings match the names of the handler methods defined below.
    menuItem = GameUtils.createSpriteButton("menu", GameUtils.toScreenWidth(85.0F), GameUtils.toScreenHeight(336.0F), this, "onClickMenu");
    continueItem = GameUtils.createSpriteButton("continue", GameUtils.toScreenWidth(235.0F), GameUtils.toScreenHeight(336.0F), this, "onClickContinue");
    menu = CCMenu.a(menuItem, continueItem);
    menu.c(0.0F, 0.0F);
    a(menu, 10);

    // Lives are floored at 0 before any Continue adds to them. For example, -1 becomes 0 and then
    // 3.
    if (GameUtils.lives < 0) {
      GameUtils.lives = 0;
    }

    GameUtils.loadPreferences();

    // The high score is only ever raised here. A tie keeps the old value and shows no "new" badge.
    if (GameUtils.highScore < finalScore) {
      GameUtils.createLayeredSprite("new", GameUtils.toScreenWidth(236.0F), GameUtils.toScreenHeight(273.0F), this, 1, 1);
      GameUtils.highScore = finalScore;
    }

    // Medal bands are: under 10 gets medal_4, 10 to 19 gets medal_3, 20 to 29 gets medal_2, and 30
    // or more gets medal_1. A score of 25 gets medal_2.
    if (finalScore < 10) {
      GameUtils.createLayeredSprite("medal_4", GameUtils.toScreenWidth(160.0F), GameUtils.toScreenHeight(336.0F), this, 1, 1);
    }
    else if ((finalScore >= 10) && (finalScore < 20)) {
      GameUtils.createLayeredSprite("medal_3", GameUtils.toScreenWidth(160.0F), GameUtils.toScreenHeight(336.0F), this, 1, 1);
    }
    else if ((finalScore >= 20) && (finalScore < 30)) {
      GameUtils.createLayeredSprite("medal_2", GameUtils.toScreenWidth(160.0F), GameUtils.toScreenHeight(336.0F), this, 1, 1);
    }
    else if (finalScore >= 30) {
      GameUtils.createLayeredSprite("medal_1", GameUtils.toScreenWidth(160.0F), GameUtils.toScreenHeight(336.0F), this, 1, 1);
    }
    GameUtils.savePreferences();
    // The labels are drawn after the update, so a new record already appears in the high-score
    // label.
    GameUtils.createScoreLabel(GameUtils.highScore, 200.0F, 260.0F, this, 1);
    GameUtils.createScoreLabel(finalScore, 200.0F, 305.0F, this, 1);
  }

  /**
   * Does nothing unless continueEnabled is set. Otherwise it adds three lives, picks a random bird
   * and reinitialises and resets the same gameplay layer rather than starting a new scene.
   */
  public final void onClickContinue(Object sender) {
    GameUtils.playButtonSound();

    if (GameUtils.continueEnabled)
    {
      GameUtils.lives = (3 + GameUtils.lives);

      GameplayLayer gameplayLayer = GameUtils.currentGameplayLayer;

      gameplayLayer.a(gameplayLayer.gameOverLayer, true);

      gameplayLayer.d(true);

      // Math.random() times 100 lies in [0,100), and mod 5 gives [0,5). Truncating and adding 1
      // gives 1 to 5. For example, 73.4 gives 3.4, which becomes type 4.
      GameUtils.birdType = ((int)((100.0D * Math.random()) % 5.0D) + 1);

      // Must come after the birdType change, because loadAnimations reads it.
      ClumsyWingsActivity.loadAnimations();

      gameplayLayer.a(true);

      gameplayLayer.initLayers();

      gameplayLayer.reset();

      GameUtils.currentGameplayLayer = gameplayLayer;
      E();
    }
  }

  public final void onClickMenu(Object sender) {
    GameUtils.playButtonSound();

    CCScene scene = CCScene.a();

    scene.a(new MenuLayer());

    CCDirector.e().b(scene);
  }
}
