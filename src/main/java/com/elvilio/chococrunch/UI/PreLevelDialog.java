/*
 * Shows the panel that appears before a level starts. It dims the screen with a black overlay and
 * slides in the dialog background, bar, stars, labels, buttons and a centred row of goal tiles
 * from the left. The texts show the level number, time limit, target score and per-tile goals read
 * from gameWorld.level. Callers run refresh to load the level data, then setAnimation("fadeIn") to
 * move everything off-screen and start the slide, then call update each frame and draw. Each
 * element has a resting position (the …OrigPos fields) and a live position (the …Pos fields), and
 * only the x values ever change.
 */
package com.elvilio.chococrunch.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.GameWorld_And_Renderer.GameWorld;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

import java.text.DecimalFormat;

public class PreLevelDialog {

	/**
	 * moveSpeed is the x step per unit of delta. amountMoved totals the distance slid so far in
	 * the current animation. dlgAlpha is the current opacity of the black overlay.
	 */
	private float moveSpeed, dlgAlpha, dlgAlphaSpeed, amountMoved;
	/**
	 * Resting positions when the dialog is fully shown. The y values are offsets down from the
	 * dialog's top edge, which sits at V_GAMEHEIGHT minus half of the height the dialog leaves
	 * free.
	 */
	private Vector2 backgroundPreLevelOrigPos, btnPreLevelCloseOrigPos,
			btnPreLevelPlayOrigPos, labelPreLevelWhichLevelOrigPos, labelPreLevelTargetOrigPos, labelPreLevelTimeOrigPos, labelPreLevelScoreOrigPos, preLevelTileInfoOrigPos, barOrigPos,
			star1OrigPos, star2OrigPos, star3OrigPos;
	/**
	 * Live positions that draw and the slide animation use. They start 305 units left of their
	 * resting x, for example 22.5 - 305 = -282.5 for the background.
	 */
	private Vector2 backgroundPreLevelPos, btnPreLevelClosePos,
			btnPreLevelPlayPos, labelPreLevelWhichLevelPos, labelPreLevelTargetPos, labelPreLevelTimePos, labelPreLevelScorePos, preLevelTileInfoPos, barPos,
			star1Pos, star2Pos, star3Pos;
	public CenteredText labelPreLevelWhichLevel, labelPreLevelTarget, labelPreLevelTime, labelPreLevelScore;
	public SimpleButton btnPreLevelClose, btnPreLevelPlay;
	/**
	 * Ten slots, one for each kind of goal refresh can list: six tile kinds plus coins, jellys,
	 * strawberries and coffee beans. The array therefore has room for every goal at once.
	 */
	public PreLevelTileInfo[] preLevelTileInfo = new PreLevelTileInfo[10];
	/**
	 * Number of slots refresh filled. Loops that move the tile row only touch slots below this
	 * count.
	 */
	private int numOfTilesToCollect;
	private GameWorld gameWorld;
	private DecimalFormat df;
	public boolean isAnimating;

	public PreLevelDialog(GameWorld myGameWorld) {

		gameWorld = myGameWorld;

		// The dialog is centred vertically, with its bottom at (V_GAMEHEIGHT -
		// PRELEVEL_DLG_HEIGHT) * 0.5.
		backgroundPreLevelOrigPos = new Vector2(22.5f,
				(Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f);
		btnPreLevelCloseOrigPos = new Vector2(229.5f,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 55);
		btnPreLevelPlayOrigPos = new Vector2(122.5f,
				(Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f + 20);
		labelPreLevelWhichLevelOrigPos = new Vector2(22.5f,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 105);
		labelPreLevelTargetOrigPos = new Vector2(22.5f,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 175);
		labelPreLevelTimeOrigPos = new Vector2(22.5f,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 280);
		labelPreLevelScoreOrigPos = new Vector2(22.5f,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 310);
		preLevelTileInfoOrigPos = new Vector2(0,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 220);
		barOrigPos = new Vector2(42.5f,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 240);
		star1OrigPos = new Vector2(97.5f,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 130);
		star2OrigPos = new Vector2(137.5f,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 130);
		star3OrigPos = new Vector2(177.5f,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 130);

		// Each live x starts off-screen to the left, so the first frames before any reset do not
		// show the dialog in place.
		backgroundPreLevelPos = new Vector2(-282.5f,
				(Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f);
		btnPreLevelClosePos = new Vector2(-75.5f,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 55);
		btnPreLevelPlayPos = new Vector2(-182.5f,
				(Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f + 20);
		labelPreLevelWhichLevelPos = new Vector2(-282.5f,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 105);
		labelPreLevelTargetPos = new Vector2(-282.5f,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 175);
		labelPreLevelTimePos = new Vector2(-282.5f,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 280);
		labelPreLevelScorePos = new Vector2(-282.5f,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 310);
		preLevelTileInfoPos = new Vector2(-Variables.V_GAMEWIDTH,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 220);
		barPos = new Vector2(-262.5f,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 240);
		star1Pos = new Vector2(-207.5f,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 130);
		star2Pos = new Vector2(-167.5f,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 130);
		star3Pos = new Vector2(-127.5f,
				Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.PRELEVEL_DLG_HEIGHT) * 0.5f
						- 130);

		labelPreLevelWhichLevel = new CenteredText(
				labelPreLevelWhichLevelPos.x, labelPreLevelWhichLevelPos.y,
				Variables.PRELEVEL_DLG_WIDTH, 70, AssetLoader.fntLabelWhichLevelGameUI);
		// The texts set in the constructor are placeholders that refresh overwrites.
		labelPreLevelWhichLevel.setText("Level 1");

		labelPreLevelTarget = new CenteredText(labelPreLevelTargetPos.x,
				labelPreLevelTargetPos.y, Variables.PRELEVEL_DLG_WIDTH, 40,
				AssetLoader.fntLabelStandardPreLevelUI);
		labelPreLevelTarget.setText("Target");

		labelPreLevelTime = new CenteredText(labelPreLevelTimePos.x,
				labelPreLevelTimePos.y, Variables.PRELEVEL_DLG_WIDTH, 40,
				AssetLoader.fntLabelStandardPreLevelUI);
		labelPreLevelTime.setText("Time =  1:20");
		
		labelPreLevelScore = new CenteredText(labelPreLevelScorePos.x,
				labelPreLevelScorePos.y, Variables.PRELEVEL_DLG_WIDTH, 40,
				AssetLoader.fntLabelStandardPreLevelUI);
		labelPreLevelScore.setText("Score =  239320");

		btnPreLevelClose = new SimpleButton(btnPreLevelClosePos.x,
				btnPreLevelClosePos.y, Variables.BTN_PRELEVEL_CLOSE_WIDTH, Variables.BTN_PRELEVEL_CLOSE_HEIGHT, AssetLoader.btnClose);
		// The close button is drawn without a background behind its image.
		btnPreLevelClose.hasBackground = false;

		btnPreLevelPlay = new SimpleButton(btnPreLevelPlayPos.x,
				btnPreLevelPlayPos.y, Variables.BTN_PRELEVEL_PLAY_WIDTH, Variables.BTN_PRELEVEL_PLAY_HEIGHT, AssetLoader.btnPlay);

		// Every slot is created at the same off-screen spot. refresh later spreads the active
		// slots into a row.
		for (int i = 0; i < preLevelTileInfo.length; i++) {
			preLevelTileInfo[i] = new PreLevelTileInfo(preLevelTileInfoPos.x,
					preLevelTileInfoPos.y);
		}

		// Groups thousands with commas, so a target score of 239320 is shown as "239,320".
		df = new DecimalFormat("#,###");

		// Speed is distance over duration. The background must travel 22.5 - (-282.5) = 305 units
		// in DLG_FADE_IN_DURATION. The leading -1 turns the negative difference into a positive,
		// rightward step.
		moveSpeed = -1 * ((backgroundPreLevelPos.x - backgroundPreLevelOrigPos.x) / Variables.DLG_FADE_IN_DURATION);
		// Alpha would climb by 0.8 over the slide, but fadeIn stops it at DLG_BACKGROUND_ALPHA.
		dlgAlphaSpeed = 0.8f / Variables.DLG_FADE_IN_DURATION;

	}

	public void draw(SpriteBatch batcher) {

		// Tints the full-screen black overlay with dlgAlpha and keeps the batch's current colour
		// channels. Alpha is put back to 1 right after, so the dialog parts drawn later are
		// opaque.
		batcher.setColor(batcher.getColor().r, batcher.getColor().g,
				batcher.getColor().b, dlgAlpha);
		batcher.draw(AssetLoader.black, 0, 0, Variables.V_GAMEWIDTH, Variables.V_GAMEHEIGHT);
		batcher.setColor(batcher.getColor().r, batcher.getColor().g,
				batcher.getColor().b, 1f);

		// The background, bar and stars are drawn straight from their Vector2 positions. The
		// buttons and labels keep their own x, which is why fadeIn has to push new values into
		// them.
		batcher.draw(AssetLoader.backgroundPreLevel, backgroundPreLevelPos.x,
				backgroundPreLevelPos.y, Variables.PRELEVEL_DLG_WIDTH, Variables.PRELEVEL_DLG_HEIGHT);

		btnPreLevelClose.draw(batcher);
		btnPreLevelPlay.draw(batcher);
		labelPreLevelWhichLevel.draw(batcher);
		labelPreLevelTarget.draw(batcher);
		labelPreLevelTime.draw(batcher);
		labelPreLevelScore.draw(batcher);
		batcher.draw(AssetLoader.bar, barPos.x, barPos.y, Variables.PRELEVEL_BAR_WIDTH, Variables.PRELEVEL_BAR_HEIGHT);
		
		// On the highest unlocked level the player has not yet earned stars, so three empty stars
		// are drawn. On earlier levels green, yellow and red stars are drawn instead.
		if (gameWorld.level.currentLevel == gameWorld.level.highestLevelUnlocked) {
			batcher.draw(AssetLoader.starEmpty, star1Pos.x, star1Pos.y, Variables.PRELEVEL_STAR_SIZE, Variables.PRELEVEL_STAR_SIZE);
			batcher.draw(AssetLoader.starEmpty, star2Pos.x, star2Pos.y, Variables.PRELEVEL_STAR_SIZE, Variables.PRELEVEL_STAR_SIZE);
			batcher.draw(AssetLoader.starEmpty, star3Pos.x, star3Pos.y, Variables.PRELEVEL_STAR_SIZE, Variables.PRELEVEL_STAR_SIZE);
		} else {
			batcher.draw(AssetLoader.starGreen, star1Pos.x, star1Pos.y, Variables.PRELEVEL_STAR_SIZE, Variables.PRELEVEL_STAR_SIZE);
			batcher.draw(AssetLoader.starYellow, star2Pos.x, star2Pos.y, Variables.PRELEVEL_STAR_SIZE, Variables.PRELEVEL_STAR_SIZE);
			batcher.draw(AssetLoader.starRed, star3Pos.x, star3Pos.y, Variables.PRELEVEL_STAR_SIZE, Variables.PRELEVEL_STAR_SIZE);
		}

		// All ten slots are drawn, but cleared slots have tileID 0 and draw nothing.
		for (int i = 0; i < preLevelTileInfo.length; i++) {
			preLevelTileInfo[i].draw(batcher);
		}
		
	}

	public void refresh() {
		updatePreLevelWhichLevel("Level " + gameWorld.level.currentLevel);
		
		if(gameWorld.level.isTargetLevel){
			// Time and score lines are blanked when the level does not use them, so text left over
			// from the previous level does not remain.
			labelPreLevelScore.setText("Score = " + df.format(gameWorld.level.targetScore));
		}else{
			labelPreLevelScore.setText("");
		}
		
		if(gameWorld.level.isTimeLevel){
			String time = "Time = " + gameWorld.level.minutes + ":" + gameWorld.level.seconds;
			// Pads single-digit seconds. For example, 1 minute and 5 seconds becomes "Time =
			// 1:05", while 1:20 stays unchanged.
			if(gameWorld.level.seconds < 10){
				time = "Time = " + gameWorld.level.minutes + ":0" + gameWorld.level.seconds;
			}
			labelPreLevelTime.setText(time);
		}else{
			labelPreLevelTime.setText("");
		}
		
		// Goals are gathered in a fixed order, and each goal the level has takes the next free
		// slot. Codes 1 to 6 are tile kinds, and 40, 50, 60 and 70 pick the special images in
		// PreLevelTileInfo.
		numOfTilesToCollect = 0;
		
		int[] whichTilesToCollect = new int[10];
		int[] howManyTilesToCollect = new int[10];

		int counter = 0;
		
		// The first goal can only land in slot 0, so counter is set to 1 directly instead of being
		// incremented.
		if(gameWorld.level.numTile1 > 0){
			whichTilesToCollect[0] = 1;
			howManyTilesToCollect[0] = gameWorld.level.numTile1;
			counter = 1;
			numOfTilesToCollect++;
		}
		if(gameWorld.level.numTile2 > 0){
			whichTilesToCollect[counter] = 2;
			howManyTilesToCollect[counter] = gameWorld.level.numTile2;
			counter++;
			numOfTilesToCollect++;
		}
		if(gameWorld.level.numTile3 > 0){
			whichTilesToCollect[counter] = 3;
			howManyTilesToCollect[counter] = gameWorld.level.numTile3;
			counter++;
			numOfTilesToCollect++;
		}
		if(gameWorld.level.numTile4 > 0){
			whichTilesToCollect[counter] = 4;
			howManyTilesToCollect[counter] = gameWorld.level.numTile4;
			counter++;
			numOfTilesToCollect++;
		}
		if(gameWorld.level.numTile5 > 0){
			whichTilesToCollect[counter] = 5;
			howManyTilesToCollect[counter] = gameWorld.level.numTile5;
			counter++;
			numOfTilesToCollect++;
		}
		if(gameWorld.level.numTile6 > 0){
			whichTilesToCollect[counter] = 6;
			howManyTilesToCollect[counter] = gameWorld.level.numTile6;
			counter++;
			numOfTilesToCollect++;
		}
		// Coins, jellys, strawberries and coffee beans use codes 40, 50, 60 and 70 rather than 7
		// to 10. PreLevelTileInfo draws any code below 10 from its tiles array.
		if(gameWorld.level.maxCoins > 0){
			whichTilesToCollect[counter] = 40;
			howManyTilesToCollect[counter] = gameWorld.level.maxCoins;
			counter++;
			numOfTilesToCollect++;
		}
		if(gameWorld.level.maxJellys > 0){
			whichTilesToCollect[counter] = 50;
			howManyTilesToCollect[counter] = gameWorld.level.maxJellys;
			counter++;
			numOfTilesToCollect++;
		}
		if(gameWorld.level.maxStrawBerrys > 0){
			whichTilesToCollect[counter] = 60;
			howManyTilesToCollect[counter] = gameWorld.level.maxStrawBerrys;
			counter++;
			numOfTilesToCollect++;
		}
		if(gameWorld.level.maxCoffeeBeans > 0){
			whichTilesToCollect[counter] = 70;
			howManyTilesToCollect[counter] = gameWorld.level.maxCoffeeBeans;
			counter++;
			numOfTilesToCollect++;
		}
		
		// Clears every slot first so goals from a previously shown level are not drawn.
		for (int i = 0; i < preLevelTileInfo.length; i++) {
			preLevelTileInfo[i].setInActive();
		}
		
		// Centres the row. For example, with 3 goals the row is 3 * PRELEVEL_TILE_SIZE wide and
		// starts at half of the width left over. The live x is the same point moved V_GAMEWIDTH to
		// the left, off-screen.
		preLevelTileInfoOrigPos.x = (Variables.V_GAMEWIDTH - (numOfTilesToCollect * Variables.PRELEVEL_TILE_SIZE)) * 0.5f;
		preLevelTileInfoPos.x = ((Variables.V_GAMEWIDTH - (numOfTilesToCollect * Variables.PRELEVEL_TILE_SIZE)) * 0.5f) - Variables.V_GAMEWIDTH;
		
		for (int i = 0; i < numOfTilesToCollect; i++) {
			// Slots are laid side by side, PRELEVEL_TILE_SIZE apart, starting from the row's left
			// edge.
			preLevelTileInfo[i].setX(preLevelTileInfoPos.x + i * Variables.PRELEVEL_TILE_SIZE);
			preLevelTileInfo[i].setTileID(whichTilesToCollect[i]);
			preLevelTileInfo[i].setText(""+ howManyTilesToCollect[i]);
		}
	}
	
	private void updatePreLevelWhichLevel(String text) {
		labelPreLevelWhichLevel.setText(text);
	}
	
	public void update(float delta) {

		// Nothing moves unless setAnimation("fadeIn") has set isAnimating.
		if (isAnimating) {
			fadeIn(delta);
		}
	}

	private void fadeIn(float delta) {

		// Every element moves by the same step so the layout inside the dialog stays intact while
		// it slides.
		backgroundPreLevelPos.x += moveSpeed * delta;
		barPos.x += moveSpeed * delta;
		star1Pos.x += moveSpeed * delta;
		star2Pos.x += moveSpeed * delta;
		star3Pos.x += moveSpeed * delta;

		btnPreLevelClosePos.x += moveSpeed * delta;
		btnPreLevelPlayPos.x += moveSpeed * delta;
		labelPreLevelWhichLevelPos.x += moveSpeed * delta;
		labelPreLevelTargetPos.x += moveSpeed * delta;
		labelPreLevelTimePos.x += moveSpeed * delta;
		labelPreLevelScorePos.x += moveSpeed * delta;
		preLevelTileInfoPos.x += moveSpeed * delta;

		// The buttons and labels hold their own x, so each new live x has to be pushed into them
		// or they would stay behind.
		btnPreLevelClose.setX(btnPreLevelClosePos.x);
		btnPreLevelPlay.setX(btnPreLevelPlayPos.x);
		labelPreLevelWhichLevel.setX(labelPreLevelWhichLevelPos.x);
		labelPreLevelTarget.setX(labelPreLevelTargetPos.x);
		labelPreLevelTime.setX(labelPreLevelTimePos.x);
		labelPreLevelScore.setX(labelPreLevelScorePos.x);

		for (int i = 0; i < numOfTilesToCollect; i++) {
			preLevelTileInfo[i].setX(preLevelTileInfoPos.x + i * Variables.PRELEVEL_TILE_SIZE);
		}

		// Overlay opacity rises alongside the slide and is clamped at DLG_BACKGROUND_ALPHA.
		dlgAlpha += dlgAlphaSpeed * delta;

		if (dlgAlpha >= Variables.DLG_BACKGROUND_ALPHA) {
			dlgAlpha = Variables.DLG_BACKGROUND_ALPHA;
		}

		// Once the total distance reaches V_GAMEWIDTH the slide ends. The last frame's step can
		// carry elements past their resting x.
		amountMoved += moveSpeed * delta;

		if (amountMoved >= Variables.V_GAMEWIDTH) {
			// Snapping each x to its resting value removes that overshoot, so the dialog always
			// ends exactly in place.
			backgroundPreLevelPos.x = backgroundPreLevelOrigPos.x;
			barPos.x = barOrigPos.x;
			star1Pos.x = star1OrigPos.x;
			star2Pos.x = star2OrigPos.x;
			star3Pos.x = star3OrigPos.x;
			btnPreLevelClosePos.x = btnPreLevelCloseOrigPos.x;
			btnPreLevelPlayPos.x = btnPreLevelPlayOrigPos.x;
			labelPreLevelWhichLevelPos.x = labelPreLevelWhichLevelOrigPos.x;
			labelPreLevelTargetPos.x = labelPreLevelTargetOrigPos.x;
			labelPreLevelTimePos.x = labelPreLevelTimeOrigPos.x;
			labelPreLevelScorePos.x = labelPreLevelScoreOrigPos.x;
			preLevelTileInfoPos.x = preLevelTileInfoOrigPos.x;

			btnPreLevelClose.setX(btnPreLevelClosePos.x);
			btnPreLevelPlay.setX(btnPreLevelPlayPos.x);
			labelPreLevelWhichLevel.setX(labelPreLevelWhichLevelPos.x);
			labelPreLevelTarget.setX(labelPreLevelTargetPos.x);
			labelPreLevelTime.setX(labelPreLevelTimePos.x);
			labelPreLevelScore.setX(labelPreLevelScorePos.x);
			for (int i = 0; i < numOfTilesToCollect; i++) {
				preLevelTileInfo[i].setX(preLevelTileInfoPos.x + i * Variables.PRELEVEL_TILE_SIZE);
			}

			dlgAlpha = Variables.DLG_BACKGROUND_ALPHA;

			// Clearing the flag stops update from calling fadeIn again until the next
			// setAnimation.
			isAnimating = false;
		}
	}

	public void setAnimation(String anim) {
		// Only "fadeIn" starts an animation; any other string is ignored. Resetting amountMoved to
		// 0 lets the end-of-slide test run again from the start.
		if (anim.equals("fadeIn")) {
			resetPositions();
			amountMoved = 0;
			isAnimating = true;
		}
	}

	/**
	 * Places every element V_GAMEWIDTH left of its resting x and hides the overlay. The tile loop
	 * uses numOfTilesToCollect, so refresh has to run before this for the current level's goal row
	 * to move.
	 */
	public void resetPositions() {
		backgroundPreLevelPos.x = backgroundPreLevelOrigPos.x - Variables.V_GAMEWIDTH;
		barPos.x = barOrigPos.x - Variables.V_GAMEWIDTH;
		star1Pos.x = star1OrigPos.x - Variables.V_GAMEWIDTH;
		star2Pos.x = star2OrigPos.x - Variables.V_GAMEWIDTH;
		star3Pos.x = star3OrigPos.x - Variables.V_GAMEWIDTH;
		btnPreLevelClosePos.x = btnPreLevelCloseOrigPos.x - Variables.V_GAMEWIDTH;
		btnPreLevelPlayPos.x = btnPreLevelPlayOrigPos.x - Variables.V_GAMEWIDTH;
		labelPreLevelWhichLevelPos.x = labelPreLevelWhichLevelOrigPos.x - Variables.V_GAMEWIDTH;
		labelPreLevelTargetPos.x = labelPreLevelTargetOrigPos.x - Variables.V_GAMEWIDTH;
		labelPreLevelTimePos.x = labelPreLevelTimeOrigPos.x - Variables.V_GAMEWIDTH;
		labelPreLevelScorePos.x = labelPreLevelScoreOrigPos.x - Variables.V_GAMEWIDTH;
		preLevelTileInfoPos.x = preLevelTileInfoOrigPos.x - Variables.V_GAMEWIDTH;

		btnPreLevelClose.setX(btnPreLevelClosePos.x);
		btnPreLevelPlay.setX(btnPreLevelPlayPos.x);
		labelPreLevelWhichLevel.setX(labelPreLevelWhichLevelPos.x);
		labelPreLevelTarget.setX(labelPreLevelTargetPos.x);
		labelPreLevelTime.setX(labelPreLevelTimePos.x);
		labelPreLevelScore.setX(labelPreLevelScorePos.x);
		for (int i = 0; i < numOfTilesToCollect; i++) {
			preLevelTileInfo[i].setX(preLevelTileInfoPos.x + i * Variables.PRELEVEL_TILE_SIZE);
		}
		dlgAlpha = 0f;
	}
}
