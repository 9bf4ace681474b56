/*
 * Builds the main menu: a background plus buttons whose action-name strings tie them to the
 * onClick methods here, then registers itself in GameUtils.currentMenuLayer. The constructor reads
 * GameUtils screen size, removeAdsPurchased and soundEnabled, so those must be set first. Handlers
 * forward to the activity for leaderboard, achievements, purchase and rating, log a screen name to
 * the tracker, persist the sound and rating flags, and replace the running scene with a new
 * GameplayLayer on start.
 */
package com.pelvadex.clumsy.game;

import com.google.android.gms.analytics.HitBuilders;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.sound.SoundEngine;

//
// Main menu of the game
//
public final class MenuLayer extends CCLayer
{
	CCMenuItemSprite startButton;
	CCMenuItemSprite scoreButton;
	CCMenuItemSprite rateButton;
	CCMenuItemSprite leaderboardButton;
	CCMenuItemSprite achievementsButton;
	CCMenuItemSprite removeAdsButton;
	CCMenuItemToggle musicToggle;
	
	CCMenu menu;
	
	public MenuLayer()
	{
		// Enable events
		this.a(true);
		
		// Background
		GameUtils.createLayeredSprite("bg", GameUtils.screenWidth/2f, GameUtils.screenHeight/2f, this, -1, 0);

		// Buttons
		startButton = GameUtils.createSpriteButton("start", GameUtils.toScreenWidth(160.0f),GameUtils.toScreenHeight(340.0f), this, "onClickStart"); 
		scoreButton = GameUtils.createSpriteButton("score", GameUtils.toScreenWidth(50.0f),GameUtils.toScreenHeight(380.0f), this, "onClickScore");
		rateButton = GameUtils.createSpriteButton("rate", GameUtils.toScreenWidth(50.0f),GameUtils.toScreenHeight(330.0f), this, "onClickRate");
		removeAdsButton = GameUtils.createSpriteButton("removeads", GameUtils.toScreenWidth(50.0f),GameUtils.toScreenHeight(280.0f), this, "onClickRemoveAds");
		// Visibility is decided only here, when a MenuLayer is built; onClickRemoveAds does not
		// change it.
		if (GameUtils.removeAdsPurchased)
			removeAdsButton.c(false);
		
		musicToggle = GameUtils.createToggleButton("music", GameUtils.toScreenWidth(289.0f),GameUtils.toScreenHeight(24.0f), this, "onClickMusic");
		// createToggleButton orders its images by GameUtils.musicMuted, so this extra step keys
		// the toggle's initial state to soundEnabled instead.
		if (GameUtils.soundEnabled == false)
			musicToggle.a(1);
		
		// Badges
		
			leaderboardButton = GameUtils.createSpriteButton("leadbo", GameUtils.toScreenWidth(120.0f),GameUtils.toScreenHeight(410.0f), this, "onClickScore"); 
			// The leaderboard badge reuses onClickScore, so it behaves exactly like scoreButton.
			achievementsButton = GameUtils.createSpriteButton("achiev", GameUtils.toScreenWidth(180.0f),GameUtils.toScreenHeight(410.0f), this, "onClickAchivements"); 
		
		// Add buttons
		menu = CCMenu.a(startButton,scoreButton,rateButton, musicToggle, removeAdsButton, leaderboardButton, achievementsButton);
		// Keeping the menu at the origin lets each item's position from toScreenWidth and
		// toScreenHeight be read relative to (0,0).
		menu.c(0,0);
		this.a(menu,10);
		
		// Preload menu sounds
		GameUtils.preloadSounds();
		
		// Start menu music
		if (GameUtils.soundEnabled)
			SoundEngine.a().b(1.0f);
		else
			SoundEngine.a().b(0.0f);
		
		// The scheduled Update has an empty body.
		this.a("Update",0.1f); 
		
		// Set current menu layer
		GameUtils.currentMenuLayer = this;
	}
	
	public void Update(float delta)
    {
    }
    
	// Create leaderboard
	public void onClickScore(Object sender)
	{
		GameUtils.playButtonSound();
		
		((ClumsyWingsActivity)CCDirector.e().b()).onLeaderboardRequested();
		
		// Track screen
    	((ClumsyWingsActivity)CCDirector.e().b()).getTracker().a("LEADERBOARD");
    	((ClumsyWingsActivity)CCDirector.e().b()).getTracker().a(new HitBuilders.AppViewBuilder()
				.c().a());
	}
	
	// Create achievements
	public void onClickAchivements(Object sender)
	{
		GameUtils.playButtonSound();
		
		((ClumsyWingsActivity)CCDirector.e().b()).showAchievements();
		
		// Track screen
    	((ClumsyWingsActivity)CCDirector.e().b()).getTracker().a("ACHIEVEMENTS");
    	((ClumsyWingsActivity)CCDirector.e().b()).getTracker().a(new HitBuilders.AppViewBuilder()
				.c().a());
	}
	
	public void onClickMusic(Object sender)
	{
		GameUtils.playButtonSound();
		
		// Turns music on or off according to the state
		GameUtils.soundEnabled = !GameUtils.soundEnabled;
		// Mute and unmute pass the same value, 0 or 1, to two different engine calls.
		if (GameUtils.soundEnabled == false)
		{
			// Mute
			SoundEngine.a().b(0f);
			SoundEngine.a().a(0f);
		}
		else
		{
			// Unmute
			SoundEngine.a().b(1f);
			SoundEngine.a().a(1f);
		}
		
		// Save preference
		PrefsHelper.savePrefBoolean(CCDirector.e().b().getApplicationContext(), "SOUND", GameUtils.soundEnabled);
	}
	
	public void onClickRemoveAds(Object sender)
	{
		GameUtils.playButtonSound();
		
		((ClumsyWingsActivity)CCDirector.e().b()).purchaseRemoveAds();
	}
	
	// Rate the app
	public void onClickRate(Object sender)
	{
		GameUtils.playButtonSound();
		
		// Ask to rate
		((ClumsyWingsActivity)CCDirector.e().b()).rateApp();	
		
		// Hide button
		GameUtils.hasRated = true;
		// Same preference file as GameUtils.savePreferences, reached here through the base
		// context.
		PrefsHelper.savePrefBoolean(CCDirector.e().b().getBaseContext(), "RATEUS", true);
		
		((CCMenuItemSprite)sender).c(false);
		
		// Track screen
    	((ClumsyWingsActivity)CCDirector.e().b()).getTracker().a("RATEUS");
    	((ClumsyWingsActivity)CCDirector.e().b()).getTracker().a(new HitBuilders.AppViewBuilder()
				.c().a());
	}
	
	// Create start game
	public void onClickStart(Object sender)
	{		
	    // Create scene
		GameUtils.playButtonSound();
		
	    // The GameplayLayer constructor resets the round and registers itself in GameUtils before
	    // the scene is handed to the director.
	    CCScene scene = CCScene.a();
	    scene.a(new GameplayLayer());
	    CCDirector.e().b(scene);
	    
	    // Stop music
	    SoundEngine.a().b(0f);
	}
}
