/*
 * Shows a pause panel with a title, a close button and three action buttons that slides in from
 * the left over a darkening overlay. Each element keeps a resting position and a moving one.
 * resetPositions shifts every moving x one V_GAMEWIDTH left and zeroes the overlay, and
 * setAnimation calls it before starting the slide. update then steps all moving x values right
 * each frame until the distance travelled reaches V_GAMEWIDTH, then snaps them to rest.
 */
package com.elvilio.chococrunch.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

public class PauseDialog {
	
	/**
	 * Distance travelled in the current slide; setAnimation zeroes it and fadeIn compares it with
	 * V_GAMEWIDTH.
	 */
	private float amountMoved;
	private float dlgAlpha;
	
	// unchanged positions
	private Vector2 backgroundOrigPos = new Vector2(
			22.5f,
			(Variables.V_GAMEHEIGHT - Variables.PAUSE_DLG_HEIGHT) * 0.5f);
	private Vector2 labelPauseDlgOrigPos = new Vector2(
			22.5f,
			(Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PAUSE_DLG_HEIGHT) * 0.5f - 83));
	private Vector2 btnPauseCloseOrigPos = new Vector2(
			228.5f,
			(Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PAUSE_DLG_HEIGHT) * 0.5f - 55));
	/**
	 * The three bottom buttons sit 35 above the panel's bottom edge, spaced 67 apart in x (55.5,
	 * 122.5, 189.5).
	 */
	private Vector2 btnPauseContinueOrigPos = new Vector2(
			55.5f,
			((Variables.V_GAMEHEIGHT - Variables.PAUSE_DLG_HEIGHT) * 0.5f + 35));
	private Vector2 btnPauseReplayOrigPos = new Vector2(
			122.5f,
			((Variables.V_GAMEHEIGHT - Variables.PAUSE_DLG_HEIGHT) * 0.5f + 35));
	private Vector2 btnPauseBackToLevelSelectionOrigPos = new Vector2(
			189.5f,
			((Variables.V_GAMEHEIGHT - Variables.PAUSE_DLG_HEIGHT) * 0.5f + 35));
	
	// changing positions for the animation
	private Vector2 backgroundPos = new Vector2(
			-282.5f,
			(Variables.V_GAMEHEIGHT - Variables.PAUSE_DLG_HEIGHT) * 0.5f);
	/**
	 * Each starting x is its resting x minus 305, for example 22.5 - 305 = -282.5 and 189.5 - 305
	 * = -115.5.
	 */
	private Vector2 labelPauseDlgPos = new Vector2(
			-282.5f,
			(Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PAUSE_DLG_HEIGHT) * 0.5f - 83));
	private Vector2 btnPauseClosePos = new Vector2(
			-76.5f,
			(Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PAUSE_DLG_HEIGHT) * 0.5f - 55));
	private Vector2 btnPauseContinuePos = new Vector2(
			-249.5f,
			((Variables.V_GAMEHEIGHT - Variables.PAUSE_DLG_HEIGHT) * 0.5f + 35));
	private Vector2 btnPauseReplayPos = new Vector2(
			-182.5f,
			((Variables.V_GAMEHEIGHT - Variables.PAUSE_DLG_HEIGHT) * 0.5f + 35));
	private Vector2 btnPauseBackToLevelSelectionPos = new Vector2(
			-115.5f,
			((Variables.V_GAMEHEIGHT - Variables.PAUSE_DLG_HEIGHT) * 0.5f + 35));

	public boolean isAnimating;

	/**
	 * Unlike the buttons, the label is built at its resting x, so it shows there until
	 * resetPositions moves it off-screen with the rest.
	 */
	public CenteredText labelPauseDlg = new CenteredText(labelPauseDlgOrigPos.x,
			labelPauseDlgOrigPos.y, Variables.PAUSE_DLG_WIDTH, 45, AssetLoader.fntLabelWhichLevelGameUI);
	public SimpleButton btnPauseClose;
	public SimpleButton btnPauseContinue;
	public SimpleButton btnPauseReplay;
	public SimpleButton btnPauseBackToLevelSelection;
	
	private float moveSpeed;
	private float dlgAlphaSpeed;
	
	/**
	 * Creates the buttons at their off-screen start x; only the close button has its background
	 * turned off.
	 */
	public PauseDialog() {
		labelPauseDlg.setText("Pause");
		
		btnPauseClose = new SimpleButton(btnPauseClosePos.x, btnPauseClosePos.y,
				Variables.BTN_PAUSE_CLOSE_WIDTH, Variables.BTN_PAUSE_CLOSE_HEIGHT, AssetLoader.btnClose);
		btnPauseClose.hasBackground = false;
		
		btnPauseContinue = new SimpleButton(btnPauseContinuePos.x,
				btnPauseContinuePos.y, Variables.BTN_PAUSE_STD_WIDTH, Variables.BTN_PAUSE_STD_HEIGHT, AssetLoader.btnPlay);
		
		btnPauseReplay = new SimpleButton(btnPauseReplayPos.x,
				btnPauseReplayPos.y, Variables.BTN_PAUSE_STD_WIDTH, Variables.BTN_PAUSE_STD_HEIGHT, AssetLoader.btnReplay);
		
		btnPauseBackToLevelSelection = new SimpleButton(btnPauseBackToLevelSelectionPos.x,
				btnPauseBackToLevelSelectionPos.y, Variables.BTN_PAUSE_STD_WIDTH, Variables.BTN_PAUSE_STD_HEIGHT, AssetLoader.btnMenu);
		
		// Start and resting x differ by -305, so the negated quotient is a positive speed of 305 /
		// DLG_FADE_IN_DURATION units per second.
		moveSpeed = (backgroundPos.x - backgroundOrigPos.x) / Variables.DLG_FADE_IN_DURATION * -1;
		dlgAlphaSpeed = 2.6666665f;
	}

	public void draw(SpriteBatch batch) {
		// Overlay drawen
		batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, dlgAlpha);
		batch.draw(AssetLoader.black, 0, 0, Variables.V_GAMEWIDTH, Variables.V_GAMEHEIGHT);
		// Restores full alpha, keeping the tint's RGB, so the panel and buttons are drawn opaque
		// over the overlay.
		batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1);
		
		// Rest drawen
		batch.draw(AssetLoader.backgroundPause, backgroundPos.x,
				backgroundPos.y, Variables.PAUSE_DLG_WIDTH, Variables.PAUSE_DLG_HEIGHT);
		labelPauseDlg.draw(batch);
		btnPauseClose.draw(batch);
		btnPauseContinue.draw(batch);
		btnPauseReplay.draw(batch);
		btnPauseBackToLevelSelection.draw(batch);
	}
	
	/**
	 * Does nothing unless a slide is running.
	 */
	public void update(float delta) {
		if(isAnimating)
			fadeIn(delta);
	}
	
	/**
	 * Moves all elements by the same step so the panel keeps its layout, and pushes the moved x
	 * into the label and buttons, which draw their own positions.
	 */
	private void fadeIn(float delta) {
		backgroundPos.x += moveSpeed * delta;
		
		labelPauseDlgPos.x += moveSpeed * delta;
		
		btnPauseClosePos.x += moveSpeed * delta;
		btnPauseContinuePos.x += moveSpeed * delta;
		btnPauseReplayPos.x += moveSpeed * delta;
		btnPauseBackToLevelSelectionPos.x += moveSpeed * delta;
		
		labelPauseDlg.setX(labelPauseDlgPos.x);
		btnPauseClose.setX(btnPauseClosePos.x);
		btnPauseContinue.setX(btnPauseContinuePos.x);
		btnPauseReplay.setX(btnPauseReplayPos.x);
		btnPauseBackToLevelSelection.setX(btnPauseBackToLevelSelectionPos.x);
		
		// Opacity rises at its own rate and is clamped below, so it can reach its cap before the
		// slide ends.
		dlgAlpha += dlgAlphaSpeed * delta;
		amountMoved += moveSpeed * delta;
		
		if(dlgAlpha >= Variables.DLG_BACKGROUND_ALPHA)
			dlgAlpha = Variables.DLG_BACKGROUND_ALPHA;
		
		// V_GAMEWIDTH equals the offset in resetPositions. The overshoot from the last frame is discarded
		// by snapping every x back to its Orig value.
		if(amountMoved >= Variables.V_GAMEWIDTH) {
			// the animation is done, reset the positions to their regular ones
			// and set the overlay alpha to 0.4f
			backgroundPos.x = backgroundOrigPos.x;
			
			labelPauseDlgPos.x = labelPauseDlgOrigPos.x;
			
			btnPauseClosePos.x = btnPauseCloseOrigPos.x;
			btnPauseContinuePos.x = btnPauseContinueOrigPos.x;
			btnPauseReplayPos.x = btnPauseReplayOrigPos.x;
			btnPauseBackToLevelSelectionPos.x = btnPauseBackToLevelSelectionOrigPos.x;
			
			labelPauseDlg.setX(labelPauseDlgPos.x);
			btnPauseClose.setX(btnPauseClosePos.x);
			btnPauseContinue.setX(btnPauseContinuePos.x);
			btnPauseReplay.setX(btnPauseReplayPos.x);
			btnPauseBackToLevelSelection.setX(btnPauseBackToLevelSelectionPos.x);
			
			dlgAlpha = Variables.DLG_BACKGROUND_ALPHA;
			
			isAnimating = false;
		}
	}
	
	/**
	 * Possible values:
	 * - fadeIn
	 * @param anim
	 */
	public void setAnimation(String anim) {
		// Only "fadeIn" starts anything; other strings are ignored and null throws
		// NullPointerException. Positions are reset first, so the slide always begins off-screen
		// even if one was already running.
		if(anim.equals("fadeIn")) {
			resetPositions();
			amountMoved = 0f;
			isAnimating = true;
		}
	}
	
	/**
	 * Puts every element one V_GAMEWIDTH left of rest and syncs the label and buttons, so a fresh
	 * slide starts hidden with no overlay.
	 */
	public void resetPositions() {
		backgroundPos.x = backgroundOrigPos.x - Variables.V_GAMEWIDTH;
		
		labelPauseDlgPos.x = labelPauseDlgOrigPos.x - Variables.V_GAMEWIDTH;
		
		btnPauseClosePos.x = btnPauseCloseOrigPos.x - Variables.V_GAMEWIDTH;
		btnPauseContinuePos.x = btnPauseContinueOrigPos.x - Variables.V_GAMEWIDTH;
		btnPauseReplayPos.x = btnPauseReplayOrigPos.x - Variables.V_GAMEWIDTH;
		btnPauseBackToLevelSelectionPos.x = btnPauseBackToLevelSelectionOrigPos.x - Variables.V_GAMEWIDTH;
		
		labelPauseDlg.setX(labelPauseDlgPos.x);
		btnPauseClose.setX(btnPauseClosePos.x);
		btnPauseContinue.setX(btnPauseContinuePos.x);
		btnPauseReplay.setX(btnPauseReplayPos.x);
		btnPauseBackToLevelSelection.setX(btnPauseBackToLevelSelectionPos.x);
		
		dlgAlpha = 0f;
	}
}
