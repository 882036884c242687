/*
 * Shows one tile icon at a fixed square size, with a count label beside it, chosen by a numeric
 * tile ID. An ID of 0 marks the slot as empty and draw skips it entirely. IDs below 10 index the
 * shared tiles array shifted by one, and 40, 50, 60 and 70 each pick one texture. setX and setY
 * move the label together with the icon.
 */
package com.elvilio.chococrunch.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

public class TileInfo {

	//VARIABLES
	private int tileID; //tileID = 0 , then no image
	
	private Vector2 position;
	private float width, height;
	
	public CenteredText labelNumTiles; //used when there are multiple of one kind of power up
	
	//CONSTRUCTOR
	public TileInfo(float x, float y) {
		position = new Vector2(x, y);
		
		
		//constant
		width = Variables.TILEINFO_SIZE;
		height = Variables.TILEINFO_SIZE;
		
		// The label starts on the icon's own rectangle and only moves beside it once setX is
		// called.
		labelNumTiles = new CenteredText(x, y, width, height, AssetLoader.fntPreLevelLabelTileInfo);
		labelNumTiles.setText("180"); 
		
	}
	
	//METHODS
	public void draw(SpriteBatch batch) {
		if(tileID != 0) {
			if(tileID <10) {
				// IDs count from 1, so ID 1 draws tiles[0] and ID 9 draws tiles[8].
				batch.draw(AssetLoader.tiles[tileID - 1], position.x, position.y, width, height);
			} else if(tileID == 40) {
				
				batch.draw(AssetLoader.coin_tile, position.x, position.y, width, height);
				
			} else if(tileID == 50) {
				
				batch.draw(AssetLoader.jellyHalf, position.x, position.y, width, height);
				
			} else if(tileID == 60) {
				
				batch.draw(AssetLoader.strawberry_tile, position.x, position.y, width, height);
				
			} else if(tileID == 70) {
				
				batch.draw(AssetLoader.coffeebean_tile, position.x, position.y, width, height);
				
			}
			
			// The label is drawn for any nonzero ID, even one that matches no texture above.
			labelNumTiles.draw(batch);
		}
	}
	
	//SETTERS
	public void setX(float val) { 
		position.x = val; 
		// The label is pushed 1.45 icon widths to the right: with a width of 40, an icon at x=100
		// puts the label at x=158.
		labelNumTiles.setX(val + width*1.45f);
	}
	public void setY(float val) { 
		position.y = val; 
		labelNumTiles.setY(val);
	}
	
	public void setText(String text) {
		labelNumTiles.setText(text);
	}
	
	public void setTileID(int val) {
		tileID = val;
	}
	public void setInActive() { tileID = 0; } //marks the slot as empty so that new tile data can be shown in it
	
	//GETTERS
	public float getX() { return position.x; }
	public float getY() { return position.y; }
	public int getTileID() { return tileID; }

}
