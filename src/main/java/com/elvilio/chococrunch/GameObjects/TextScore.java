/*
 * Shows a score text that floats upward at 10 units per second for 0.7 s and then switches itself
 * off. startAnimation places and activates it, and isFree reports whether the instance can be
 * started again.
 */
package com.elvilio.chococrunch.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.Helper.AssetLoader;

public class TextScore {
    private Vector2 position = new Vector2();
    private String text;
    private boolean isActive = false;

    private float lifeTime;

    private float velocity_Y = 10;

    public void update(float delta){
        if(isActive){
            lifeTime += delta;
            position.add(0, velocity_Y * delta);
            // lifeTime is reset by startAnimation, so a restarted text gets the full 0.7 s again.
            if(lifeTime >= 0.7f){
                isActive = false;
            }
        }
    }

    public void draw(SpriteBatch batch){
        if(isActive){
            AssetLoader.fontLabelTmpScoreGameUI.draw(batch, text, getX(), getY());
        }
    }

    public void startAnimation(float x, float y, String text){
        position.x = x;
        position.y = y;
        this.text = text;
        lifeTime = 0f;
        isActive = true;
    }

    private float getX() {
        return position.x;
    }

    private float getY() {
        return position.y;
    }

    public boolean isFree(){
        return !isActive;
    }

    public void setInActive(){
        isActive = false;
    }
}
