/*
 * Animates one tile moving straight down to its board slot after an optional delay. The caller
 * places it with setPosition and then calls moveTo, which derives a constant vertical speed from
 * the distance and duration. Update waits out the delay, moves the tile, and snaps it onto the
 * target once y reaches or passes it. A tileType of 0 marks the object free.
 */
package com.elvilio.chococrunch.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

public class MoveTile {

    private Vector2 position = new Vector2();
    private Vector2 toPosition = new Vector2();
    private float velocity_Y;
    private boolean moveCompleted;
    private int tileType;
    private float delay;
    private float delayTimer;

    public MoveTile ()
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

                // Snapping to the target undoes any overshoot from the last step. After this, the
                // tile holds the caller's toPosition vector itself.
                if(position.y <= toPosition.y)
                {
                    position = toPosition;
                    moveCompleted = true;
                }
            }
        }
    }

    public void draw(SpriteBatch batch) {

        if(tileType != 0)
        {
            // Type ranges map to textures as follows. Below 10 uses tiles[type-1], 10–19 uses
            // special_tiles[type-11], and 20–29 uses bomb_tiles[type-21]. Types 30, 40, 60 and 70
            // have single images, and any other type draws nothing. Example: type 23 draws
            // bomb_tiles[2].
            if(tileType < 10)
                batch.draw(AssetLoader.tiles[tileType - 1], getX(), getY(), Variables.TILE_WIDTH, Variables.TILE_HEIGHT);
            else if(tileType >= 10 && tileType < 20 )
                batch.draw(AssetLoader.special_tiles[tileType - 1 - 10], getX(), getY(), Variables.TILE_WIDTH, Variables.TILE_HEIGHT);
            else if(tileType >= 20 && tileType < 30 )
                batch.draw(AssetLoader.bomb_tiles[tileType - 1 - 20], getX(), getY(), Variables.TILE_WIDTH, Variables.TILE_HEIGHT);
            else if(tileType == 30)
                batch.draw(AssetLoader.special_super_tile, getX(), getY(), Variables.TILE_WIDTH, Variables.TILE_HEIGHT);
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

        // The speed uses the current position, so setPosition must be called first. Example:
        // moving from y 500 to y 300 in 0.25 s gives (500 − 300) / 0.25 × −1 = −800 units per
        // second, which is downward.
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
