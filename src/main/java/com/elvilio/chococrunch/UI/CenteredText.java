package com.elvilio.chococrunch.UI;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

/**
 * A text label drawn with its font centred in a box, the same way LevelButton centres its number.
 */
public class CenteredText {

	private Vector2 position;
	private float width, height;

	private BitmapFont font;
	private GlyphLayout layout = new GlyphLayout();

	public CenteredText(float x, float y, float width, float height, BitmapFont font) {
		position = new Vector2(x, y);

		this.width = width;
		this.height = height;

		this.font = font;
	}

	/**
	 * Example: a box at x 0 and 100 wide with text 40 wide draws from x 30, so the text spans 30
	 * to 70.
	 */
	public void draw(SpriteBatch batch) {
		// The font draws from its top-left baseline origin, so half the text height is added.
		font.draw(batch, layout, position.x + width / 2f - layout.width / 2f,
				position.y + height / 2f + layout.height / 2f);
	}

	public void setText(String text) {
		// The size is measured with the font as it is now and is used by every later draw until
		// the text is set again.
		layout.setText(font, text);
	}

	//SETTERS
	public void setX(float val) { position.x = val; }
	public void setY(float val) { position.y = val; }
}
