package com.elvilio.chococrunch.Helper;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector3;
import com.elvilio.chococrunch.GameObjects.Swap;
import com.elvilio.chococrunch.GameObjects.Tile;
import com.elvilio.chococrunch.GameWorld_And_Renderer.GameWorld;
import com.elvilio.chococrunch.GameWorld_And_Renderer.GameWorld.GameState;

/**
 * Turns touches and the back key into button presses, screen changes and tile swipes. A button
 * acts only if the finger goes down and comes up inside it. A swipe is one drag of at least 35
 * world units from a grid tile.
 */
public class InputHandler implements InputProcessor {

	private GameWorld gameWorld;
	private OrthographicCamera camera;
	/**
	 * Grid index for the vertical axis (from touch.y), checked against 8 in trySwap. -1 means no
	 * swipe is active.
	 */
	private int swipeFromColumn;
	/**
	 * Grid index for the horizontal axis (from touch.x), despite the name. -1 means no swipe is
	 * active.
	 */
	private int swipeFromRow;
	/**
	 * World coordinates where the current swipe began: Row holds x and Column holds y, matching
	 * the fields above.
	 */
	private float swipeStartPositionRow, swipeStartPositionColumn;
	private float swipeDeltaRow, swipeDeltaColumn;
	/**
	 * One vector reused for every event; each handler overwrites it before reading it.
	 */
	Vector3 touch;

	public InputHandler(GameWorld gameWorld, OrthographicCamera camera) {

		this.gameWorld = gameWorld;
		this.camera = camera;

		touch = new Vector3();

		// Start with no swipe active, so a drag before any touchDown is ignored.
		swipeFromRow = -1;
		swipeFromColumn = -1;

	}

	@Override
	public boolean keyDown(int keycode) {

		// Android back key toggles the pause screen
		if (keycode == Keys.BACK) {
			if (gameWorld.getGameState() == GameState.PAUSE) {
				gameWorld.closePauseScreen();
			} else if (gameWorld.getGameState() == GameState.RUNNING) {
				gameWorld.showPauseScreen();
			}
		}

		// Every key is reported as handled, not only the back key.
		return true;
	}

	@Override
	public boolean keyUp(int keycode) {

		return false;
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {

		// Ensure that possible swaps will always be visible so
		// if they hide show them again
		gameWorld.resetShowPossibleSwap();

		// Screen pixels are converted to world units here, so every bound and the 35-unit cell
		// size below are in world units.
		camera.unproject(touch.set(screenX, screenY, 0));

		// Any earlier swipe is dropped. A new one starts only if this touch lands on the grid.
		swipeFromRow = -1;
		swipeFromColumn = -1;

		// Handle gameplay screen touch

		if (gameWorld.getGameState() == GameState.RUNNING) {

			// return true if touched on a tile

			if (!gameWorld.isOptionsDialogShowing) {

				// The grid is 280 x 280 world units, which is 8 cells of 35.
				if (touchedATile(touch.x, touch.y)) {

					// Compute the offset from the top left of the grid
					float startYPosition = (Variables.V_GAMEHEIGHT - 455) * 0.5f;

					// Compute the column and row dimensions
					// based on screen coordinates
					swipeFromRow = Math.abs((int) ((15.0F - 2.5F - touch.x) / Variables.TILE_WIDTH));
					// Touches on the grid have y >= startYPosition, so this quotient is zero or
					// negative. The cast truncates toward zero and abs makes it a non-negative
					// index. Example: y = startYPosition + 80 gives -80/35 = -2.28, which
					// truncates to -2 and becomes index 2.
					swipeFromColumn = Math.abs((int) ((startYPosition - touch.y) / Variables.TILE_HEIGHT));

					// Save the starting positions
					swipeStartPositionRow = touch.x;
					// Saved so touchDragged can measure how far the finger has moved since the
					// touch began.
					swipeStartPositionColumn = touch.y;

				}

				// check if touched on btnPause and set it pressed
				if (gameWorld.btnPause.onTouch(touch.x, touch.y)) {
					gameWorld.btnPause.setPressed(true);
				}

				// check if touched on btnOptions and set it pressed
				if (gameWorld.btnOptions.onTouch(touch.x, touch.y)) {
					gameWorld.btnOptions.setPressed(true);
				}

			}

			if (gameWorld.isOptionsDialogShowing) {

				// check if touched on btnOptionsClose and set it pressed
				if (gameWorld.optionsDialog.btnOptionsClose.onTouch(touch.x, touch.y)) {
					gameWorld.optionsDialog.btnOptionsClose.setPressed(true);
				}

				// check if touched on btnOptionsPlusMusic and set it pressed
				if (gameWorld.optionsDialog.btnOptionsPlusMusic.onTouch(touch.x, touch.y)) {
					gameWorld.optionsDialog.btnOptionsPlusMusic.setPressed(true);
				}

				// check if touched on btnOptionsMinusMusic and set it pressed
				if (gameWorld.optionsDialog.btnOptionsMinusMusic.onTouch(touch.x, touch.y)) {
					gameWorld.optionsDialog.btnOptionsMinusMusic.setPressed(true);
				}

				// check if touched on btnOptionsPlusSound and set it pressed
				if (gameWorld.optionsDialog.btnOptionsPlusSound.onTouch(touch.x, touch.y)) {
					gameWorld.optionsDialog.btnOptionsPlusSound.setPressed(true);
				}

				// check if touched on btnOptionsMinusSound and set it pressed
				if (gameWorld.optionsDialog.btnOptionsMinusSound.onTouch(touch.x, touch.y)) {
					gameWorld.optionsDialog.btnOptionsMinusSound.setPressed(true);
				}

			}

		}

		// Handle pregameover dialog screen touch events

		if (gameWorld.getGameState() == GameState.PRE_GAMEOVER) {

			// check if touched on btnOk and set it pressed
			if (gameWorld.gameOverDialog2.btnOk.onTouch(touch.x, touch.y)) {
				// The else-if arms at most one of Ok and Cancel per touch.
				gameWorld.gameOverDialog2.btnOk.setPressed(true);
			}
			// check if touched on btnCancel and set it pressed
			else if (gameWorld.gameOverDialog2.btnCancel.onTouch(touch.x, touch.y)) {
				gameWorld.gameOverDialog2.btnCancel.setPressed(true);
			}

		}

		// Handle gameover screen touch events

		if (gameWorld.getGameState() == GameState.GAMEOVER) {

			// Only one of btnNextLevel and btnRetry is armed, depending on whether the level was
			// won.
			if (gameWorld.isLevelWon) {
				// check if touched on btnNextLevel and set it pressed
				if (gameWorld.gameOverDialog.btnNextLevel.onTouch(touch.x, touch.y)) {
					gameWorld.gameOverDialog.btnNextLevel.setPressed(true);
				}
			} else {

				// check if touched on btnRetry and set it pressed
				if (gameWorld.gameOverDialog.btnRetry.onTouch(touch.x, touch.y)) {
					gameWorld.gameOverDialog.btnRetry.setPressed(true);
				}
			}

			// check if touched on btnLevelSelection in gameover/win screen and
			// set it
			// pressed
			if (gameWorld.gameOverDialog.btnBackToLevelSelection.onTouch(touch.x, touch.y)) {
				gameWorld.gameOverDialog.btnBackToLevelSelection.setPressed(true);
			}

		}

		// Handle splash screen

		if (gameWorld.getGameState() == GameState.SPLASH) {

			// check if touched on btnPlay and set it pressed
			if (gameWorld.btnPlay.onTouch(touch.x, touch.y)) {
				gameWorld.btnPlay.setPressed(true);
			}
		}

		// Handle pause screen touch events

		if (gameWorld.getGameState() == GameState.PAUSE) {

			// check if touched on btnPauseClose and set it pressed
			if (gameWorld.pauseDialog.btnPauseClose.onTouch(touch.x, touch.y)) {
				gameWorld.pauseDialog.btnPauseClose.setPressed(true);
			}

			// check if touched on btnPauseContinue and set it pressed
			if (gameWorld.pauseDialog.btnPauseContinue.onTouch(touch.x, touch.y)) {
				gameWorld.pauseDialog.btnPauseContinue.setPressed(true);
			}

			// check if touched on btnPauseReplay and set it pressed
			if (gameWorld.pauseDialog.btnPauseReplay.onTouch(touch.x, touch.y)) {
				gameWorld.pauseDialog.btnPauseReplay.setPressed(true);
			}

			// check if touched on btnBackToLevelSelection and set it pressed
			if (gameWorld.pauseDialog.btnPauseBackToLevelSelection.onTouch(touch.x, touch.y)) {
				gameWorld.pauseDialog.btnPauseBackToLevelSelection.setPressed(true);
			}

		}

		// handle levelscreen touch events

		if (gameWorld.getGameState() == GameState.LEVELSELECTION) {

			// While the info or options dialog is open, the level grid and page buttons underneath
			// cannot be armed.
			if (!gameWorld.isOptionsDialogShowing && !gameWorld.isInfoDialogShowing) {

				// Only the 20 buttons of the current page are tested. Example: LEVELPAGE 2 covers
				// indices 20 to 39.
				for (int i = (Variables.LEVELPAGE - 1) * 20; i < Variables.LEVELPAGE * 20; i++) {

					// check if touched on a levelbutton instance and set it
					// pressed
					if (gameWorld.levelButtons[i].onTouch(touch.x, touch.y)) {
						// Locked levels are never armed, so releasing over them starts nothing.
						if (!gameWorld.levelButtons[i].isLocked()) {
							gameWorld.levelButtons[i].setPressed(true);
						}
					}

				}

				// check if touched on btnNextLevelPage and set it pressed
				if (gameWorld.btnNextLevelPage.onTouch(touch.x, touch.y)) {
					gameWorld.btnNextLevelPage.setPressed(true);
				}

				// check if touched on btnPreviousLevelPage and set it pressed
				if (gameWorld.btnPreviousLevelPage.onTouch(touch.x, touch.y)) {
					gameWorld.btnPreviousLevelPage.setPressed(true);
				}

				// check if touched on btnLevelScreenOptions and set it pressed
				if (gameWorld.btnLevelScreenOptions.onTouch(touch.x, touch.y)) {
					gameWorld.btnLevelScreenOptions.setPressed(true);
				}

				// check if touched on btnBackToSplash and set it pressed
				if (gameWorld.btnBackToSplash.onTouch(touch.x, touch.y)) {
					gameWorld.btnBackToSplash.setPressed(true);
				}

				// check if touched on btnInfo and set it pressed
				if (gameWorld.btnInfo.onTouch(touch.x, touch.y)) {
					gameWorld.btnInfo.setPressed(true);
				}

			}

			// check if touched on btnInfoClose and set it pressed
			if (gameWorld.isInfoDialogShowing) {
				if (gameWorld.infoDialog.btnInfoClose.onTouch(touch.x, touch.y)) {
					gameWorld.infoDialog.btnInfoClose.setPressed(true);
				}
			}

			if (gameWorld.isOptionsDialogShowing) {

				// check if touched on btnOptionsClose and set it pressed
				if (gameWorld.optionsDialog.btnOptionsClose.onTouch(touch.x, touch.y)) {
					gameWorld.optionsDialog.btnOptionsClose.setPressed(true);
				}

				// check if touched on btnOptionsPlusMusic and set it pressed
				if (gameWorld.optionsDialog.btnOptionsPlusMusic.onTouch(touch.x, touch.y)) {
					gameWorld.optionsDialog.btnOptionsPlusMusic.setPressed(true);
				}

				// check if touched on btnOptionsMinusMusic and set it pressed
				if (gameWorld.optionsDialog.btnOptionsMinusMusic.onTouch(touch.x, touch.y)) {
					gameWorld.optionsDialog.btnOptionsMinusMusic.setPressed(true);
				}

				// check if touched on btnOptionsPlusSound and set it pressed
				if (gameWorld.optionsDialog.btnOptionsPlusSound.onTouch(touch.x, touch.y)) {
					gameWorld.optionsDialog.btnOptionsPlusSound.setPressed(true);
				}

				// check if touched on btnOptionsMinusSound and set it pressed
				if (gameWorld.optionsDialog.btnOptionsMinusSound.onTouch(touch.x, touch.y)) {
					gameWorld.optionsDialog.btnOptionsMinusSound.setPressed(true);
				}

			}

		}

		// Handle prelevel dialog screen touch events

		if (gameWorld.getGameState() == GameState.PRELEVEL_DIALOG) {

			// check if touched on btnPreLevelClose and set it pressed
			if (gameWorld.preLevelDialog.btnPreLevelClose.onTouch(touch.x, touch.y)) {
				gameWorld.preLevelDialog.btnPreLevelClose.setPressed(true);
			}

			// check if touched on btnPreLevelPlay and set it pressed
			if (gameWorld.preLevelDialog.btnPreLevelPlay.onTouch(touch.x, touch.y)) {
				gameWorld.preLevelDialog.btnPreLevelPlay.setPressed(true);
			}

		}

		// handle options dialog touch events

		if (gameWorld.isOptionsDialogShowing) {

			// check if touched on btnOptionsClose and set it pressed
			if (gameWorld.optionsDialog.btnOptionsClose.onTouch(touch.x, touch.y)) {
				gameWorld.optionsDialog.btnOptionsClose.setPressed(true);
			}

			// check if touched on btnOptionsPlusMusic and set it pressed
			if (gameWorld.optionsDialog.btnOptionsPlusMusic.onTouch(touch.x, touch.y)) {
				gameWorld.optionsDialog.btnOptionsPlusMusic.setPressed(true);
			}

			// check if touched on btnOptionsMinusMusic and set it pressed
			if (gameWorld.optionsDialog.btnOptionsMinusMusic.onTouch(touch.x, touch.y)) {
				gameWorld.optionsDialog.btnOptionsMinusMusic.setPressed(true);
			}

			// check if touched on btnOptionsPlusSound and set it pressed
			if (gameWorld.optionsDialog.btnOptionsPlusSound.onTouch(touch.x, touch.y)) {
				gameWorld.optionsDialog.btnOptionsPlusSound.setPressed(true);
			}

			// check if touched on btnOptionsMinusSound and set it pressed
			if (gameWorld.optionsDialog.btnOptionsMinusSound.onTouch(touch.x, touch.y)) {
				gameWorld.optionsDialog.btnOptionsMinusSound.setPressed(true);
			}

		}

		return true;
	}

	/**
	 * Hit test for the tile grid in world units. x must lie in [12.5, 292.5] and y in
	 * [startYPosition, startYPosition + 280]; the edges count as inside.
	 */
	private boolean touchedATile(float fingerX, float fingerY) {

		// Compute the offset from the top left of the grid
		float startYPosition = (Variables.V_GAMEHEIGHT - 455) * 0.5f;

		if (fingerX < 15.0F - 2.5F) {
			return false;
		}
		if (fingerX > 280.0F + 15.0F - 2.5F) {
			return false;
		}
		if (fingerY < startYPosition) {
			return false;
		}

		if (fingerY > 280.0F + startYPosition) {
			return false;
		}

		return true;
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {

		// Restore locations uninitialized
		camera.unproject(touch.set(screenX, screenY, 0));
		// Releasing the finger always ends the swipe, even if no swap happened.
		swipeFromRow = -1;
		swipeFromColumn = -1;

		// Handle splash screen touch events

		if (gameWorld.getGameState() == GameState.SPLASH) {

			if (gameWorld.btnPlay.isPressed()) {

				if (gameWorld.btnPlay.onTouch(touch.x, touch.y)) {
					// Acts only if the release is still inside the button. Dragging off cancels
					// the press, and pressed is cleared either way.
					gameWorld.showLevelSelection();
				}

				gameWorld.btnPlay.setPressed(false);
			}

		}

		// handle levelselection screen touch events

		if (gameWorld.getGameState() == GameState.LEVELSELECTION) {

			if (!gameWorld.isOptionsDialogShowing && !gameWorld.isInfoDialogShowing) {

				// check if pressed on a level button and started a level
				for (int i = 0; i < Variables.MAX_AMOUNT_OF_LEVEL; i++) {

					if (gameWorld.levelButtons[i].isPressed()) {

						if (gameWorld.levelButtons[i].onTouch(touch.x, touch.y)) {
							// Button indices start at 0 and level numbers at 1.
							gameWorld.startLevel(i + 1);
						}

						gameWorld.levelButtons[i].setPressed(false);

					}

				}

				if (gameWorld.btnNextLevelPage.isPressed()) {

					// Call the onTouch() to ensure we're still within the
					// button
					if (gameWorld.btnNextLevelPage.onTouch(touch.x, touch.y)) {

						// Pages are limited to 1 through 4, which at 20 per page covers the 80
						// level buttons.
						if ((Variables.LEVELPAGE + 1) <= Variables.NUM_LEVELPAGES) {
							Variables.LEVELPAGE++;
						}
					}

					gameWorld.btnNextLevelPage.setPressed(false);
				}

				if (gameWorld.btnPreviousLevelPage.isPressed()) {

					// Call the onTouch() to ensure we're still within the
					// button
					if (gameWorld.btnPreviousLevelPage.onTouch(touch.x, touch.y)) {

						if ((Variables.LEVELPAGE - 1) >= 1) {
							Variables.LEVELPAGE--;
						}
					}

					gameWorld.btnPreviousLevelPage.setPressed(false);
				}

				if (gameWorld.btnLevelScreenOptions.isPressed()) {

					// Call the onTouch() to ensure we're still within the
					// button
					if (gameWorld.btnLevelScreenOptions.onTouch(touch.x, touch.y)) {
						gameWorld.showOptionsDialog();
					}

					gameWorld.btnLevelScreenOptions.setPressed(false);
				}

				if (gameWorld.btnBackToSplash.isPressed()) {

					// Call the onTouch() to ensure we're still within the
					// button
					if (gameWorld.btnBackToSplash.onTouch(touch.x, touch.y)) {
						gameWorld.backToSplash();
					}

					gameWorld.btnBackToSplash.setPressed(false);
				}

				if (gameWorld.btnInfo.isPressed()) {

					// Call the onTouch() to ensure we're still within the
					// button
					if (gameWorld.btnInfo.onTouch(touch.x, touch.y)) {
						gameWorld.showInfoDialog();
					}

					gameWorld.btnInfo.setPressed(false);
				}

			}

			// check if pressed on btnInfoClose and close it
			if (gameWorld.isInfoDialogShowing) {

				if (gameWorld.infoDialog.btnInfoClose.isPressed()) {

					// Call the onTouch() to ensure we're still within the
					// button
					if (gameWorld.infoDialog.btnInfoClose.onTouch(touch.x, touch.y)) {
						gameWorld.closeInfoDialog();
					}

					gameWorld.infoDialog.btnInfoClose.setPressed(false);
				}
			}

			if (gameWorld.isOptionsDialogShowing) {

				if (gameWorld.optionsDialog.btnOptionsClose.isPressed()) {

					// Call the onTouch() to ensure we're still within the
					// button
					if (gameWorld.optionsDialog.btnOptionsClose.onTouch(touch.x, touch.y)) {
						gameWorld.closeOptionsDialog();
					}

					gameWorld.optionsDialog.btnOptionsClose.setPressed(false);
				}

				if (gameWorld.optionsDialog.btnOptionsPlusMusic.isPressed()) {

					// Call the onTouch() to ensure we're still within the
					// button
					if (gameWorld.optionsDialog.btnOptionsPlusMusic.onTouch(touch.x, touch.y)) {
						gameWorld.optionsDialog.increaseMusic();
					}

					gameWorld.optionsDialog.btnOptionsPlusMusic.setPressed(false);
				}

				if (gameWorld.optionsDialog.btnOptionsMinusMusic.isPressed()) {

					// Call the onTouch() to ensure we're still within the
					// button
					if (gameWorld.optionsDialog.btnOptionsMinusMusic.onTouch(touch.x, touch.y)) {
						gameWorld.optionsDialog.decreaseMusic();
					}

					gameWorld.optionsDialog.btnOptionsMinusMusic.setPressed(false);
				}

				if (gameWorld.optionsDialog.btnOptionsPlusSound.isPressed()) {

					// Call the onTouch() to ensure we're still within the
					// button
					if (gameWorld.optionsDialog.btnOptionsPlusSound.onTouch(touch.x, touch.y)) {
						gameWorld.optionsDialog.increaseSound();
					}

					gameWorld.optionsDialog.btnOptionsPlusSound.setPressed(false);
				}

				if (gameWorld.optionsDialog.btnOptionsMinusSound.isPressed()) {

					// Call the onTouch() to ensure we're still within the
					// button
					if (gameWorld.optionsDialog.btnOptionsMinusSound.onTouch(touch.x, touch.y)) {
						gameWorld.optionsDialog.decreaseSound();
					}

					gameWorld.optionsDialog.btnOptionsMinusSound.setPressed(false);
				}

			}

		}

		// Handle prelevel dialog screen touch events

		if (gameWorld.getGameState() == GameState.PRELEVEL_DIALOG) {

			if (gameWorld.preLevelDialog.btnPreLevelClose.isPressed()) {

				if (gameWorld.preLevelDialog.btnPreLevelClose.onTouch(touch.x, touch.y)) {

					// Close and Play both call closePreLevelDialog; only the value passed differs.
					gameWorld.closePreLevelDialog(0);
				}

				gameWorld.preLevelDialog.btnPreLevelClose.setPressed(false);
			}

			if (gameWorld.preLevelDialog.btnPreLevelPlay.isPressed()) {

				if (gameWorld.preLevelDialog.btnPreLevelPlay.onTouch(touch.x, touch.y)) {

					gameWorld.closePreLevelDialog(1);
				}

				gameWorld.preLevelDialog.btnPreLevelPlay.setPressed(false);
			}

		}

		// Handle running screen touch events

		if (gameWorld.getGameState() == GameState.RUNNING) {

			if (!gameWorld.isOptionsDialogShowing) {

				if (gameWorld.btnPause.isPressed()) {

					if (gameWorld.btnPause.onTouch(touch.x, touch.y)) {
						gameWorld.showPauseScreen();
					}

					gameWorld.btnPause.setPressed(false);
				}

				if (gameWorld.btnOptions.isPressed()) {

					if (gameWorld.btnOptions.onTouch(touch.x, touch.y)) {
						gameWorld.showOptionsDialog();
					}

					gameWorld.btnOptions.setPressed(false);
				}

			}

			// handle options dialog touch events

			if (gameWorld.isOptionsDialogShowing) {

				if (gameWorld.optionsDialog.btnOptionsClose.isPressed()) {

					if (gameWorld.optionsDialog.btnOptionsClose.onTouch(touch.x, touch.y)) {

						gameWorld.closeOptionsDialog();
					}

					gameWorld.optionsDialog.btnOptionsClose.setPressed(false);
				}

				if (gameWorld.optionsDialog.btnOptionsPlusMusic.isPressed()) {

					// Call the onTouch() to ensure we're still within the
					// button
					if (gameWorld.optionsDialog.btnOptionsPlusMusic.onTouch(touch.x, touch.y)) {
						gameWorld.optionsDialog.increaseMusic();
					}

					gameWorld.optionsDialog.btnOptionsPlusMusic.setPressed(false);
				}

				if (gameWorld.optionsDialog.btnOptionsMinusMusic.isPressed()) {

					// Call the onTouch() to ensure we're still within the
					// button
					if (gameWorld.optionsDialog.btnOptionsMinusMusic.onTouch(touch.x, touch.y)) {
						gameWorld.optionsDialog.decreaseMusic();
					}

					gameWorld.optionsDialog.btnOptionsMinusMusic.setPressed(false);
				}

				if (gameWorld.optionsDialog.btnOptionsPlusSound.isPressed()) {

					// Call the onTouch() to ensure we're still within the
					// button
					if (gameWorld.optionsDialog.btnOptionsPlusSound.onTouch(touch.x, touch.y)) {
						gameWorld.optionsDialog.increaseSound();
					}

					gameWorld.optionsDialog.btnOptionsPlusSound.setPressed(false);
				}

				if (gameWorld.optionsDialog.btnOptionsMinusSound.isPressed()) {

					// Call the onTouch() to ensure we're still within the
					// button
					if (gameWorld.optionsDialog.btnOptionsMinusSound.onTouch(touch.x, touch.y)) {
						gameWorld.optionsDialog.decreaseSound();
					}

					gameWorld.optionsDialog.btnOptionsMinusSound.setPressed(false);
				}

			}

		}

		// Handle pause screen touch events

		if (gameWorld.getGameState() == GameState.PAUSE) {

			if (gameWorld.pauseDialog.btnPauseClose.isPressed()) {

				if (gameWorld.pauseDialog.btnPauseClose.onTouch(touch.x, touch.y)) {

					gameWorld.closePauseScreen();

				}

				gameWorld.pauseDialog.btnPauseClose.setPressed(false);
			}

			if (gameWorld.pauseDialog.btnPauseContinue.isPressed()) {

				if (gameWorld.pauseDialog.btnPauseContinue.onTouch(touch.x, touch.y)) {
					gameWorld.closePauseScreen();
				}

				gameWorld.pauseDialog.btnPauseContinue.setPressed(false);
			}

			if (gameWorld.pauseDialog.btnPauseReplay.isPressed()) {

				if (gameWorld.pauseDialog.btnPauseReplay.onTouch(touch.x, touch.y)) {

					// start the current level again
					gameWorld.startLevel(gameWorld.level.currentLevel);

				}

				gameWorld.pauseDialog.btnPauseReplay.setPressed(false);
			}

			if (gameWorld.pauseDialog.btnPauseBackToLevelSelection.isPressed()) {

				if (gameWorld.pauseDialog.btnPauseBackToLevelSelection.onTouch(touch.x, touch.y)) {

					gameWorld.showLevelSelection();
				}

				gameWorld.pauseDialog.btnPauseBackToLevelSelection.setPressed(false);
			}

		}

		// Handle pregameover screen touch events

		if (gameWorld.getGameState() == GameState.PRE_GAMEOVER) {

			if (gameWorld.gameOverDialog2.btnOk.isPressed()) {

				// Call the onTouch() to ensure we're still within the
				// button
				if (gameWorld.gameOverDialog2.btnOk.onTouch(touch.x, touch.y)) {

					// Ok does not close this dialog here; it only sets the video ad flag.
					gameWorld.setShowVideoAd(true);
				}

				gameWorld.gameOverDialog2.btnOk.setPressed(false);
			}

			if (gameWorld.gameOverDialog2.btnCancel.isPressed()) {

				// Call the onTouch() to ensure we're still within the
				// button
				if (gameWorld.gameOverDialog2.btnCancel.onTouch(touch.x, touch.y)) {

					gameWorld.closePreGameOverScreen();
				}

				gameWorld.gameOverDialog2.btnCancel.setPressed(false);
			}

		}

		// Handle gameover/win screen touch events

		if (gameWorld.getGameState() == GameState.GAMEOVER) {

			if (gameWorld.isLevelWon) { // Gameover screen is completing a level

				if (gameWorld.gameOverDialog.btnNextLevel.isPressed()) {

					// Call the onTouch() to ensure we're still within the
					// button
					if (gameWorld.gameOverDialog.btnNextLevel.onTouch(touch.x, touch.y)) {

						gameWorld.startLevel(gameWorld.level.currentLevel);
					}

					gameWorld.gameOverDialog.btnNextLevel.setPressed(false);
				}

			} else { // Gameover screen is failing a level

				if (gameWorld.gameOverDialog.btnRetry.isPressed()) {

					// Call the onTouch() to ensure we're still within the
					// button
					if (gameWorld.gameOverDialog.btnRetry.onTouch(touch.x, touch.y)) {

						gameWorld.startLevel(gameWorld.level.currentLevel);
					}

					gameWorld.gameOverDialog.btnRetry.setPressed(false);
				}

			}

			if (gameWorld.gameOverDialog.btnBackToLevelSelection.isPressed()) {

				// Call the onTouch() to ensure we're still within the button
				if (gameWorld.gameOverDialog.btnBackToLevelSelection.onTouch(touch.x, touch.y)) {

					gameWorld.showLevelSelection();

				}

				gameWorld.gameOverDialog.btnBackToLevelSelection.setPressed(false);
			}

		}

		// This runs for every state. Buttons already handled in the RUNNING or LEVELSELECTION
		// blocks had pressed cleared there, so their action does not run twice.
		if (gameWorld.isOptionsDialogShowing) {

			if (gameWorld.optionsDialog.btnOptionsClose.isPressed()) {

				if (gameWorld.optionsDialog.btnOptionsClose.onTouch(touch.x, touch.y)) {
					gameWorld.closeOptionsDialog();
				}

				gameWorld.optionsDialog.btnOptionsClose.setPressed(false);
			}

			if (gameWorld.optionsDialog.btnOptionsPlusMusic.isPressed()) {

				// Call the onTouch() to ensure we're still within the
				// button
				if (gameWorld.optionsDialog.btnOptionsPlusMusic.onTouch(touch.x, touch.y)) {
					gameWorld.optionsDialog.increaseMusic();
				}

				gameWorld.optionsDialog.btnOptionsPlusMusic.setPressed(false);
			}

			if (gameWorld.optionsDialog.btnOptionsMinusMusic.isPressed()) {

				// Call the onTouch() to ensure we're still within the
				// button
				if (gameWorld.optionsDialog.btnOptionsMinusMusic.onTouch(touch.x, touch.y)) {
					gameWorld.optionsDialog.decreaseMusic();
				}

				gameWorld.optionsDialog.btnOptionsMinusMusic.setPressed(false);
			}

			if (gameWorld.optionsDialog.btnOptionsPlusSound.isPressed()) {

				// Call the onTouch() to ensure we're still within the
				// button
				if (gameWorld.optionsDialog.btnOptionsPlusSound.onTouch(touch.x, touch.y)) {
					gameWorld.optionsDialog.increaseSound();
				}

				gameWorld.optionsDialog.btnOptionsPlusSound.setPressed(false);
			}

			if (gameWorld.optionsDialog.btnOptionsMinusSound.isPressed()) {

				// Call the onTouch() to ensure we're still within the
				// button
				if (gameWorld.optionsDialog.btnOptionsMinusSound.onTouch(touch.x, touch.y)) {
					gameWorld.optionsDialog.decreaseSound();
				}

				gameWorld.optionsDialog.btnOptionsMinusSound.setPressed(false);
			}

		}

		return true;
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		// The state check comes after unproject, so touch is updated even when no swipe is
		// processed.
		camera.unproject(touch.set(screenX, screenY, 0));

		// Handle running screen touch events
		if (gameWorld.getGameState() == GameState.RUNNING) {
			// Ensure that user started the swipe on a valid tile
			if (swipeFromRow == -1 || swipeFromColumn == -1)
				return true;

			// The user is in the middle of recognizing a swipe
			swipeDeltaRow = touch.x;
			swipeDeltaColumn = touch.y;

			int horzDelta = 0, vertDelta = 0;
			// Moving 35 units (one cell) triggers a move. Horizontal is checked first, so a
			// diagonal drag past both thresholds becomes a horizontal swap. Only one axis moves
			// per swap.
			if (swipeStartPositionRow - swipeDeltaRow <= -Variables.TILE_WIDTH) // Right
				horzDelta = 1;
			else if (swipeStartPositionRow - swipeDeltaRow >= Variables.TILE_WIDTH) // Left
				horzDelta = -1;
			else if (swipeStartPositionColumn - swipeDeltaColumn <= -Variables.TILE_HEIGHT)
				vertDelta = 1;
			else if (swipeStartPositionColumn - swipeDeltaColumn >= Variables.TILE_HEIGHT)
				vertDelta = -1;

			// If user has actually moved then disable swipe recognition
			// and try the swap.
			if (horzDelta != 0 || vertDelta != 0) {
				// Any swipe past the threshold uses up the gesture, even if trySwap refuses it at
				// the grid edge.
				trySwap(horzDelta, vertDelta);

				// Throw away all swipe events until user starts a new swipe
				swipeFromRow = -1;
				// Resetting to -1 stops later drag events from sending more swaps until a new
				// touchDown lands on a tile.
				swipeFromColumn = -1;
			}
		}
		return true;
	}

	/**
	 * Builds a swap from the start cell to its neighbour in the given direction. horzDelta moves
	 * the Row index and vertDelta moves the Column index. The return value is always false, and no
	 * caller reads it.
	 */
	private boolean trySwap(int horzDelta, int vertDelta) {
		int swipeToColumn = swipeFromColumn + vertDelta;
		int swipeToRow = swipeFromRow + horzDelta;

		// If we swipe off the grid then just ignore it
		if (swipeToColumn < 0 || swipeToColumn >= Variables.NUM_COLUMNS || swipeToRow < 0 || swipeToRow >= Variables.NUM_ROWS)
			return false;

		// Swap the two tiles
		Tile fromTile = gameWorld.level.tileAtColumn(swipeFromColumn, swipeFromRow);
		// Empty cells (null tiles) on either end produce no swap and no sound.
		if (fromTile != null) {
			Tile toTile = gameWorld.level.tileAtColumn(swipeToColumn, swipeToRow);
			if (toTile != null) {
				Swap swap = new Swap();
				swap.tileA = fromTile;
				swap.tileB = toTile;

				// Decide whether it was a valid swap or not
				if (gameWorld.level.isPossibleSwap(swap)) {

					AssetLoader.sfx_validSwap.play(Variables.soundVolume); // play
																			// sfx

					gameWorld.startSwap(swap, true);
					// A move is counted only for swaps that isPossibleSwap accepts.
					gameWorld.decrementMoves();
				} else {

					AssetLoader.sfx_invalidSwap.play(Variables.soundVolume); // play
																				// sfx
					gameWorld.startSwap(swap, false);
				}
			}
		}
		return false;
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		return false;
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		return false;
	}

}
