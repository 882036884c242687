/*
 * Draws a rectangular button at a fixed size, with an optional shared background, and tests
 * whether a touch point falls inside it. Callers decide the pressed state and report it through
 * setPressed, and draw reads that state to choose an image. onTouch only answers the hit test and
 * never changes the pressed state, so pressing and releasing are up to the caller.
 */
package com.elvilio.chococrunch.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.Helper.AssetLoader;

public class SimpleButton{
	
	//Define Vectors with helper methods like getLengthSquared, and setToRandomDirection
	private Vector2 position;

	
	private float width, height;
	
	private TextureRegion img_normal, img_pressed;
	public boolean hasBackground; // draws background under button image
	
	private boolean isPressed;
	
	//Constructor
	public SimpleButton(float x, float y, float width, float height, TextureRegion img_normal, TextureRegion img_pressed) {
		position = new Vector2(x, y);
	
		this.width = width;
		this.height = height;
		
		this.img_normal = img_normal;
		this.img_pressed = img_pressed;
		
		hasBackground = true;
		
		isPressed = false;
	}
	
	/**
	 * This constructor leaves img_pressed null, so a pressed button draws the shrunken normal
	 * image instead of a separate one.
	 */
	public SimpleButton(float x, float y, float width, float height, TextureRegion img_normal) {
		position = new Vector2(x,y);
		
		this.width = width;
		this.height = height;
		
		this.img_normal = img_normal;
		
		hasBackground = true;
		
		isPressed = false;
	}
	
	//Method - draw: button
	public void draw(SpriteBatch batch) {
		//draw button background
		if(hasBackground == true)
			batch.draw(AssetLoader.btnBackground, position.x, position.y, width, height);
		
		if(!isPressed) {
			batch.draw(img_normal, position.x, position.y, width, height);
		} else {
			// Without a pressed image, the normal image is inset 2.5 units on every side: a 100x60
			// button draws 95x55 at x+2.5, y+2.5, so it stays centered.
			if(img_pressed != null)
				batch.draw(img_pressed, position.x, position.y, width, height);
			else
				batch.draw(img_normal, position.x+2.5f, position.y+2.5f, width-5, height-5);
		}
		
	}
	

	//Method - touch
	public boolean onTouch(float  fingerX, float fingerY) {
		// The edges count as inside: a touch exactly at position.x+width or position.y+height
		// still returns true.
		if(fingerX < position.x || fingerX > position.x+width || fingerY < position.y || fingerY > position.y+height) {
			return false;
		} else {
			return true;
		}
	}
	
	//GETTERS
	public float getX() { return position.x; }
	public float getY() { return position.y; }
	
	//SETTERS
	public void setX(float val) { position.x = val; }

	//IS PRESSED
	public void setPressed(boolean bool) { isPressed = bool; }
	public boolean isPressed() { return isPressed; }
}
