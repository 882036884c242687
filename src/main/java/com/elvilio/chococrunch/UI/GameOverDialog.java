/*
 * Draws the end-of-level dialog and slides it in from the left. Each element keeps a resting
 * position (the Orig vectors) and a current position; only the x of the current position ever
 * changes. setAnimation("fadeIn") rewinds every element one view width to the left and makes the
 * overlay transparent. After that, each update call moves all elements right together and raises
 * the dark overlay's alpha, until the total distance reaches V_GAMEWIDTH; then everything snaps to
 * its resting spot. draw reads gameWorld.isLevelWon every frame to pick the win or loss content,
 * so the caller needs to call update and draw each frame.
 */
package com.elvilio.chococrunch.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.GameWorld_And_Renderer.GameWorld;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

public class GameOverDialog {
	//The game world
	GameWorld gameWorld;
	/**
	 * This public flag is read by update; it stays false until setAnimation("fadeIn") and is
	 * cleared again when the slide completes.
	 */
	public boolean isAnimating;
	private Vector2 backgroundOrigPos, btnNextLevelOrigPos, btnRetryOrigPos, btnBackToLevelSelectionOrigPos;
	private Vector2 labelYouWinOrigPos, labelYouLostOrigPos, star1OrigPos, star2OrigPos, star3OrigPos;
	private Vector2 backgroundPos, btnNextLevelPos, btnRetryPos, btnBackToLevelSelectionPos;
	private Vector2 labelYouWinPos, labelYouLostPos, star1Pos, star2Pos, star3Pos;
	public SimpleButton btnNextLevel, btnRetry, btnBackToLevelSelection; 
	public CenteredText labelYouWin, labelYouLost;
	/**
	 * moveSpeed and dlgAlphaSpeed are fixed in the constructor; dlgAlpha and amountMoved track
	 * animation progress, and setAnimation and resetPositions rewind them.
	 */
	private float moveSpeed, dlgAlphaSpeed, dlgAlpha, amountMoved;
	
	public GameOverDialog(GameWorld gameWorld) {
		this.gameWorld = gameWorld;
		
		// This centres the panel: x = 305 / 2 - 270 / 2 = 17.5 and y = (V_GAMEHEIGHT - 260) / 2,
		// so the panel's top edge lies that same margin below V_GAMEHEIGHT.
		this.backgroundOrigPos = new Vector2((Variables.V_GAMEWIDTH  * 0.5f) - (Variables.DLG_GAMEOVER_WIDTH * 0.5f), (Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f);
		// The next-level button ends 3.5 units left of the panel centre, at x = 17.5 + 135 - 65 -
		// 3.5 = 84, and sits 30 units above the panel bottom.
		this.btnNextLevelOrigPos = new Vector2(backgroundOrigPos.x + (Variables.DLG_GAMEOVER_WIDTH * 0.5f) - Variables.BTN_GAMEOVER_NEXT_WIDTH - 3.5f, ((Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f) + 30);
		// Retry shares the next-level spot; draw shows only one of the two.
		this.btnRetryOrigPos = new Vector2(backgroundOrigPos.x + (Variables.DLG_GAMEOVER_WIDTH * 0.5f) - Variables.BTN_GAMEOVER_NEXT_WIDTH - 3.5f, ((Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f) + 30);
		// The back button starts 3.5 units right of centre, at x = 156, which leaves a 7-unit gap
		// between the pair.
		this.btnBackToLevelSelectionOrigPos = new Vector2(backgroundOrigPos.x + (Variables.DLG_GAMEOVER_WIDTH * 0.5f) + 3.5f, ((Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f) + 30);
		
		// The labels start at the panel's left edge and are given the panel width below, so they
		// span the panel; y is 75 below the panel top.
		this.labelYouWinOrigPos = new Vector2((Variables.V_GAMEWIDTH  * 0.5f) - (Variables.DLG_GAMEOVER_WIDTH * 0.5f), Variables.V_GAMEHEIGHT - ((Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f) - 75);
		this.labelYouLostOrigPos = new Vector2((Variables.V_GAMEWIDTH  * 0.5f) - (Variables.DLG_GAMEOVER_WIDTH * 0.5f), Variables.V_GAMEHEIGHT - ((Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f) - 75);
		
		// Three 40-unit stars sit side by side at x = 92.5, 132.5 and 172.5, together covering
		// 92.5 to 212.5 around the view centre of 152.5, 135 units below the panel top.
		this.star1OrigPos = new Vector2((Variables.V_GAMEWIDTH  * 0.5f) - (Variables.GAMEOVER_STAR_SIZE * 1.5f), Variables.V_GAMEHEIGHT - ((Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f) - 135);
		this.star2OrigPos = new Vector2((Variables.V_GAMEWIDTH  * 0.5f) - (Variables.GAMEOVER_STAR_SIZE * 0.5f), Variables.V_GAMEHEIGHT - ((Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f) - 135);
		this.star3OrigPos = new Vector2((Variables.V_GAMEWIDTH  * 0.5f) + (Variables.GAMEOVER_STAR_SIZE * 0.5f), Variables.V_GAMEHEIGHT - ((Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f) - 135);
		
		// Start positions lie one game width to the left of the final positions
		this.backgroundPos = new Vector2(backgroundOrigPos.x - Variables.V_GAMEWIDTH, (Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f);
		// This is derived from the already shifted backgroundPos, so the button starts at 84 - 305
		// = -221.
		this.btnNextLevelPos = new Vector2(backgroundPos.x + (Variables.DLG_GAMEOVER_WIDTH * 0.5f) - Variables.BTN_GAMEOVER_NEXT_WIDTH - 3.5f, ((Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f) + 30);
		this.btnRetryPos = new Vector2(backgroundPos.x + (Variables.DLG_GAMEOVER_WIDTH * 0.5f) - Variables.BTN_GAMEOVER_NEXT_WIDTH - 3.5f, ((Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f) + 30);
		this.btnBackToLevelSelectionPos = new Vector2(backgroundPos.x + (Variables.DLG_GAMEOVER_WIDTH * 0.5f) + 3.5f, ((Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f) + 30);
		
		this.labelYouWinPos = new Vector2(labelYouWinOrigPos.x - Variables.V_GAMEWIDTH, Variables.V_GAMEHEIGHT - ((Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f) - 75);
		this.labelYouLostPos = new Vector2(labelYouLostOrigPos.x - Variables.V_GAMEWIDTH, Variables.V_GAMEHEIGHT - ((Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f) - 75);
		
		this.star1Pos = new Vector2(star1OrigPos.x - Variables.V_GAMEWIDTH, Variables.V_GAMEHEIGHT - ((Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f) - 135);
		this.star2Pos = new Vector2(star2OrigPos.x - Variables.V_GAMEWIDTH, Variables.V_GAMEHEIGHT - ((Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f) - 135);
		this.star3Pos = new Vector2(star3OrigPos.x - Variables.V_GAMEWIDTH, Variables.V_GAMEHEIGHT - ((Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f) - 135);
		
		//Dialog buttons and labels
		btnNextLevel = new SimpleButton(btnNextLevelPos.x, btnNextLevelPos.y, Variables.BTN_GAMEOVER_NEXT_WIDTH, Variables.BTN_GAMEOVER_NEXT_HEIGHT, AssetLoader.btnPlay);
		btnRetry = new SimpleButton(btnRetryPos.x, btnRetryPos.y, Variables.BTN_GAMEOVER_NEXT_WIDTH, Variables.BTN_GAMEOVER_NEXT_HEIGHT, AssetLoader.btnReplay);
		btnBackToLevelSelection = new SimpleButton(btnBackToLevelSelectionPos.x, btnBackToLevelSelectionPos.y, Variables.BTN_GAMEOVER_BACKTOLEVELSELECTION_WIDTH, Variables.BTN_GAMEOVER_BACKTOLEVELSELECTION_HEIGHT, AssetLoader.btnMenu);
		
		labelYouWin = new CenteredText(labelYouWinPos.x, labelYouWinPos.y, Variables.DLG_GAMEOVER_WIDTH, 50, AssetLoader.fntLabelWhichLevelGameUI);
		labelYouWin.setText("You win!");
		labelYouLost = new CenteredText(labelYouLostPos.x, labelYouLostPos.y, Variables.DLG_GAMEOVER_WIDTH, 50, AssetLoader.fntLabelWhichLevelGameUI);
		labelYouLost.setText("You lost!");
		
		// This is the rightward speed that covers the 305-unit offset in DLG_FADE_IN_DURATION:
		// -(-305 / 0.3) ≈ 1016.7 units per second.
		moveSpeed = ((backgroundPos.x - backgroundOrigPos.x) / Variables.DLG_FADE_IN_DURATION) * -1;
		// The background reaches its full alpha in half of the fade-in duration
		dlgAlphaSpeed = (Variables.DLG_BACKGROUND_ALPHA / (Variables.DLG_FADE_IN_DURATION * 0.5f));
	}
	
	public void draw( SpriteBatch batch ) {
		// The batch's RGB is kept and only dlgAlpha is applied, to the full-view black quad that
		// dims the game behind the dialog.
		batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, dlgAlpha);
		batch.draw(AssetLoader.black, 0, 0, Variables.V_GAMEWIDTH, Variables.V_GAMEHEIGHT);
		// Alpha goes back to 1 before the panel is drawn so the panel, labels, buttons and stars
		// are not translucent; the batch is left at alpha 1 whatever it held before.
		batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1);
		batch.draw(AssetLoader.backgroundGameOver, backgroundPos.x, backgroundPos.y, Variables.DLG_GAMEOVER_WIDTH, Variables.DLG_GAMEOVER_HEIGHT);
		// A win draws the win label, the next-level button and the starGreen, starYellow and
		// starRed textures; a loss draws the lost label, the retry button and starEmpty in the
		// same three slots.
		if(gameWorld.isLevelWon) {
			labelYouWin.draw(batch);
			btnNextLevel.draw(batch);
			batch.draw(AssetLoader.starGreen, star1Pos.x, star1Pos.y, Variables.GAMEOVER_STAR_SIZE, Variables.GAMEOVER_STAR_SIZE);
			batch.draw(AssetLoader.starYellow, star2Pos.x, star2Pos.y, Variables.GAMEOVER_STAR_SIZE, Variables.GAMEOVER_STAR_SIZE);
			batch.draw(AssetLoader.starRed, star3Pos.x, star3Pos.y, Variables.GAMEOVER_STAR_SIZE, Variables.GAMEOVER_STAR_SIZE);
		} else {
			labelYouLost.draw(batch);
			btnRetry.draw(batch);
			batch.draw(AssetLoader.starEmpty, star1Pos.x, star1Pos.y, Variables.GAMEOVER_STAR_SIZE, Variables.GAMEOVER_STAR_SIZE);
			batch.draw(AssetLoader.starEmpty, star2Pos.x, star2Pos.y, Variables.GAMEOVER_STAR_SIZE, Variables.GAMEOVER_STAR_SIZE);
			batch.draw(AssetLoader.starEmpty, star3Pos.x, star3Pos.y, Variables.GAMEOVER_STAR_SIZE, Variables.GAMEOVER_STAR_SIZE);
		}
		// The back button is drawn in both outcomes.
		btnBackToLevelSelection.draw(batch);
	}
	
	public void update( float delta ) {
		// When isAnimating is false this does nothing, so positions stay wherever fadeIn or
		// resetPositions last left them.
		if (isAnimating) fadeIn(delta);
	}
	
	/**GAMEOVER DIALOG**/
	private void fadeIn(float delta) {
		// Move all elements in
		backgroundPos.x += moveSpeed * delta;
		// Every element moves by the same step, so the layout relative to the panel holds
		// throughout the slide.
		star1Pos.x += moveSpeed * delta;
		star2Pos.x += moveSpeed * delta;
		star3Pos.x += moveSpeed * delta;
		btnNextLevelPos.x += moveSpeed * delta;
		btnRetryPos.x += moveSpeed * delta;
		btnBackToLevelSelectionPos.x += moveSpeed * delta;
		labelYouWinPos.x += moveSpeed * delta;
		labelYouLostPos.x += moveSpeed * delta;
		
		// Move all the buttons
		btnNextLevel.setX(btnNextLevelPos.x);
		// Buttons and labels keep their own x, so each step must pass it on; updating only the
		// Vector2 fields would leave them behind.
		btnRetry.setX(btnRetryPos.x);
		btnBackToLevelSelection.setX(btnBackToLevelSelectionPos.x);
		
		// Move all the labels
		labelYouWin.setX(labelYouWinPos.x);
		labelYouLost.setX(labelYouLostPos.x);
		
		// Fade the dialog background in
		dlgAlpha += dlgAlphaSpeed * delta;
		// At about 2.67 per second the alpha reaches 0.4 after 0.15 s, half the slide, and is
		// clamped there.
		if (dlgAlpha >= Variables.DLG_BACKGROUND_ALPHA) {
			dlgAlpha = Variables.DLG_BACKGROUND_ALPHA;
		}
		
		// When an animation is over, reset all vars and set the correct booleans
		this.amountMoved += moveSpeed * delta;
		
		// The last step usually overshoots. With a delta of 0.04 each step is about 40.7, so 7
		// steps reach 284.7 and the 8th reaches 325.3; the reset below snaps every element back to
		// its resting x.
		if (amountMoved >= Variables.V_GAMEWIDTH) {
			backgroundPos.x = backgroundOrigPos.x;
			star1Pos.x = star1OrigPos.x;
			star2Pos.x = star2OrigPos.x;
			star3Pos.x = star3OrigPos.x;
			btnNextLevelPos.x = btnNextLevelOrigPos.x;
			btnRetryPos.x = btnRetryOrigPos.x;
			btnBackToLevelSelectionPos.x = btnBackToLevelSelectionOrigPos.x;
			labelYouWinPos.x = labelYouWinOrigPos.x;
			labelYouLostPos.x = labelYouLostOrigPos.x;
			btnNextLevel.setX(btnNextLevelPos.x);
			btnRetry.setX(btnRetryPos.x);
			btnBackToLevelSelection.setX(btnBackToLevelSelectionPos.x);
			labelYouWin.setX(labelYouWinPos.x);
			labelYouLost.setX(labelYouLostPos.x);
			// Full alpha is forced even if the slide ends before the clamp above has applied.
			dlgAlpha = Variables.DLG_BACKGROUND_ALPHA;
			isAnimating = false;
		}
	}
	
	/**
	 * Only "fadeIn" starts an animation; any other string is ignored, and a null argument throws a
	 * NullPointerException from equals.
	 */
	public void setAnimation(String anim){
		if (anim.equals("fadeIn")) {
			// Positions and alpha are rewound and amountMoved is zeroed before the flag is set.
			// Without this, an amountMoved left at 305 or more by a previous run would end the
			// next slide on its first update.
			resetPositions();
			amountMoved = 0;
			isAnimating = true;
		}
	}
	
	/**
	 * This puts every element one view width left of its resting x and zeroes the overlay alpha;
	 * it leaves isAnimating and amountMoved unchanged.
	 */
	public void resetPositions(){
		backgroundPos.x = backgroundOrigPos.x - Variables.V_GAMEWIDTH;
		star1Pos.x = star1OrigPos.x - Variables.V_GAMEWIDTH;
		star2Pos.x = star2OrigPos.x - Variables.V_GAMEWIDTH;
		star3Pos.x = star3OrigPos.x - Variables.V_GAMEWIDTH;
		btnNextLevelPos.x = btnNextLevelOrigPos.x - Variables.V_GAMEWIDTH;
		btnRetryPos.x = btnRetryOrigPos.x - Variables.V_GAMEWIDTH;
		btnBackToLevelSelectionPos.x = btnBackToLevelSelectionOrigPos.x - Variables.V_GAMEWIDTH;
		labelYouWinPos.x = labelYouWinOrigPos.x - Variables.V_GAMEWIDTH;
		labelYouLostPos.x = labelYouLostOrigPos.x - Variables.V_GAMEWIDTH;
		btnNextLevel.setX(btnNextLevelPos.x);
		btnRetry.setX(btnRetryPos.x);
		btnBackToLevelSelection.setX(btnBackToLevelSelectionPos.x);
		labelYouWin.setX(labelYouWinPos.x);
		labelYouLost.setX(labelYouLostPos.x);
		dlgAlpha = 0;
	}
	
}
