/*
 * Game entry point for libGDX: create loads assets through AssetLoader, then builds one GameScreen
 * and makes it the current screen. Shutdown runs the base Game cleanup and then frees the static
 * resources of Level, GameRenderer and AssetLoader. The four ad methods pass each call unchanged
 * to the ActionResolver given at construction.
 */
package com.elvilio.chococrunch;

import com.badlogic.gdx.Game;
import com.elvilio.chococrunch.GameObjects.Level;
import com.elvilio.chococrunch.GameWorld_And_Renderer.GameRenderer;
import com.elvilio.chococrunch.Helper.ActionResolver;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Screens.GameScreen;

public class ChocoCrunch extends Game {

    GameScreen gameScreen;
    ActionResolver actionResolver;
	
	public ChocoCrunch(ActionResolver actionResolver) {
		super();
        this.actionResolver = actionResolver;
  	}

	@Override
	public void create() {

        AssetLoader.load();
        gameScreen = new GameScreen(this);
        this.setScreen(gameScreen);
	}
	
	@Override
	public void dispose() {
		super.dispose();
		Level.dispose();
        GameRenderer.dispose();
		AssetLoader.dispose();
	}

    public void showInterstitialAd()
    {
        actionResolver.showInterstitialAd();
    }

    public void checkIfInterstitialAdIsCached()
    {
        actionResolver.checkIfInterstitialAdIsCached();
    }

    public void showVideoAd()
    {
        actionResolver.showVideoAd();
    }

    public void checkIfVideoAdIsCached()
    {
        actionResolver.checkIfVideoAdIsCached();
    }
}
