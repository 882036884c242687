/*
 * Plays the game through its input handler and render loop as a player would: menus, dialogs,
 * swaps, special tiles, coins, hints and reshuffles, the clock, pause, winning and losing, and the
 * ad calls. Taps are given in world coordinates built from V, so the layout holds at any virtual
 * height. Most tests call play to reach RUNNING, lay a board with Headless.board, drag between
 * cells, then advance frames or runUntil a game state before asserting.
 */
package com.elvilio.chococrunch.Screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.elvilio.chococrunch.GameObjects.Level;
import com.elvilio.chococrunch.GameWorld_And_Renderer.GameWorld.GameState;
import com.elvilio.chococrunch.Headless;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;
import java.lang.reflect.Field;
import java.util.List;
import org.junit.jupiter.api.Test;

/** What a player does, played through the game as the launcher starts it. */
class GamePlayTest extends GameScreenTest {

	/**
	 * The virtual game height; every vertical button position below is taken from it.
	 */
	static final float V = Variables.V_GAMEHEIGHT;

	/**
	 * Centre x of level button i, five per row, 35 wide with a 14 gap after a 23 margin: i = 1
	 * gives 23 + 35 + 28 + 17.5 = 103.5.
	 */
	static float levelX(int i) {
		return 23 + (i % 5) * 35 + 14 * (i % 5 + 1) + 17.5f;
	}

	/**
	 * Centre y of level button i: rows are 70 apart going down, so buttons 0 to 4 share (V + 310)
	 * / 2 − 50.
	 */
	static float levelY(int i) {
		return (V + 310) * 0.5f - (i / 5 + 1) * 70 + 20;
	}

	/**
	 * Page arrows share this y; 102.5 goes back and 202.5 goes forward.
	 */
	static final float PAGE_Y = (V + 310) * 0.5f - 385 + 25;
	static final float OPTIONS_TOP = (V + 250) * 0.5f;
	static final float DIALOG_CLOSE_Y = (V + 400) * 0.5f - 35;
	static final float PAUSE_BUTTONS_Y = (V - 200) * 0.5f + 65;
	static final float GAMEOVER_BUTTONS_Y = (V - 260) * 0.5f + 62.5f;
	/** Keeps a cascade of random new tiles from winning the level by chance. */
	static final int UNREACHABLE = 1_000_000;

	/**
	 * Read through world each time, because start replaces the world.
	 */
	Level level() {
		return world.level;
	}

	/** Bottom row 5 5 1 5: dragging its 5 at column 3 onto column 2 makes a line of three. */
	void makeLineOfThree() {
		Headless.board(level(), "5 5 1 5 3 4 1 2");
		drag(cellX(3), cellY(0), cellX(2), cellY(0));
	}

	@Test
	void startLoadsEveryAssetAndShowsTheSplashWithLoopingMusic() throws Exception {
		// btnNextLevel and btnBackToMenu are never loaded and never drawn.
		List<String> unused = List.of("btnNextLevel", "btnBackToMenu");
		// Each public TextureRegion, region array and BitmapFont in AssetLoader must be loaded,
		// apart from the two listed.
		for (Field f : AssetLoader.class.getFields()) {
			Object value = f.get(null);
			if (f.getType() == TextureRegion.class && !unused.contains(f.getName()) || f.getType() == BitmapFont.class) {
				assertNotNull(value, f.getName());
			} else if (f.getType() == TextureRegion[].class) {
				for (TextureRegion region : (TextureRegion[]) value) {
					assertNotNull(region, f.getName());
				}
			}
		}
		assertEquals(GameState.SPLASH, world.getGameState());
		verify(AssetLoader.backgroundMusic).setLooping(true);
		verify(AssetLoader.backgroundMusic).play();
		verify(AssetLoader.backgroundMusic).setVolume(0.4f);
		// One render checks the splash draws without throwing.
		screen.render(FRAME);
	}

	@Test
	void playOpensTheLevelSelectionAndBackReturnsToTheSplash() {
		// The splash's Play button.
		tap(152.5f, (V - 90) * 0.5f - 99);
		assertEquals(GameState.LEVELSELECTION, world.getGameState());
		frames(0.1f);
		// Back is the middle corner button, at x 237.
		tap(237, cornerY());
		assertEquals(GameState.SPLASH, world.getGameState());
	}

	@Test
	void levelPagesStopAtTheEndsAndOnlyUnlockedLevelsOpen() {
		world.showLevelSelection();
		for (int i = 0; i < 5; i++) {
			// Five taps forward stop at page 4 and five taps back stop at page 1.
			tap(202.5f, PAGE_Y);
		}
		assertEquals(4, Variables.LEVELPAGE);
		for (int i = 0; i < 5; i++) {
			tap(102.5f, PAGE_Y);
		}
		assertEquals(1, Variables.LEVELPAGE);
		assertFalse(world.levelButtons[0].isLocked());
		assertTrue(world.levelButtons[1].isLocked());
		// Level 2 is locked on a fresh install, so tapping it leaves the selection open.
		tap(levelX(1), levelY(1));
		assertEquals(GameState.LEVELSELECTION, world.getGameState());

		// start builds a new game that reads the saved unlock, so levels 1 to 3 open and 4 stays
		// locked.
		AssetLoader.setHighestLevelUnlocked(3);
		start();
		assertFalse(world.levelButtons[2].isLocked());
		assertTrue(world.levelButtons[3].isLocked());
		screen.render(FRAME);
	}

	@Test
	void optionsChangeMusicAndSoundInTenStepsFromSelectionAndGame() {
		world.showLevelSelection();
		tap(280, cornerY());
		assertTrue(world.isOptionsDialogShowing);
		// The dialog is given half a second to slide in before its buttons are tapped.
		frames(0.5f);
		// Music starts at 0.4, so one step up gives 0.5; six more stop at 10 bars.
		tap(222.5f, OPTIONS_TOP - 135);
		assertEquals(0.5f, Variables.musicVolume);
		verify(AssetLoader.backgroundMusic).setVolume(0.5f);
		for (int i = 0; i < 6; i++) {
			tap(222.5f, OPTIONS_TOP - 135);
		}
		assertEquals(10, world.optionsDialog.musicBars);
		// The minus button on the sound row lowers sound by one step to 0.2.
		tap(82.5f, OPTIONS_TOP - 175);
		assertEquals(0.2f, Variables.soundVolume, 1e-6);
		tap(257.5f, OPTIONS_TOP - 33);
		assertFalse(world.isOptionsDialogShowing);

		play(1);
		// In game the options button sits in the top bar, at x 219.5.
		tap(219.5f, V - 37.5f);
		assertTrue(world.isOptionsDialogShowing);
		frames(0.5f);
		// Music was left at its top, 1.0, so one step down gives 0.9.
		tap(82.5f, OPTIONS_TOP - 135);
		assertEquals(0.9f, Variables.musicVolume, 1e-6);
		tap(257.5f, OPTIONS_TOP - 33);
		assertFalse(world.isOptionsDialogShowing);
	}

	@Test
	void infoDialogOpensAndCloses() {
		world.showLevelSelection();
		tap(194, cornerY());
		assertTrue(world.isInfoDialogShowing);
		frames(0.5f);
		tap(249.5f, DIALOG_CLOSE_Y);
		assertFalse(world.isInfoDialogShowing);
	}

	@Test
	void preLevelDialogShowsTheLevelAndPlayDealsTheBoard() {
		world.showLevelSelection();
		tap(levelX(0), levelY(0));
		assertEquals(GameState.PRELEVEL_DIALOG, world.getGameState());
		assertEquals(1, level().currentLevel);
		assertEquals(800, level().targetScore);
		assertEquals(20, level().moves);
		frames(0.5f);
		tap(249.5f, DIALOG_CLOSE_Y);
		assertEquals(GameState.LEVELSELECTION, world.getGameState());

		tap(levelX(0), levelY(0));
		frames(0.5f);
		// The dialog's Play button, the same tap that play makes.
		tap(152.5f, (V - 400) * 0.5f + 50);
		assertEquals(GameState.RESHUFFLE, world.getGameState());
		runUntil(GameState.RUNNING);
		assertTrue(level().tiles[3][3].isVisible());
		assertTrue(level().possibleSwaps.size() > 0);
	}

	@Test
	void aSwapThatMakesALineScoresAndCostsAMoveAndOneThatDoesNotSlidesBack() {
		play(1);
		level().targetScore = UNREACHABLE;
		Headless.board(level(), "5 5 1 5 3 4 1 2");
		// Swapping 3 and 4 makes no line: the invalid sound plays, the tiles slide back and no
		// move is spent.
		drag(cellX(4), cellY(0), cellX(5), cellY(0));
		assertEquals(GameState.SWAPPING, world.getGameState());
		verify(AssetLoader.sfx_invalidSwap).play(anyFloat());
		runUntil(GameState.RUNNING);
		assertEquals(20, level().moves);
		assertEquals(3, level().tiles[0][4].getTileType());
		assertEquals(4, level().tiles[0][5].getTileType());

		// Dragging the 5 at column 3 onto column 2 makes 5 5 5; the move is spent at once, before
		// any animation.
		drag(cellX(3), cellY(0), cellX(2), cellY(0));
		verify(AssetLoader.sfx_validSwap).play(anyFloat());
		assertEquals(19, level().moves);
		runUntil(GameState.FILLHOLES);
		// A floating score text is taken from its pool while holes fill.
		assertFalse(world.textScores[0].isFree());
		runUntil(GameState.RUNNING);
		assertTrue(level().score >= 60);
		verify(AssetLoader.sfx_match[0], atLeastOnce()).play(anyFloat());
	}

	@Test
	void fourInALineMakesALineTileThatClearsItsRowWhenMatched() {
		play(1);
		level().targetScore = UNREACHABLE;
		// Dragging the 5 at [1][2] down into row 0 makes four 5s, so the line tile appears on
		// [0][2].
		Headless.board(level(), "1 2 5 4 1 2 3 4", "5 5 1 5 3 4 1 2");
		drag(cellX(2), cellY(1), cellX(2), cellY(0));
		runUntil(GameState.FILLHOLES);
		assertEquals(15, level().tiles[0][2].getTileType());
		verify(AssetLoader.sfx_specialCreate).play(anyFloat());
		runUntil(GameState.RUNNING);

		// Swapping 1 and 15 gives 5 5 15, which clears row 0; 6 × 60 is added to the score.
		Headless.board(level(), "5 5 1 15 3 4 1 2");
		int score = level().score;
		drag(cellX(2), cellY(0), cellX(3), cellY(0));
		runUntil(GameState.REMOVING);
		assertFalse(world.lineExplosions[0].isFree());
		verify(AssetLoader.sfx_specialDestroy).play(anyFloat());
		runUntil(GameState.FILLHOLES);
		assertEquals(score + 6 * 60, level().score);
	}

	@Test
	void coinsLeaveAtTheExitsAndRemovedTilesCountTowardsTheGoals() {
		play(5);
		assertTrue(level().isCoinLevel);
		// The coin at [0][7] reaches an exit on level 5, and the three 5s count towards the type 5
		// goal.
		Headless.board(level(), "5 5 1 5 3 4 1 40");
		drag(cellX(3), cellY(0), cellX(2), cellY(0));
		runUntil(GameState.FILLHOLES);
		assertEquals(1, level().collectedCoins);
		assertEquals(3, level().numTileCollected5);
		assertFalse(world.starAnimation[0].isFree());
	}

	@Test
	void anIdleBoardHintsASwapAndABoardWithoutMovesReshuffles() {
		play(1);
		Headless.board(level(), "5 5 1 5 3 4 1 2");
		// Eleven idle seconds on a board with a possible swap show a hint.
		frames(11);
		assertFalse(world.possibleSwapTileA.isFree());

		Headless.board(level());
		// An invalid swap on the dead board shows the reshuffle notice, which gives way to the
		// reshuffle after about 2.6 s.
		drag(cellX(4), cellY(0), cellX(5), cellY(0));
		runUntil(GameState.RESHUFFLE_INFO);
		frames(2.6f);
		assertEquals(GameState.RESHUFFLE, world.getGameState());
		runUntil(GameState.RUNNING);
		assertTrue(level().possibleSwaps.size() > 0);
	}

	@Test
	void theClockRunsOnlyWhilePlayingAndZeroLosesTheLevel() {
		play(2);
		assertTrue(level().isTimeLevel);
		assertEquals(1, level().minutes);
		// Level 2 starts at 1:30, so three seconds of frames leave 1:27.
		frames(3);
		assertEquals(27, level().seconds);
		// The pause button at x 273.5 stops the clock; BACK resumes play.
		tap(273.5f, V - 37.5f);
		frames(3);
		assertEquals(27, level().seconds);
		input.keyDown(Input.Keys.BACK);

		level().minutes = 0;
		// From 0:02 the clock runs out and the level is lost.
		level().seconds = 2;
		runUntil(GameState.GAMEOVER);
		assertEquals(0, level().seconds);
		assertFalse(world.isLevelWon);
	}

	@Test
	void pauseReturnsToTheSameGameAndOffersReplayAndTheMenu() {
		play(1);
		// The board is copied so that resuming can be shown to leave every tile as it was.
		int[][] types = new int[8][8];
		for (int i = 0; i < 64; i++) {
			types[i / 8][i % 8] = level().tiles[i / 8][i % 8].getTileType();
		}
		tap(273.5f, V - 37.5f);
		assertEquals(GameState.PAUSE, world.getGameState());
		frames(1);
		// Pause buttons from the left: resume at 85.5, replay at 152.5 and menu at 219.5.
		tap(85.5f, PAUSE_BUTTONS_Y);
		assertEquals(GameState.RUNNING, world.getGameState());
		for (int i = 0; i < 64; i++) {
			assertEquals(types[i / 8][i % 8], level().tiles[i / 8][i % 8].getTileType());
		}
		assertEquals(20, level().moves);

		// BACK pauses a running game and resumes a paused one.
		input.keyDown(Input.Keys.BACK);
		assertEquals(GameState.PAUSE, world.getGameState());
		input.keyDown(Input.Keys.BACK);
		assertEquals(GameState.RUNNING, world.getGameState());

		tap(273.5f, V - 37.5f);
		frames(0.5f);
		tap(152.5f, PAUSE_BUTTONS_Y);
		assertEquals(GameState.PRELEVEL_DIALOG, world.getGameState());
		assertEquals(1, level().currentLevel);
		play(1);
		tap(273.5f, V - 37.5f);
		frames(0.5f);
		tap(219.5f, PAUSE_BUTTONS_Y);
		assertEquals(GameState.LEVELSELECTION, world.getGameState());
	}

	@Test
	void aWonLevelUnlocksTheNextOneForGood() {
		play(1);
		// 790 plus 60 for a line of three reaches level 1's goal of 800.
		level().score = 790;
		makeLineOfThree();
		runUntil(GameState.GAMEOVER);
		assertTrue(world.isLevelWon);
		verify(AssetLoader.sfx_levelWon).play(anyFloat());
		assertEquals(2, AssetLoader.getHighestLevelUnlocked());
		assertFalse(world.levelButtons[1].isLocked());
		frames(0.5f);
		// On the won dialog the left button opens the next level's dialog.
		tap(116.5f, GAMEOVER_BUTTONS_Y);
		assertEquals(GameState.PRELEVEL_DIALOG, world.getGameState());
		assertEquals(2, level().currentLevel);

		// A new game reads the saved progress, so level 2 stays unlocked.
		start();
		assertFalse(world.levelButtons[1].isLocked());
	}

	@Test
	void aLossWithAVideoCachedOffersMoreMovesOrTheLossDialog() {
		// A single 25-second frame passes the ad check's interval, so a video is cached.
		screen.render(25);
		assertTrue(Variables.hasVideoAd);
		play(1);
		level().targetScore = UNREACHABLE;
		// With one move left and the goal out of reach, the line of three spends the last move and
		// leads to PRE_GAMEOVER.
		level().moves = 1;
		makeLineOfThree();
		runUntil(GameState.PRE_GAMEOVER);
		frames(0.5f);
		// The left button plays the video and adds 10 moves.
		tap(116.5f, GAMEOVER_BUTTONS_Y);
		runUntil(GameState.RUNNING);
		verify(ads).showVideoAd();
		assertEquals(10, level().moves);

		// The video was used up, so another 25-second frame caches a new one.
		screen.render(25);
		level().moves = 1;
		makeLineOfThree();
		runUntil(GameState.PRE_GAMEOVER);
		frames(0.5f);
		// The right button declines and shows the loss; its left button then replays level 1.
		tap(188.5f, GAMEOVER_BUTTONS_Y);
		assertEquals(GameState.GAMEOVER, world.getGameState());
		assertFalse(world.isLevelWon);
		frames(0.5f);
		tap(116.5f, GAMEOVER_BUTTONS_Y);
		assertEquals(GameState.PRELEVEL_DIALOG, world.getGameState());
		assertEquals(1, level().currentLevel);
	}

	@Test
	void everySecondLevelStartFromTheThirdShowsAnInterstitialAndAdsAreCheckedEvery25Seconds() {
		// No interstitial appears on the first two starts; one appears on the third start and
		// another on the fifth.
		play(1);
		play(1);
		verify(ads, never()).showInterstitialAd();
		play(1);
		verify(ads).showInterstitialAd();
		play(1);
		play(1);
		verify(ads, times(2)).showInterstitialAd();

		// The ad check has not run after 24 s of frames but has after 1.5 s more.
		frames(24);
		verify(ads, never()).checkIfInterstitialAdIsCached();
		frames(1.5f);
		verify(ads).checkIfInterstitialAdIsCached();
		verify(ads).checkIfVideoAdIsCached();
	}

	@Test
	void closingTheGameDisposesEverything() {
		play(1);
		// Disposing the game after a level has been played must not throw.
		game.dispose();
	}
}
