package com.elvilio.chococrunch.Screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.mockito.Mockito.spy;

import com.badlogic.gdx.math.Vector3;
import com.elvilio.chococrunch.ChocoCrunch;
import com.elvilio.chococrunch.Headless;
import com.elvilio.chococrunch.GameWorld_And_Renderer.GameWorld;
import com.elvilio.chococrunch.GameWorld_And_Renderer.GameWorld.GameState;
import com.elvilio.chococrunch.Helper.InputHandler;
import com.elvilio.chococrunch.Helper.Variables;
import com.elvilio.chococrunch.desktop.DesktopActionResolver;
import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the game as the launcher does, on a fresh install, and drives it with touches given in
 * world units and with frames of 1/30 s.
 */
abstract class GameScreenTest {

	static final float FRAME = 1 / 30f;

	static {
		// The backend must exist before Variables reads the screen size.
		Headless.clearProgress();
	}

	DesktopActionResolver ads;
	ChocoCrunch game;
	GameScreen screen;
	GameWorld world;
	InputHandler input;

	@BeforeEach
	void startFresh() {
		// Variables' statics outlive a test, so they are reset before each game starts.
		Headless.clearProgress();
		Variables.LEVELPAGE = 1;
		Variables.hasVideoAd = false;
		Variables.playerDidWatchVideoAd = false;
		start();
	}

	void start() {
		// The spy runs the resolver's real methods and lets tests verify the ad calls.
		ads = spy(new DesktopActionResolver());
		game = new ChocoCrunch(ads);
		game.create();
		screen = (GameScreen) game.getScreen();
		world = screen.gameWorld;
		input = screen.inputHandler;
	}

	/** World x of a board cell's centre, by its column from the left. */
	static float cellX(int x) {
		// Cells are 35 wide. Column 0's centre is 30, so the board spans x 12.5 to 292.5.
		return 30f + x * 35f;
	}

	/** World y of a board cell's centre, by its row from the bottom. */
	static float cellY(int y) {
		// Row 0's centre lies 17.5 above the board's bottom edge at (V - 455) / 2.
		return (Variables.V_GAMEHEIGHT - 455f) * 0.5f + 17.5f + y * 35f;
	}

	int[] toScreen(float worldX, float worldY) {
		Vector3 v = screen.gameRenderer.getCamera().project(new Vector3(worldX, worldY, 0));
		// Screen rows count down from the top of the 960-high screen, so y is flipped.
		return new int[] {Math.round(v.x), Math.round(959 - v.y)};
	}

	void press(float worldX, float worldY) {
		int[] p = toScreen(worldX, worldY);
		input.touchDown(p[0], p[1], 0, 0);
	}

	void release(float worldX, float worldY) {
		int[] p = toScreen(worldX, worldY);
		input.touchUp(p[0], p[1], 0, 0);
	}

	void tap(float worldX, float worldY) {
		press(worldX, worldY);
		release(worldX, worldY);
	}

	void drag(float fromX, float fromY, float toX, float toY) {
		press(fromX, fromY);
		int[] p = toScreen(toX, toY);
		input.touchDragged(p[0], p[1], 0);
		input.touchUp(p[0], p[1], 0, 0);
	}

	void frames(float seconds) {
		// Float rounding may add one frame beyond seconds × 30.
		for (float t = 0; t < seconds; t += FRAME) {
			screen.render(FRAME);
		}
	}

	void runUntil(GameState state) {
		// 3000 frames is 100 seconds, so a state that is never reached fails the assert instead of
		// hanging.
		for (int i = 0; i < 3000 && world.getGameState() != state; i++) {
			screen.render(FRAME);
		}
		assertEquals(state, world.getGameState());
	}

	/** Opens level n's dialog as its level button does, lets it slide in and presses Play. */
	void play(int n) {
		world.startLevel(n);
		frames(0.5f);
		// This is the Play button of the pre-level dialog.
		tap(152.5f, (Variables.V_GAMEHEIGHT - 400f) * 0.5f + 50f);
		runUntil(GameState.RUNNING);
	}

	/** Top-right corner buttons of the level selection, from the left: info, back, options. */
	static float cornerY() {
		return Variables.V_GAMEHEIGHT - 30f;
	}
}
