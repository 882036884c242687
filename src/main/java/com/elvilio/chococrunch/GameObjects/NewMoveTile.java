/*
 * Animates a tile dropping to a target y after a delay. The speed comes from the start set by
 * setPosition and the duration given to moveTo, and the tile snaps onto the target once it reaches
 * or passes it. draw hides the tile until the delay has elapsed. It can show only plain tiles
 * below type 10 and the 40, 60 and 70 single images.
 */
package com.elvilio.chococrunch.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

public class NewMoveTile {

    private Vector2 position = new Vector2();
    private Vector2 toPosition = new Vector2();
    private float velocity_Y;
    private boolean moveCompleted;
    private int tileType;
    private float delay;
    private float delayTimer;

    public NewMoveTile ()
    {
        moveCompleted = true;
    }

    public void update(float delta) {

        if(!moveCompleted)
        {
            delayTimer += delta;

            if(delayTimer >= delay)
            {
                position.add(0f, velocity_Y * delta);

                // Snapping removes any overshoot from the last frame's step. The stored target
                // vector then becomes the tile's position.
                if(position.y <= toPosition.y)
                {
                    position = toPosition;
                    moveCompleted = true;
                }
            }
        }
    }

    public void draw(SpriteBatch batch) {

        // The tile stays invisible during the delay. A fresh instance also draws nothing, since
        // its tileType starts at 0.
        if(tileType != 0 && delayTimer >= delay)
        {
            if(tileType < 10)
                batch.draw(AssetLoader.tiles[tileType - 1], getX(), getY(), Variables.TILE_WIDTH, Variables.TILE_HEIGHT);
            else if(tileType == 40)
                batch.draw(AssetLoader.coin_tile, getX(), getY(), Variables.TILE_WIDTH, Variables.TILE_HEIGHT);
            else if(tileType == 60)
                batch.draw(AssetLoader.strawberry_tile, getX(), getY(), Variables.TILE_WIDTH, Variables.TILE_HEIGHT);
            else if(tileType == 70)
                batch.draw(AssetLoader.coffeebean_tile, getX(), getY(), Variables.TILE_WIDTH, Variables.TILE_HEIGHT);
        }
    }

    public void moveTo(Vector2 toPosition, int tileType, float duration, float delay) {

        this.toPosition = toPosition;
        this.tileType = tileType;
        this.delay = delay;

        // Call setPosition before this. Example: a start y of 400, a target of 250 and a duration
        // of 0.3 s give 150 / 0.3 × −1 = −500 units per second.
        this.velocity_Y = (position.y - toPosition.y)/duration * -1f;

        reset();
    }

    private void reset() {

        delayTimer = 0f;
        moveCompleted = false;
    }

    public void setPosition(Vector2 position) {

        this.position = position;
    }

    public float getX() {

        return this.position.x;
    }

    public float getY() {

        return this.position.y;
    }

    public boolean isMoveCompleted() {

        return moveCompleted;
    }

    public boolean isFree() {

        if(tileType == 0)
            return true;
        else
            return false;
    }

    public void setInActive() {

        tileType = 0;
    }
}
