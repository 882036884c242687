/*
 * Shows an options panel with music and sound level controls that slides in from the left over a
 * darkening overlay. Each element has a resting position (the Orig vectors) and a moving position.
 * resetPositions shifts every moving x one V_GAMEWIDTH to the left and clears the overlay, and
 * setAnimation calls it before starting the slide. Each update call then pushes all moving x
 * values right by the same step until the distance travelled reaches V_GAMEWIDTH. draw reads only
 * the moving positions and button objects, so update must run each frame for the slide to appear,
 * and the bar counts feed the shared Variables volumes as tenths.
 */
package com.elvilio.chococrunch.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

public class OptionsDialog {
	
	/**
	 * Distance travelled in the current slide, tracked apart from any element's x so the end test
	 * is the same for all of them; setAnimation zeroes it.
	 */
	private float amountMoved;
	/**
	 * Overlay opacity read by draw; a float field starts at 0, rises during the slide and is
	 * capped at DLG_BACKGROUND_ALPHA.
	 */
	private float dlgAlpha;
	
	// unchanged positions
	private Vector2 backgroundOrigPos = new Vector2(
			12.5f,
			(Variables.V_GAMEHEIGHT - Variables.DIALOG_OPTIONS_HEIGHT) * 0.5f);
	/**
	 * Y values are measured down from the panel's top edge: V_GAMEHEIGHT minus the bottom margin
	 * gives that top, then a fixed offset is subtracted, so the close button sits 53 below it and
	 * the music row 150 below it.
	 */
	private Vector2 btnOptionsCloseOrigPos = new Vector2(
			237.5f,
			(Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DIALOG_OPTIONS_HEIGHT) * 0.5f - 53));
	private Vector2 btnOptionsPlusMusicOrigPos = new Vector2(
			207.5f,
			(Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DIALOG_OPTIONS_HEIGHT) * 0.5f - 150));
	/**
	 * The sound row shares the music row's x and sits a further 40 lower; draw uses the same 40 to
	 * place the sound bars.
	 */
	private Vector2 btnOptionsPlusSoundOrigPos = new Vector2(
			207.5f,
			(Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DIALOG_OPTIONS_HEIGHT) * 0.5f - 150 - 40));
	private Vector2 btnOptionsMinusMusicOrigPos = new Vector2(
			67.5f,
			(Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DIALOG_OPTIONS_HEIGHT) * 0.5f - 150));
	private Vector2 btnOptionsMinusSoundOrigPos = new Vector2(
			67.5f,
			(Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DIALOG_OPTIONS_HEIGHT) * 0.5f - 150 - 40));
	private Vector2 labelOptionsOrigPos = new Vector2(
			12.5f,
			(Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DIALOG_OPTIONS_HEIGHT) * 0.5f - 90));
	private Vector2 barOrigPos = new Vector2(
			102.5f,
			(Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DIALOG_OPTIONS_HEIGHT) * 0.5f - 150));
	
	// changing positions for the animation
	private Vector2 backgroundPos = new Vector2(
			-292.5f,
			(Variables.V_GAMEHEIGHT - Variables.DIALOG_OPTIONS_HEIGHT) * 0.5f);
	/**
	 * Each starting x is its resting x minus 305 (for example 237.5 - 305 = -67.5), which keeps
	 * the panel fully left of the screen until a slide begins.
	 */
	private Vector2 btnOptionsClosePos = new Vector2(
			-67.5f,
			(Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DIALOG_OPTIONS_HEIGHT) * 0.5f - 53));
	private Vector2 btnOptionsPlusMusicPos = new Vector2(
			-97.5f,
			(Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DIALOG_OPTIONS_HEIGHT) * 0.5f - 150));
	private Vector2 btnOptionsPlusSoundPos = new Vector2(
			-97.5f,
			(Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DIALOG_OPTIONS_HEIGHT) * 0.5f - 150 - 40));
	private Vector2 btnOptionsMinusMusicPos = new Vector2(
			-237.5f,
			(Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DIALOG_OPTIONS_HEIGHT) * 0.5f - 150));
	private Vector2 btnOptionsMinusSoundPos = new Vector2(
			-237.5f,
			(Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DIALOG_OPTIONS_HEIGHT) * 0.5f - 150 - 40));
	private Vector2 labelOptionsPos = new Vector2(
			-292.5f,
			(Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DIALOG_OPTIONS_HEIGHT) * 0.5f - 90));
	private Vector2 barPos = new Vector2(
			-202.5f,
			(Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DIALOG_OPTIONS_HEIGHT) * 0.5f - 150));

	/**
	 * Read by update; setAnimation sets it and fadeIn clears it when the slide ends.
	 */
	public boolean isAnimating;

	/**
	 * Built in a field initializer, which works because btnOptionsClosePos is declared above it
	 * and Java runs field initializers in declaration order.
	 */
	public SimpleButton btnOptionsClose = new SimpleButton(btnOptionsClosePos.x, btnOptionsClosePos.y,
			40, 40, AssetLoader.btnClose);
	public SimpleButton btnOptionsPlusMusic;
	public SimpleButton btnOptionsPlusSound;
	public SimpleButton btnOptionsMinusMusic;
	public SimpleButton btnOptionsMinusSound;
	private CenteredText labelOptions;
	
	/**
	 * Filled bar count, kept between 0 and 10 by the increase and decrease methods.
	 */
	public int musicBars;
	public int soundBars;
	
	private float moveSpeed;
	private float dlgAlphaSpeed;
	
	/**
	 * Builds the controls at their off-screen start x and writes the default levels to Variables,
	 * so the shared volumes match the shown bars from the start.
	 */
	public OptionsDialog() {
		btnOptionsClose.hasBackground = false;
		
		btnOptionsPlusMusic = new SimpleButton(btnOptionsPlusMusicPos.x, btnOptionsPlusMusicPos.y,
				Variables.BTN_PLUS_WIDTH, Variables.BTN_PLUS_HEIGHT, AssetLoader.btnPlus);
		btnOptionsPlusMusic.hasBackground = false;
		
		btnOptionsPlusSound = new SimpleButton(btnOptionsPlusSoundPos.x, btnOptionsPlusSoundPos.y,
				Variables.BTN_PLUS_WIDTH, Variables.BTN_PLUS_HEIGHT, AssetLoader.btnPlus);
		btnOptionsPlusSound.hasBackground = false;
		
		btnOptionsMinusMusic = new SimpleButton(btnOptionsMinusMusicPos.x, btnOptionsMinusMusicPos.y,
				30, 30, AssetLoader.btnMinus);
		btnOptionsMinusMusic.hasBackground = false;
		
		btnOptionsMinusSound = new SimpleButton(btnOptionsMinusSoundPos.x, btnOptionsMinusSoundPos.y,
				30, 30, AssetLoader.btnMinus);
		btnOptionsMinusSound.hasBackground = false;
		
		labelOptions = new CenteredText(labelOptionsPos.x, labelOptionsPos.y,
				Variables.DIALOG_OPTIONS_WIDTH, 50, AssetLoader.fntLabelWhichLevelGameUI);
		labelOptions.setText("Options");
		
		musicBars = 4;
		soundBars = 3;
		
		// With 3 and 4 bars this gives a sound volume of 0.3 and a music volume of 0.4.
		Variables.soundVolume = soundBars / 10f;
		Variables.musicVolume = musicBars / 10f;
		
		// Start and resting x differ by -305, so the negated quotient is a positive speed of 305 /
		// DLG_FADE_IN_DURATION units per second, moving elements rightward.
		moveSpeed = (backgroundPos.x - backgroundOrigPos.x) / Variables.DLG_FADE_IN_DURATION * -1;
		// Overlay opacity gained per second of delta; fadeIn clamps the result.
		dlgAlphaSpeed = 2.6666665f;
	}
	
	public void draw(SpriteBatch batch) {
		// Draw Overlay
		batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, dlgAlpha);
		batch.draw(AssetLoader.black, 0, 0, Variables.V_GAMEWIDTH, Variables.V_GAMEHEIGHT);
		// Restores full alpha so everything after the overlay is drawn opaque; the batch tint's
		// RGB is kept.
		batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1);
		
		batch.draw(AssetLoader.backgroundGameOver, backgroundPos.x, backgroundPos.y, Variables.DIALOG_OPTIONS_WIDTH, Variables.DIALOG_OPTIONS_HEIGHT);
		btnOptionsClose.draw(batch);
		labelOptions.draw(batch);
		
		// Ten slots per row; slot i is filled when i is below the bar count, so with musicBars 4
		// slots 0 to 3 are filled and 4 to 9 are empty.
		for(int i = 0; i < 10; i++) {
			float x = barPos.x + i * Variables.SYMBOL_BAR_WIDTH;
			float y = barPos.y;
			if(i >= musicBars)
				batch.draw(AssetLoader.symbolBarEmpty, x, y, Variables.SYMBOL_BAR_WIDTH, Variables.SYMBOL_BAR_HEIGHT);
			else
				batch.draw(AssetLoader.symbolBarFilled, x, y, Variables.SYMBOL_BAR_WIDTH, Variables.SYMBOL_BAR_HEIGHT);
			if(i >= soundBars)
				batch.draw(AssetLoader.symbolBarEmpty, x, y - 40, Variables.SYMBOL_BAR_WIDTH, Variables.SYMBOL_BAR_HEIGHT);
			else
				batch.draw(AssetLoader.symbolBarFilled, x, y - 40, Variables.SYMBOL_BAR_WIDTH, Variables.SYMBOL_BAR_HEIGHT);
		}
		
		btnOptionsPlusMusic.draw(batch);
		btnOptionsPlusSound.draw(batch);
		btnOptionsMinusMusic.draw(batch);
		btnOptionsMinusSound.draw(batch);
		
		// The icons take the buttons' current x, so they slide with the buttons without needing
		// positions of their own.
		batch.draw(AssetLoader.symbolMusic, btnOptionsMinusMusic.getX() - 30, btnOptionsMinusMusic.getY(), 30, 30);
		batch.draw(AssetLoader.symbolSound, btnOptionsMinusSound.getX() - 30, btnOptionsMinusSound.getY(), 30, 30);
	}
	
	/**
	 * Capped at 10; the volume is reapplied even at the cap, and goes both to Variables and to the
	 * playing background music.
	 */
	public void increaseMusic() {
		if(musicBars < 10)
			musicBars += 1;
		Variables.musicVolume = musicBars / 10f;
		AssetLoader.backgroundMusic.setVolume(Variables.musicVolume);
	}
	
	public void decreaseMusic() {
		if(musicBars > 0)
			musicBars -= 1;
		Variables.musicVolume = musicBars / 10f;
		AssetLoader.backgroundMusic.setVolume(Variables.musicVolume);
	}
	
	/**
	 * Only Variables.soundVolume changes; no sound object is touched here.
	 */
	public void increaseSound() {
		if(soundBars < 10)
			soundBars += 1;
		Variables.soundVolume = soundBars / 10f;
	}
	
	public void decreaseSound() {
		if(soundBars > 0)
			soundBars -= 1;
		Variables.soundVolume = soundBars / 10f;
	}
	
	/**
	 * Advances the slide only; while isAnimating is false a call does nothing.
	 */
	public void update(float delta) {
		if(isAnimating)
			fadeIn(delta);
	}
	
	/**
	 * Moves every element by the same moveSpeed * delta step so the layout stays intact; if the
	 * speed were 610 and delta 0.1, each x would move 61.
	 */
	private void fadeIn(float delta) {
		backgroundPos.x += moveSpeed * delta;
		barPos.x += moveSpeed * delta;
		
		btnOptionsClosePos.x += moveSpeed * delta;
		btnOptionsPlusMusicPos.x += moveSpeed * delta;
		btnOptionsPlusSoundPos.x += moveSpeed * delta;
		btnOptionsMinusMusicPos.x += moveSpeed * delta;
		btnOptionsMinusSoundPos.x += moveSpeed * delta;
		
		labelOptionsPos.x += moveSpeed * delta;
		
		btnOptionsClose.setX(btnOptionsClosePos.x);
		btnOptionsPlusMusic.setX(btnOptionsPlusMusicPos.x);
		btnOptionsPlusSound.setX(btnOptionsPlusSoundPos.x);
		btnOptionsMinusMusic.setX(btnOptionsMinusMusicPos.x);
		btnOptionsMinusSound.setX(btnOptionsMinusSoundPos.x);
		
		labelOptions.setX(labelOptionsPos.x);
		
		// Alpha and distance grow from the same delta at separate speeds, so the overlay may reach
		// its cap before the slide ends.
		dlgAlpha += dlgAlphaSpeed * delta;
		amountMoved += moveSpeed * delta;
		
		if(dlgAlpha >= Variables.DLG_BACKGROUND_ALPHA)
			dlgAlpha = Variables.DLG_BACKGROUND_ALPHA;
		
		// V_GAMEWIDTH matches the offset used in resetPositions, so the slide stops after exactly that
		// much travel. A large delta can overshoot, which is why every x is snapped back to its
		// Orig value here rather than left where it landed.
		if(amountMoved >= Variables.V_GAMEWIDTH) {
			// the animation is done, reset the positions to their regular ones
			// and set the overlay alpha to 0.4f
			backgroundPos.x = backgroundOrigPos.x;
			barPos.x = barOrigPos.x;
			
			btnOptionsClosePos.x = btnOptionsCloseOrigPos.x;
			btnOptionsPlusMusicPos.x = btnOptionsPlusMusicOrigPos.x;
			btnOptionsPlusSoundPos.x = btnOptionsPlusSoundOrigPos.x;
			btnOptionsMinusMusicPos.x = btnOptionsMinusMusicOrigPos.x;
			btnOptionsMinusSoundPos.x = btnOptionsMinusSoundOrigPos.x;
			
			labelOptionsPos.x = labelOptionsOrigPos.x;
			
			btnOptionsClose.setX(btnOptionsClosePos.x);
			btnOptionsPlusMusic.setX(btnOptionsPlusMusicPos.x);
			btnOptionsPlusSound.setX(btnOptionsPlusSoundPos.x);
			btnOptionsMinusMusic.setX(btnOptionsMinusMusicPos.x);
			btnOptionsMinusSound.setX(btnOptionsMinusSoundPos.x);
			
			labelOptions.setX(labelOptionsPos.x);
			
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
		// Only "fadeIn" is acted on; any other string does nothing, and a null anim throws
		// NullPointerException. Positions are reset before isAnimating is set, so the first update
		// starts off-screen.
		if(anim.equals("fadeIn")) {
			resetPositions();
			amountMoved = 0f;
			isAnimating = true;
		}
	}
	
	/**
	 * Places every element one V_GAMEWIDTH left of its resting x and zeroes the overlay. The
	 * button and label objects are updated too, since draw uses their own x rather than these
	 * vectors.
	 */
	public void resetPositions() {
		backgroundPos.x = backgroundOrigPos.x - Variables.V_GAMEWIDTH;
		barPos.x = barOrigPos.x - Variables.V_GAMEWIDTH;
		
		btnOptionsClosePos.x = btnOptionsCloseOrigPos.x - Variables.V_GAMEWIDTH;
		btnOptionsPlusMusicPos.x = btnOptionsPlusMusicOrigPos.x - Variables.V_GAMEWIDTH;
		btnOptionsPlusSoundPos.x = btnOptionsPlusSoundOrigPos.x - Variables.V_GAMEWIDTH;
		btnOptionsMinusMusicPos.x = btnOptionsMinusMusicOrigPos.x - Variables.V_GAMEWIDTH;
		btnOptionsMinusSoundPos.x = btnOptionsMinusSoundOrigPos.x - Variables.V_GAMEWIDTH;
		
		labelOptionsPos.x = labelOptionsOrigPos.x - Variables.V_GAMEWIDTH;
		
		btnOptionsClose.setX(btnOptionsClosePos.x);
		btnOptionsPlusMusic.setX(btnOptionsPlusMusicPos.x);
		btnOptionsPlusSound.setX(btnOptionsPlusSoundPos.x);
		btnOptionsMinusMusic.setX(btnOptionsMinusMusicPos.x);
		btnOptionsMinusSound.setX(btnOptionsMinusSoundPos.x);
		
		labelOptions.setX(labelOptionsPos.x);
		
		dlgAlpha = 0f;
	}
}
