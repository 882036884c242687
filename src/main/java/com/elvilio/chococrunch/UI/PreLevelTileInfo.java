/*
 * Draws one goal entry in the pre-level dialog: a tile picture chosen by a numeric code, with a
 * count label underneath. Nothing is drawn while the code is 0.
 */
package com.elvilio.chococrunch.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

public class PreLevelTileInfo {

	private Vector2 position;
	private float width, height;
	private int tileID;
	public CenteredText labelNumTiles;

	public PreLevelTileInfo(float x, float y) {
		position = new Vector2(x, y);

		width = Variables.PRELEVEL_TILE_SIZE;
		height = Variables.PRELEVEL_TILE_SIZE;

		// The count label shares the tile's x and width and sits below it, starting 0.55 tile
		// heights lower.
		labelNumTiles = new CenteredText(x, y - height * 0.55f, width,
				height * 0.75f, AssetLoader.fntPreLevelLabelTileInfo);
		labelNumTiles.setText("180");
	}

	public void draw(SpriteBatch batcher) {

		if (tileID != 0) {
			// Codes below 10 index the tiles array with tileID - 1, so code 1 draws tiles[0].
			// Codes 40 to 70 choose the special images. Any other nonzero code draws only the
			// count label.
			if (tileID < 10) {
				batcher.draw(AssetLoader.tiles[tileID - 1], position.x,
						position.y, width, height);
			} else if (tileID == 40) {
				batcher.draw(AssetLoader.coin_tile, position.x, position.y,
						width, height);
			} else if (tileID == 50) {
				batcher.draw(AssetLoader.jellyHalf, position.x, position.y,
						width, height);
			} else if (tileID == 60) {
				batcher.draw(AssetLoader.strawberry_tile, position.x,
						position.y, width, height);
			} else if (tileID == 70) {
				batcher.draw(AssetLoader.coffeebean_tile, position.x,
						position.y, width, height);
			}

			labelNumTiles.draw(batcher);
		}
	}

	/**
	 * Moves the picture and its label together so the label stays under the tile.
	 */
	public void setX(float val) {
		position.x = val;
		labelNumTiles.setX(val);
	}

	public void setText(String text) {
		labelNumTiles.setText(text);
	}

	public void setTileID(int val) {
		tileID = val;
	}

	/**
	 * Code 0 makes draw skip this slot entirely.
	 */
	public void setInActive() {
		tileID = 0;
	}
}
