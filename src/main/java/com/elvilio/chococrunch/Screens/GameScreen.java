package com.elvilio.chococrunch.Screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.elvilio.chococrunch.ChocoCrunch;
import com.elvilio.chococrunch.GameWorld_And_Renderer.GameRenderer;
import com.elvilio.chococrunch.GameWorld_And_Renderer.GameWorld;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.InputHandler;
import com.elvilio.chococrunch.Helper.Variables;

/**
 * A class that specifies which behavior must be set when the GameScreen is created
 * and rendered.
 */
public class GameScreen implements Screen {
	//Creating a variable for the game engine
	ChocoCrunch chocoCrunch;
	GameWorld gameWorld;
	GameRenderer gameRenderer;
	InputHandler inputHandler;
	private float adTimer;
	
	public GameScreen(ChocoCrunch chocoCrunch){
		this.chocoCrunch = chocoCrunch;
	}
	
	@Override
	public void show() {
		// A new world, renderer and input handler are built each time the screen is shown, so game
		// state does not carry over between shows.
		gameWorld = new GameWorld();
		gameRenderer = new GameRenderer(gameWorld);		
		inputHandler = new InputHandler(gameWorld,gameRenderer.getCamera());		
		
		// Make this an inputProcessor
		Gdx.input.setInputProcessor(inputHandler);
		// Back key events reach the input handler and are not handled by the system.
		Gdx.input.setCatchBackKey(true);
		
		//Starting the music
		AssetLoader.backgroundMusic.setLooping(true);
		AssetLoader.backgroundMusic.play();
		// The volume is applied after play() starts, using whatever Variables.musicVolume holds at
		// that moment.
		AssetLoader.backgroundMusic.setVolume(Variables.musicVolume);
	}

	@Override
	public void render(float delta) {
		// Update the game world
		gameWorld.update(delta);
		// Render the screen
		gameRenderer.render(delta);
		
		// Accumulates time since the last ad was shown or the cache was last checked, so cache
		// checks run at most every 25 seconds.
		adTimer += delta;
		
		// If an ad is requested it is shown. Otherwise the ad cache is checked in 25 second intervals.
		if (gameWorld.showVideoAd() || gameWorld.showInterstitialAd()) {
			if (gameWorld.showInterstitialAd()) {
				gameWorld.setShowInterstitialAd(false);
				chocoCrunch.showInterstitialAd();
			}
			if (gameWorld.showVideoAd()) {
				gameWorld.setShowVideoAd(false);
				chocoCrunch.showVideoAd();
			}
			// Showing an ad also restarts the 25 second cache-check interval.
			adTimer = 0;
		} else if (adTimer >= 25) {
			chocoCrunch.checkIfInterstitialAdIsCached();
			chocoCrunch.checkIfVideoAdIsCached();
			adTimer = 0;
		} 
	}

	@Override
	public void resize(int width, int height) {		
	}

	@Override
	public void pause() {			
	}

	@Override
	public void resume() {		
	}

	@Override
	public void hide() {		
	}

	@Override
	public void dispose() {
	}
}
