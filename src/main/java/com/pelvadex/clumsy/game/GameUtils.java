/*
 * Holds process-wide game state in static fields and offers helpers that build scaled cocos2d
 * sprites, labels and buttons, play sounds, and load or save preferences. Positions are authored
 * for a 320x480 layout: toScreenWidth and toScreenHeight map them to the real screen, and
 * applyScale applies scaleX or scaleY to each created node. MenuLayer and GameplayLayer read and
 * write these fields directly and register themselves in currentMenuLayer and
 * currentGameplayLayer. screenWidth and screenHeight must be set before any layer is built, since
 * the layout helpers read them.
 */
package com.pelvadex.clumsy.game;

import android.content.Context;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemSprite;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;

//
// Shared game state and helpers
//
public final class GameUtils
{
	// Screen width and Height
	public static float screenWidth;
	public static float screenHeight;
	public static ClumsyWingsActivity activity;
	
	// Scale multiplier (Necessary to adapt to all resolutions)
	public static float scaleX = screenWidth/320.0f;
	/**
	 * Both factors are computed once, when the class initializes, from whatever screenWidth and
	 * screenHeight hold at that moment; assigning the screen size later does not recompute them.
	 */
	public static float scaleY = screenHeight/480.0f;
	
	// Score info
	public static boolean enabled = true;
		
	// Menus
	public static MenuLayer currentMenuLayer;
	/**
	 * Set by the GameplayLayer constructor, so it always points at the most recently built
	 * gameplay layer.
	 */
	public static GameplayLayer currentGameplayLayer;
	
	// Shared preferences
	public static int highScore = 0;
	
	// Music
	public static SoundEngine soundEngine = SoundEngine.a();
	/**
	 * Captured once at class load; GameplayLayer.onClickMusic uses this field, while MenuLayer
	 * calls SoundEngine.a() itself.
	 */
	public static boolean soundEnabled = true;
	
	// Business
	public static boolean hasRated;
	public static boolean removeAdsPurchased;
	public static String removeAdsProductId = "com.pelvadex.clumsy.game.removeads";

	// Rating
	public static int launchCount = 0;
	
	// Game
	public static int lives = 0;
	/**
	 * GameplayLayer.reset sets lives to 1, or 0 when playable is false, and UpdateEnv decrements
	 * it on each hit.
	 */
	public static int retryCount = 0;
	public static int sessionCount=0;
	public static int tapCount=0;
	/**
	 * Spliced into the bird image name as "bird_" + birdType + "1".
	 */
	public static int birdType;
	public static boolean playable  = true;
	
	// Animations
	public static CCAnimation birdAnimation;
	/**
	 * Frames are fetched at index style*2 and style*2+1 with style in 0..2, so this animation
	 * needs at least six frames.
	 */
	public static CCAnimation obstacleAnimation;
	/**
	 * Flipped by GameplayLayer.onClickMusic and read by createToggleButton to order the toggle
	 * images; separate from soundEnabled.
	 */
	public static boolean musicMuted = false;
	public static boolean developerMode = false; 
	public static boolean continueEnabled = true;
	
	// Cached bitmap
	public static CCTexture2D cachedTexture;

	// Scales a value (X component) from the base resolution (320 wide) to our current resolution
	public static float toScreenWidth(float x)
	{
		// Linear mapping: on a 640-wide screen, x=160 gives 640*160/320 = 320.
		return GameUtils.screenWidth*x/320.0f;
	}

	// Scales a value (Y component, measured from the top) from the base resolution (480 high) to our current resolution
	public static float toScreenHeight(float y)
	{		
		// Also flips the axis, since y is measured from the top: on a 960-high screen, y=30 gives
		// 960 - 960*30/480 = 900.
		return GameUtils.screenHeight - GameUtils.screenHeight*y/480.0f;
	}
  
	// Create sprite button
	public static CCMenuItemSprite createSpriteButton(String imageName, float x, float y, CCNode layer, String actionName)
	{
		CCSprite img = CCSprite.c("btn_" + imageName + ".png");
		// Both states load the same image; the pressed one differs only by the opacity set next.
		CCSprite imgPressed = CCSprite.c("btn_" + imageName + ".png");
		imgPressed.a(128); // 50% opacity
		CCMenuItemSprite menuitem = CCMenuItemSprite.a(img, imgPressed,layer,actionName);
		applyScale(menuitem,1);
		menuitem.c(x, y);
		// Adds the item to the layer itself, which createImageButton does not do.
		layer.a(menuitem);
			
		return menuitem;
	}
	
	// Create score label
	public static CCLabelAtlas createScoreLabel(int score, float x, float y, CCNode node,int scale)
	{
		String str = (String.format("%d",score));
		CCLabelAtlas scoreLabel = CCLabelAtlas.a(str,
				"number.png", 
				19, 
				22, 
				'0');
		applyScale(scoreLabel,scale);
		// Centers the text on x using the atlas glyph width of 19: score 42 is two characters, so
		// with scaleX 2 the label starts 2*(19*2)/2 = 38 pixels left of x.
		scoreLabel.c(GameUtils.toScreenWidth(x) - str.length()*(19.0f*scaleX)/2.0f , GameUtils.toScreenHeight(y) );
		// Z-order 1000 keeps the score above the gameplay sprites.
		node.a(scoreLabel, 1000);
		
		return scoreLabel;
	}	
		
	// Create scaled sprite
	public static CCSprite createSprite(String imageName, float x, float y, CCNode node)
	{
		CCSprite sprite = CCSprite.b(imageName + ".png");
		applyScale(sprite,1);
		sprite.b(CGPoint.c(x, y));
		node.a(sprite, 1);
		
		return sprite;
	}
	
	// Create layered sprite
	public static CCSprite createLayeredSprite(String imageName, float x, float y, CCNode node, int layer, int scale)
	{
		CCSprite sprite = CCSprite.c(imageName + ".png");
		applyScale(sprite,scale);
		sprite.b(CGPoint.c(x, y));
		node.a(sprite, layer);
		
		return sprite;
	}
		
	// Returns a frame of an animation
	public static CCSpriteFrame getAnimationFrame(CCAnimation animation, int index)
	{
		// index must be below the frame count.
		return animation.c().get(index);
	}
	
	// Creates an image button
	public static CCMenuItemImage createImageButton(String imageName, float x, float y, CCNode node, String actionName)
	{
		// The button is only created and placed; the caller must put it in a menu to show it.
		CCMenuItemImage button = CCMenuItemImage.a("btn_" + imageName + ".png", "btn_" + imageName + ".png", node, actionName);
		applyScale(button,1);
		button.c(x, y);
		
		return button;
	}
		
	// Play SFX
	public static void playButtonSound()
	{
		playSound(R.raw.button);
	}
	
	// Play sounds
	public static void playSound(int id)
	{	
		SoundEngine.a().b(CCDirector.e().b().getApplicationContext(),id);
	}

	// Toggle button
	public static CCMenuItemToggle createToggleButton(String imageName, float x, float y, CCNode node, String actionName)
	{	
		CCMenuItemImage item1;
		CCMenuItemImage item2;
		// The toggle receives item2 first, so when musicMuted is true its first entry uses the
		// pressed images, otherwise the normal ones.
		if (musicMuted)
		{
			item1 = CCMenuItemImage.a("btn_" + imageName + "_normal.png", "btn_" + imageName + "_normal.png"); 
			item2 = CCMenuItemImage.a("btn_" + imageName + "_pressed.png", "btn_" + imageName + "_pressed.png"); 
		}
		else
		{
			item2 = CCMenuItemImage.a("btn_" + imageName + "_normal.png", "btn_" + imageName + "_normal.png"); 
			item1 = CCMenuItemImage.a("btn_" + imageName + "_pressed.png", "btn_" + imageName + "_pressed.png"); 
		}
		
		CCMenuItemToggle button = CCMenuItemToggle.a(node, actionName, item2, item1);
		applyScale(button,1);
		button.c(x, y);
		
		return button;
	}
	
	// Scale a view correctly
	private static void applyScale(CCNode node, int scaleType)
	{	
		// Both
		if (scaleType == 0)
		{
			// Type 0 passes the two factors to two separate calls; types 1 and 2 pass one factor
			// to the same call; any other scaleType leaves the node unchanged.
			node.c(scaleX);
			node.d(scaleY);
		}
		else
		{
			// Horizontal
			if (scaleType == 1)
			{
				node.e(scaleX);
			}
			else
			{
				// Vertical
				if (scaleType == 2)
				{
					node.e(scaleY);
				}
			}
		}
	}
	
	// Load preferences
    public static void loadPreferences()
    {
    	// Preferences
    	highScore = CCDirector.e().b().getApplicationContext().getSharedPreferences("CLUMSYWINGS_PREFERENCE", Context.MODE_PRIVATE).getInt("MAXSCORE", 0);
    	// Reads the same file PrefsHelper uses; missing keys default to score 0, sound on, not
    	// rated and no purchase.
    	soundEnabled = PrefsHelper.loadPrefBoolean(CCDirector.e().b().getApplicationContext(), "SOUND", true);
    	hasRated = PrefsHelper.loadPrefBoolean(CCDirector.e().b().getApplicationContext(), "RATEUS", false);
    	removeAdsPurchased = PrefsHelper.loadPrefBoolean(CCDirector.e().b().getApplicationContext(), "REMOVEADS", false);
	}
    
    // Save preferences
    public static void savePreferences()
	{ 
    	// Preferences
    	PrefsHelper.getPrefsEditor(CCDirector.e().b().getApplicationContext()).putInt("MAXSCORE", highScore).commit();
    	// Each value is committed separately, so the four keys are written one after another.
    	PrefsHelper.savePrefBoolean(CCDirector.e().b().getApplicationContext(), "SOUND", soundEnabled);
    	PrefsHelper.savePrefBoolean(CCDirector.e().b().getApplicationContext(), "RATEUS", hasRated);
    	PrefsHelper.savePrefBoolean(CCDirector.e().b().getApplicationContext(), "REMOVEADS", removeAdsPurchased);
	}
    
    // Pre load sounds
    public static void preloadSounds()
    {
    	SoundEngine.a().b(CCDirector.e().b().getApplicationContext());		
	}
}
