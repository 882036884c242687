/*
 * Pulses a tile in place to hint at a possible swap. startAnimation takes the tile size from reset
 * and sets a growth rate of one tile size per POSSIBLESWAPDURATION seconds. Update then grows the
 * image until both sides reach 42, reverses, and shrinks it until both sides are back at or below
 * the tile size. This repeats until setInActive clears tileType. The position shifts by half of
 * each size change so the pulse stays centred.
 */
package com.elvilio.chococrunch.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

import java.util.Random;

public class PossibleSwapTile {

    private int tileType;
    private Vector2 position = new Vector2();
    private float width;
    private float height;
    private float deltaWidth;
    private float deltaHeight;

    private Random random = new Random();
    public PossibleSwapTile ()
    {

    }

    public void update(float delta) {

        if(tileType != 0)
        {
            //width and height change through time, centered on the tile
            position.x -= deltaWidth * delta * 0.5f;
            width += deltaWidth * delta;

            position.y -= deltaHeight * delta * 0.5f;
            height += deltaHeight * delta;

            //When the size passes a threshold we need to
            //change the direction of the growing/shrinking
            if(deltaWidth > 0f && deltaHeight > 0f)
            {
                if(width >= 42f && height >= 42f)
                {
                    deltaWidth *= -1f;
                    deltaHeight *= -1f;
                }
            }
            else
            {
                if(width <= Variables.TILE_WIDTH  && height <= Variables.TILE_HEIGHT)
                {
                    deltaWidth *= -1f;
                    deltaHeight *= -1f;
                }
            }
        }
    }

    public void draw (SpriteBatch batch)
    {
        if(tileType != 0)
        {
            // Uses the same type-to-texture mapping as the board tiles, but draws at the current
            // pulsing size instead of the fixed tile size.
            if(tileType < 10)
                batch.draw(AssetLoader.tiles[tileType - 1], getX(), getY(), getWidth(), getHeight());
            else if(tileType >= 10 && tileType < 20 )
                batch.draw(AssetLoader.special_tiles[tileType - 1 - 10], getX(), getY(), getWidth(), getHeight());
            else if(tileType >= 20 && tileType < 30 )
                batch.draw(AssetLoader.bomb_tiles[tileType - 1 - 20], getX(), getY(), getWidth(), getHeight());
            else if(tileType == 30)
                batch.draw(AssetLoader.special_super_tile, getX(), getY(), getWidth(), getHeight());
            else if(tileType == 40)
                batch.draw(AssetLoader.coin_tile, getX(), getY(), getWidth(), getHeight());
            else if(tileType == 60)
                batch.draw(AssetLoader.strawberry_tile, getX(), getY(), getWidth(), getHeight());
            else if(tileType == 70)
                batch.draw(AssetLoader.coffeebean_tile, getX(), getY(), getWidth(), getHeight());

        }
    }

    public void startAnimation(Vector2 position, int tileType) {
        // reset must come before the rates are computed, because the rates divide the freshly
        // restored tile size.
        reset();

        this.position = position;
        this.tileType = tileType;

        this.deltaWidth = width / Variables.POSSIBLESWAPDURATION;
        this.deltaHeight = height / Variables.POSSIBLESWAPDURATION;
    }

    public void reset()
    {
        this.width = Variables.TILE_WIDTH;
        this.height = Variables.TILE_HEIGHT;
    }

    public float getX()
    {
        return this.position.x;
    }

    public float getY()
    {
        return this.position.y;
    }

    public float getWidth()
    {
        return this.width;
    }

    public float getHeight()
    {
        return this.height;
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
