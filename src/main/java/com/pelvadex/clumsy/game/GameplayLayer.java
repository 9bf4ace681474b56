package com.pelvadex.clumsy.game;

import android.view.MotionEvent;

import com.google.android.gms.analytics.HitBuilders;

import org.cocos2d.actions.CCActionManager;
import org.cocos2d.actions.CCScheduler;
import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabelAtlas;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor4B;

/**
 * One game session. Update (bird physics, ground death) and UpdateEnv (scrolling, scoring,
 * collisions) both do nothing while flyAction is set.
 */
public final class GameplayLayer extends CCLayer
{
	CCSprite []obstacles = new CCSprite[10];			// Obstacles
	CCSprite []grounds = new CCSprite[2];				// Ground pieces
	CCSprite bird;										// Bird
	CCLabelAtlas scoreLabel;
	CCMenuItemImage pauseButton;
	CCMenuItemImage resumeButton;
	CCMenu menu;
	CCSprite pauseLetter;								// Pause letter
	CCSprite startTap;									// Start tap
	CCSprite getReady;
	
	float verticalSpeed;								// Speed in vertical direction (to fly the bird)
	float scrollSpeed;									// Scroll speed
	float obstacleStep;									// Horizontal step of obstacles and ground per tick
	
	int score;											// Score of the player (number of passed obstacles)
	int lastPassedIndex;								// Index of last passed obstacle
	int hitCooldown;									// Cooldown to know if we've hit already
	
	int fallTicks;										// Ticks when falling (used to compute fall velocity)
	int gapOffset;										// Offset of gaps of obstacles
	
	CCColorLayer overlay;								// Overlay when game is paused
	
	CCAction flyAction;									// Flying action
	
	GameOverLayer gameOverLayer;						// Game Over layer
	
	/**
	 * reset() must run after initLayers(), because it positions the sprites that initLayers()
	 * creates.
	 */
	public GameplayLayer()
	{
		// Enable events
		this.a(true);
				
		// Initialize layers
		this.initLayers();
		
		// Reset gameplay
		this.reset();
		
		// Set current gameplay layer
		GameUtils.currentGameplayLayer = this;
	}
		
	/**
	 * Runs every 0.05 s. It returns early until the first tap clears flyAction, so the bird hovers
	 * without gravity before play starts.
	 */
	public void Update(float delta)
    {
		if (flyAction != null)
			return;
		
		// Slow down vertically
		verticalSpeed-= 0.7*fallTicks;
		// Gravity grows each tick. After a tap resets fallTicks, speed drops by 0, 0.7, 1.4 and so
		// on, or 0.35·n·(n−1) after n ticks. At scaleX 1 a tap's 12 is used up after about 6
		// ticks.
		fallTicks++;
		
		// Get fall velocity and update vertical position of the bird
		bird.b(CGPoint.b(bird.u(), CGPoint.c(0, verticalSpeed)));
		// Tilt follows the ratio of climb to scroll speed, softened by dividing by 7. Once a hit
		// sets scrollSpeed to 0, atan2 returns ±90°, so the bird points straight up or down.
		bird.b(-ccMacros.b((float)Math.atan2(verticalSpeed/7, scrollSpeed)));
		
		// If bird has fallen down, end the game
		if (bird.u().b < 100*GameUtils.scaleY)
		{
			// Show overlay in order to show game over
			overlay.c(true);
			overlay.A();
			menu.a(false);
			
			// Stop touches and update layer
			this.a(false);
			// Both schedules stop so nothing changes score after GameOverLayer is given it.
			this.a("Update");	
			this.a("UpdateEnv");
			
			// Stop bird updates
			bird.I();
			
			// Create game over layer
			gameOverLayer = new GameOverLayer(score);
			// Z 100 keeps the game over layer above the overlay (5) and the menu (10).
			this.a(gameOverLayer,100);
			
			// Submit score
			((ClumsyWingsActivity)CCDirector.e().b()).submitScore(score);
			
			// Show interstitial
			((ClumsyWingsActivity)CCDirector.e().b()).scheduleInterstitial();
		}
    }
    
    /**
     * Runs every 0.01 s, so an obstacleStep of 3·scaleX moves about 300 base units per second.
     * Indices 0–5 hold three up/down pairs, and each pair shares an x.
     */
    public void UpdateEnv(float delta)
    {
    	// Wait until the flying action has been removed by the first tap
    	if (flyAction != null)
			return;
    	
    	// move obstacles to left continue to left, then move to right side of screen
        for (int i = 0; i < 6; i++)
        {
        	// move this obstacle to left
        	obstacles[i].c(obstacles[i].u().a - obstacleStep, obstacles[i].u().b);
        
        	// Verify if obstacles are off the screen. If so make them appear on the right again
        	if (obstacles[i].u().a < -30*GameUtils.scaleX)
        	{
        		// Compute new gap position (with some random)
        		int gap = 170 + (int)(Math.random()*140);
        		
        		// Set obstacles' new positions
        		obstacles[i].c(obstacles[i].u().a + 600*GameUtils.scaleX,(70-gapOffset+gap)*GameUtils.scaleY);
        		// Pairs sit 200 apart, so a 600 shift keeps the spacing after a wrap. gap ranges
        		// 170–309. With gapOffset left at 2 by reset and gap 200, the pieces land at 268
        		// and 132, an opening of 136.
        		obstacles[i+1].c(obstacles[i].u().a,(gap-(70-gapOffset))*GameUtils.scaleY);
        		
        		// Get a random image for current obstacle
        		int obstacleStyle = (int)(Math.random()*3);
        		// Frames come in pairs per style: 2k for up, 2k+1 for down, with k from 0 to 2.
        		// obstacleAnimation needs at least six frames.
        		obstacles[i].a(GameUtils.getAnimationFrame(GameUtils.obstacleAnimation, obstacleStyle*2));
        		obstacles[i+1].a(GameUtils.getAnimationFrame(GameUtils.obstacleAnimation, obstacleStyle*2+1));
        		
        		// Skip next
        		i++;
            }
        	
        	// If one of the obstacles passed bird, then increment player score
        	if (obstacles[(score*2)%6].u().a < bird.u().a)
        	{
        		// The pair checked cycles 0, 2, 4 as score grows; for example, score 4 checks
        		// obstacles[2].
        		score++;
        		GameUtils.playSound(R.raw.scored);
        		
        		// Remove old label if it exists
        		if (scoreLabel != null)
        			scoreLabel.E();
        		
        		// Add a new score text
        		scoreLabel = GameUtils.createScoreLabel(score, 160, 30, this,0);
        	}
        	
        	// Update hit cooldown
        	if (hitCooldown > 0)
        	{
        		// While positive, the collision test is skipped for this iteration, and each
        		// iteration spends one.
        		hitCooldown--;
        		continue;
        	}
        	
        	// Detect collision
        	if ((CGRect.b(obstacles[i].t(), bird.t())) || (bird.u().b > (GameUtils.screenHeight)
        			&& bird.u().a > obstacles[i].t().a.a 
        			&& bird.u().a < obstacles[i].t().a.a + obstacles[i].t().b.a))
			{
        		// If scroll speed is 0, than we've hit the obstacle already
        		if (scrollSpeed == 0)
        			continue;
        		
        		// Lose a life
        		GameUtils.lives--;
        		// A bird above the screen top that is horizontally over an obstacle also counts as
        		// a hit. Lives drop only once per crash, because the scrollSpeed test above skips
        		// later overlaps.
        		GameUtils.playSound(R.raw.hit);
        		
        		// Stop touches
            	this.a(false);
        		
            	// Stop middle obstacles
        		scrollSpeed = 0.0f;
        		// Zeroing obstacleStep also freezes the ground. Update keeps the bird falling
        		// until it drops below 100·scaleY.
        		obstacleStep = 0.0f;
        	}
        }
        
        // Move ground to left side as well
        grounds[0].c(grounds[0].u().a - obstacleStep, grounds[0].u().b);
        grounds[1].c(grounds[1].u().a - obstacleStep, grounds[1].u().b);
        
        // The pieces start 306 base units apart. Once the first passes −154·scaleX, both return to
        // their starting x.
        if (grounds[0].u().a < -154.0f*GameUtils.scaleX)
        {
        	grounds[0].c(GameUtils.toScreenWidth(154.0f),GameUtils.toScreenHeight(456.0f));
        	grounds[1].c(GameUtils.toScreenWidth(460.0f),GameUtils.toScreenHeight(456.0f));
        }
    }
        
    /**
     * flyAction holds the hover bob (20 units up, then down, each half a second) and doubles as
     * the "not started" flag.
     */
    public void reset()
    {
    	// animate and fly
    	bird.a(CCRepeatForever.a(CCAnimate.a(GameUtils.birdAnimation)));
    	flyAction = bird.a(CCRepeatForever.a(CCSequence.a(CCMoveBy.a(0.5f,CGPoint.c(0,20*GameUtils.scaleY)),
    				CCMoveBy.a(0.5f,CGPoint.c(0,-20*GameUtils.scaleY)))));
    	
    	// Hide extra buttons
    	resumeButton.a(false);
		resumeButton.c(false);
		pauseLetter.c(false);
		
		// Start with one life
    	GameUtils.lives = 1;
    	
    	// Unless it's not playable
    	if (GameUtils.playable==false)
    		GameUtils.lives = 0;
	    	
    	// bottom up bottom up bottom up
        obstacles[0].b(0.5f, 0.0f);
        // Even pieces anchor at their bottom and odd ones at their top, so each pair's opening
        // lies between their two y values.
        obstacles[1].b(0.5f, 1.0f);
        obstacles[2].b(0.5f, 0.0f);
        obstacles[3].b(0.5f, 1.0f);
        obstacles[4].b(0.5f, 0.0f);
        obstacles[5].b(0.5f, 1.0f);
        
        gapOffset = 0;
    	// Initial openings are 140, 136 and 132 base units, with gap ranging 180–435. gapOffset
    	// ends at 2, and UpdateEnv uses that for every later pair.
    	int gap = 180 + (int)(Math.random()*256);
        obstacles[0].c(obstacles[0].u().a,(70-gapOffset*2+gap)*GameUtils.scaleY);
        obstacles[1].c(obstacles[1].u().a,(gap-(70-gapOffset*2))*GameUtils.scaleY);
        gapOffset++;
        gap = 180 + (int)(Math.random()*256);
        obstacles[2].c(obstacles[2].u().a,(70-gapOffset*2+gap)*GameUtils.scaleY);
        obstacles[3].c(obstacles[3].u().a,(gap-(70-gapOffset*2))*GameUtils.scaleY);        
        gapOffset++;
        gap = 180 + (int)(Math.random()*256);
        obstacles[4].c(obstacles[4].u().a,(70-gapOffset*2+gap)*GameUtils.scaleY);
        obstacles[5].c(obstacles[5].u().a,(gap-(70-gapOffset*2))*GameUtils.scaleY);
                
        fallTicks = 0;
        
        // Set scrolling speed
        scrollSpeed = 8*GameUtils.scaleX;
        // In this class scrollSpeed only sets the tilt and flags a hit. obstacleStep is the
        // distance moved per UpdateEnv tick.
        obstacleStep = 3*GameUtils.scaleX;
        
        // Call update every 0.05 seconds in order to simulate passing of the time
        this.a("Update",0.05f);
        // These intervals must match onClickResume, which reschedules both.
        this.a("UpdateEnv",0.01f);
        
        lastPassedIndex = -1;
        score = 0;
        hitCooldown = 0;    
    }
    
    // Events     
    @Override
	public boolean a(MotionEvent event)
	{
		CGPoint touched = CGPoint.a(event.getX(), event.getY());
		CCDirector.e().a(touched);

		// Get rid of action
		if (flyAction != null)
		{
			// The first tap stops the hover and clears flyAction, which lets both schedules start
			// working.
			CCActionManager.a().a(flyAction);
			flyAction = null;
			
			// fade out message
			startTap.a(CCFadeTo.c(0.5f));
			getReady.a(CCFadeTo.c(0.5f));
		}
		
		// Reset vertical velocity and fall ticks
		verticalSpeed = 12*GameUtils.scaleX;
		// A tap replaces the vertical speed instead of adding to it, and restarts gravity from
		// zero.
		fallTicks = 0;
		
		GameUtils.playSound(R.raw.jump);
		
		return super.a(event);
	}
    
	// Initialization
    public void initLayers()
    {         
    	// Background
        GameUtils.createLayeredSprite("gameplay_" + String.valueOf(((int)(Math.random()*100))%4+1), GameUtils.screenWidth/2f, GameUtils.screenHeight/2f, this, -1, 0);
        
        // Initz bird
        bird = GameUtils.createSprite("bird_" + GameUtils.birdType + "1", GameUtils.toScreenWidth(90.0f),GameUtils.toScreenHeight(230.0f), this);
        bird.e(bird.l()*0.7f);
        
        startTap = GameUtils.createLayeredSprite("start_tap", GameUtils.toScreenWidth(200.0f),GameUtils.toScreenHeight(260.0f), this, 1, 1);
        getReady = GameUtils.createLayeredSprite("get ready", GameUtils.screenWidth/2f,GameUtils.toScreenHeight(130.0f), this, 1, 1);
        
        // bottom up bottom up bottom up
        int obstacleStyle = (int)(Math.random()*3);
        // Each pair shares one random style so its pieces match. Pairs start at x 400, 600 and
        // 800.
        obstacles[0] = GameUtils.createLayeredSprite("obstacle_up" + String.valueOf(obstacleStyle), GameUtils.toScreenWidth(400.0f),GameUtils.toScreenHeight(230.0f), this, -1, 0);
        obstacles[1] = GameUtils.createLayeredSprite("obstacle_down" + String.valueOf(obstacleStyle), GameUtils.toScreenWidth(400.0f),GameUtils.toScreenHeight(230.0f), this, -1, 0);
        
        obstacleStyle = (int)(Math.random()*3);
        obstacles[2] = GameUtils.createLayeredSprite("obstacle_up" + String.valueOf(obstacleStyle), GameUtils.toScreenWidth(600.0f),GameUtils.toScreenHeight(230.0f), this, -1, 0);
        obstacles[3] = GameUtils.createLayeredSprite("obstacle_down" + String.valueOf(obstacleStyle), GameUtils.toScreenWidth(600.0f),GameUtils.toScreenHeight(230.0f), this, -1, 0);
        
        obstacleStyle = (int)(Math.random()*3);
        obstacles[4] = GameUtils.createLayeredSprite("obstacle_up" + String.valueOf(obstacleStyle), GameUtils.toScreenWidth(800.0f),GameUtils.toScreenHeight(230.0f), this, -1, 0);
        obstacles[5] = GameUtils.createLayeredSprite("obstacle_down" + String.valueOf(obstacleStyle), GameUtils.toScreenWidth(800.0f),GameUtils.toScreenHeight(230.0f), this, -1, 0);
        
        // Initz ground
        grounds[0] = GameUtils.createLayeredSprite("ground", GameUtils.toScreenWidth(154.0f),GameUtils.toScreenHeight(456.0f), this, 0, 0);
        grounds[1] = GameUtils.createLayeredSprite("ground", GameUtils.toScreenWidth(460.0f),GameUtils.toScreenHeight(456.0f), this, 0, 0);
        
        // Overlay
        overlay = CCColorLayer.a(ccColor4B.a(150));
        // Z 5 puts the overlay above the sprites but below the menu at 10, so pause and resume
        // stay clickable.
        this.a(overlay,5);
        overlay.c(false);
        
        // Buttons
        pauseButton = GameUtils.createImageButton("pause", GameUtils.toScreenWidth(30.0f),GameUtils.toScreenHeight(30.0f), this, "onClickPause");
        resumeButton = GameUtils.createImageButton("resume", GameUtils.toScreenWidth(30.0f),GameUtils.toScreenHeight(30.0f), this, "onClickResume"); 
        
        // Icons
        pauseLetter = GameUtils.createLayeredSprite("pause_letter", GameUtils.toScreenWidth(160.0f),GameUtils.toScreenHeight(240.0f), this, -1, 1);
        
        // Add buttons
        menu = CCMenu.a(pauseButton,resumeButton);
        menu.c(0,0);
        this.a(menu,10);
        
     // Track screen
    	((ClumsyWingsActivity)CCDirector.e().b()).getTracker().a("NEW_GAME");
    	((ClumsyWingsActivity)CCDirector.e().b()).getTracker().a(new HitBuilders.AppViewBuilder()
				.c().a());
    }
    
    // Clean-up
    @Override
    public void c()
    {
        this.d(true);
        CCScheduler.a().b(this);
        super.c();       
    }
    
    // Back to menu
    public void onClickMenu(Object sender)
	{
    	GameUtils.playButtonSound();
		
		CCScene scene = CCScene.a();
	    scene.a(new MenuLayer());
	    CCDirector.e().b(scene);
	}
		
	/**
	 * Toggles musicMuted, a separate flag from MenuLayer's soundEnabled. createToggleButton reads
	 * musicMuted.
	 */
	public void onClickMusic(Object sender)
	{
		GameUtils.playButtonSound();
		
		// Turns music on or off according to the state
		GameUtils.musicMuted = !GameUtils.musicMuted;
		if (GameUtils.musicMuted)
		{
			GameUtils.soundEngine.a(0f);
		}
		else
		{
			GameUtils.soundEngine.a(1f);
		}
	}

	// Pause game
	public void onClickPause(Object sender)
	{
		GameUtils.playButtonSound();
		
		// Enable / disable buttons
		pauseButton.a(false);
		pauseButton.c(false);
		resumeButton.a(true);
		resumeButton.c(true);
		
		// Stop touches
		this.a(false);
		
		// Show pause letter
		pauseLetter.c(true);
		
		// Show overlay in order to pause
		overlay.c(true);
		// Both schedules are removed to freeze play. onClickResume restores them with reset's
		// intervals.
		this.a("Update");	
        this.a("UpdateEnv");
		bird.I();
	}

	// Resume game
	public void onClickResume(Object sender)
	{
		GameUtils.playButtonSound();
		
		// Enable / disable buttons
		pauseButton.a(true);
		pauseButton.c(true);
		resumeButton.a(false);
		resumeButton.c(false);
		
		// Resume touches, unless the bird has crashed
		this.a(scrollSpeed != 0);
		
		// Hide pause letter
		pauseLetter.c(false);		
		
		// Hide overlay
		overlay.c(false);
		this.a("Update",0.05f); 
        this.a("UpdateEnv",0.01f);
		bird.H();
	}
}
