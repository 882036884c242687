package com.elvilio.chococrunch.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

/**
 * Draws a score progress bar whose line slides toward the fraction of the target score reached,
 * capped at the full width of 104.
 */
public class ScoreBar {

	//VARIABLES
	Vector2 scoreBarBackPos;
	float scoreBarBackWidth;
	float scoreBarBackHeight;
	
	Vector2 scoreBarLinePos;
	float scoreBarLineWidth; //full width of the line bar when the score target is reached
	float scoreBarLineHeight;
	
	float lineWidth;
	float scoreBarLineTargetWidth;//width the line will end up at after animating
	float deltaWidth; //change in width per second added frame by frame to lineWidth
	boolean isAnimating; // used for sliding up the score
	
	float srcWidth;
	float srcHeight;
	
	//CONSTRUCTOR
	public ScoreBar() {
		
		scoreBarBackPos = new Vector2();
		scoreBarBackPos.x = 10;
		scoreBarBackPos.y = Variables.V_GAMEHEIGHT - Variables.TOPLEFT_HEIGHT - 55 - 13;
		
		scoreBarBackWidth = Variables.HUDBAR_SCORE_WIDTH;
		scoreBarBackHeight = 13;
		
		
		scoreBarLinePos = new Vector2();
		scoreBarLinePos.x = 13;
		scoreBarLinePos.y = Variables.V_GAMEHEIGHT - Variables.TOPLEFT_HEIGHT - 55 - 13 + 4;
		
		scoreBarLineWidth = 104; //constant
		scoreBarLineHeight = 5;
		
		//Save width and height of image
		srcWidth = AssetLoader.scoreBarLine.getRegionWidth();
		srcHeight = AssetLoader.scoreBarLine.getRegionHeight();
		
	}
	
	
	//METHODS
	public void update(float delta) {
		if(isAnimating) {
			// lineWidth only grows; if the new target is smaller, deltaWidth is negative and the
			// width check below ends the slide on the first frame.
			lineWidth += deltaWidth*delta;
			
			//makes sure it doesn't increase larger than normal
			if(lineWidth >= scoreBarLineTargetWidth) {
				lineWidth = scoreBarLineTargetWidth;
				isAnimating = false;
			}
		}
	}
	
	/**
	 * The score is out of score target (%)
	 * @param score
	 */
	public void updateLineBar(float score, float targetScore) {
		
		// A targetScore of zero gives infinity or NaN here, and NaN is not clamped by the check
		// below.
		float percentOfScoreCompleted = (score / targetScore) * 100;
		
		//If percent of score gets larger than 100% ...
		if(percentOfScoreCompleted > 100) {
			percentOfScoreCompleted = 100;
		}
		
		//Animate the line width to new scoreBarLineTargetWidth
		scoreBarLineTargetWidth = (scoreBarLineWidth * (percentOfScoreCompleted / 100));
		
		// The 0.65f divisor makes the slide from the current width to the new target take about
		// 0.65 seconds, e.g. from 0 to 52 at 80 per second.
		deltaWidth = ((scoreBarLineWidth * (percentOfScoreCompleted / 100)) - lineWidth)/ 0.65f;
		
		// Cropping the region to the same fraction keeps the texture unstretched; this changes the
		// shared AssetLoader region for every user of it.
		AssetLoader.scoreBarLine.setRegionWidth((int)(srcWidth*(percentOfScoreCompleted/100)));
		isAnimating = true;
	}
	
	/** reset parameters */
	public void reset() {
		// The line restarts from zero width, so the next updateLineBar slides up from empty.
		lineWidth = 0;
		isAnimating = false;
	}
	
	public void draw(SpriteBatch batch) {
		batch.draw(AssetLoader.scoreBarBack, scoreBarBackPos.x, scoreBarBackPos.y, scoreBarBackWidth, scoreBarBackHeight);
		batch.draw(AssetLoader.scoreBarLine, scoreBarLinePos.x, scoreBarLinePos.y, lineWidth, scoreBarLineHeight);

	}
	

}
