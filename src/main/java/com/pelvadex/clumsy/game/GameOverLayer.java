package com.pelvadex.clumsy.game;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.nodes.CCDirector;

public final class GameOverLayer extends CCLayer
{
  CCMenu menu;
  CCMenuItemSprite menuItem;
  CCMenuItemSprite continueItem;

  public GameOverLayer(int finalScore) {
    a(true);
   GameGlobals.createLayeredSprite("end_bg", GameGlobals.screenWidth / 2.0F, GameGlobals.screenHeight / 2.0F, this, -1, 0);
    GameGlobals.createLayeredSprite("highscore", GameGlobals.toScreenWidth(130.0F), GameGlobals.toScreenHeight(222.0F), this, 1, 1);
    GameGlobals.createLayeredSprite("score", GameGlobals.toScreenWidth(107.0F), GameGlobals.toScreenHeight(268.0F), this, 1, 1);
    menuItem = GameGlobals.createSpriteButton("menu", GameGlobals.toScreenWidth(85.0F), GameGlobals.toScreenHeight(336.0F), this, "onClickMenu");
    continueItem = GameGlobals.createSpriteButton("continue", GameGlobals.toScreenWidth(235.0F), GameGlobals.toScreenHeight(336.0F), this, "onClickContinue");
    menu = CCMenu.a(new CCMenuItem[] { menuItem, continueItem });
    menu.c(0.0F, 0.0F);
    a(menu, 10);

    if (GameGlobals.lives < 0) {
      GameGlobals.lives = 0;
    }

    GameGlobals.loadPreferences();

    if (GameGlobals.highScore < finalScore) {
      GameGlobals.createLayeredSprite("new", GameGlobals.toScreenWidth(236.0F), GameGlobals.toScreenHeight(273.0F), this, 1, 1);
      GameGlobals.highScore = finalScore;
    }

    if (finalScore < 10) {
      GameGlobals.createLayeredSprite("medal_4", GameGlobals.toScreenWidth(160.0F), GameGlobals.toScreenHeight(336.0F), this, 1, 1);
    }
    else if ((finalScore >= 10) && (finalScore < 20)) {
      GameGlobals.createLayeredSprite("medal_3", GameGlobals.toScreenWidth(160.0F), GameGlobals.toScreenHeight(336.0F), this, 1, 1);
    }
    else if ((finalScore >= 20) && (finalScore < 30)) {
      GameGlobals.createLayeredSprite("medal_2", GameGlobals.toScreenWidth(160.0F), GameGlobals.toScreenHeight(336.0F), this, 1, 1);
    }
    else if (finalScore >= 30) {
      GameGlobals.createLayeredSprite("medal_1", GameGlobals.toScreenWidth(160.0F), GameGlobals.toScreenHeight(336.0F), this, 1, 1);
    }
    GameGlobals.savePreferences();
    GameGlobals.createScoreLabel(GameGlobals.highScore, 200.0F, 260.0F, this, 1);
    GameGlobals.createScoreLabel(finalScore, 200.0F, 305.0F, this, 1);
  }

  public final void onClickContinue(Object sender) {
    GameGlobals.playButtonSound();

    if (GameGlobals.vibrationEnabled)
    {
      GameGlobals.lives = (3 + GameGlobals.lives);

      GameplayLayer gameplayLayer = GameGlobals.currentGameplayLayer;

      gameplayLayer.a(gameplayLayer.gameOverLayer, true);

      gameplayLayer.d(true);

      GameGlobals.birdType = ((int)((100.0D * Math.random()) % 5.0D) + 1);

      CCDirector.e();
      CCDirector.b();
      ClumsyWingsActivity.loadAnimations();

      gameplayLayer.a(true);

      gameplayLayer.initLayers();

      gameplayLayer.reset();

      GameGlobals.currentGameplayLayer = gameplayLayer;
      E();
    }
  }

  public final void onClickMenu(Object sender) {
    GameGlobals.playButtonSound();

    CCScene scene = CCScene.a();

    scene.a(new MenuLayer());

    CCDirector.e().b(scene);
  }
}
