/*
 * Plays the disappearing animation of a cleared tile. startRemoving selects one of two modes.
 * Normalized types 30 and 50 step through four frames of duration / 4 each, and other types shrink
 * to nothing around their centre over the duration. Update advances the chosen mode until
 * removeCompleted is set, after which draw shows nothing. tileType keeps its value until
 * setInActive, so isRemoveCompleted and isFree report different stages.
 */
package com.elvilio.chococrunch.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

public class RemoveTile {

    private int tileType;
    private Vector2 position = new Vector2();
    private float width;
    private float height;
    private float deltaWidth;
    private float deltaHeight;
    private boolean removeCompleted;
    private float timer;
    private float updateFrameAt;
    private int animCounter;
    private int animType;

    public RemoveTile ()
    {
        // A new instance counts as finished, so it neither updates nor draws before startRemoving.
        removeCompleted = true;
    }

    public void update(float delta) {

        if(!removeCompleted)
        {
            if(animType == 0)
            {
                //width and height shrink through time, centered on the tile
                position.x += deltaWidth * delta * 0.5f;
                width -= deltaWidth * delta;

                position.y += deltaHeight * delta * 0.5f;
                height -= deltaHeight * delta;

                // Example: a tile width of 40 over 0.2 s gives a deltaWidth of 200, so a 0.016 s
                // frame cuts width by 3.2 and moves x right by 1.6. Completion needs both sides at
                // or below 0.
                if(width <= 0f && height <= 0f)
                {
                    removeCompleted = true;
                }

            }
            else if(animType == 1)
            {
                timer += delta;

                if(timer >= updateFrameAt)
                {
                    timer = 0;

                    animCounter++;

                    // The removal ends after frames 0 to 3. Draw stops at completion, so frame
                    // index 4 is never drawn.
                    if(animCounter >= 4)
                        removeCompleted = true;
                }
            }


        }
    }

    public void draw (SpriteBatch batch)
    {
        if(tileType != 0 && !removeCompleted)
        {
            if(tileType < 10)
                batch.draw(AssetLoader.tiles[tileType - 1], getX(), getY(), getWidth(), getHeight());
            else if(tileType >= 10 && tileType < 20 )
                batch.draw(AssetLoader.special_tiles[tileType - 1 - 10], getX(), getY(), getWidth(), getHeight());
            else if(tileType >= 20 && tileType < 30 )
                batch.draw(AssetLoader.bomb_tiles[tileType - 1 - 20], getX(), getY(), getWidth(), getHeight());
            else if(tileType == 30)
                batch.draw(AssetLoader.superSpecialRemoveAnim[animCounter], position.x, position.y, width, height);
            else if(tileType == 40)
                batch.draw(AssetLoader.coin_tile, getX(), getY(), getWidth(), getHeight());
            else if(tileType == 50)
                batch.draw(AssetLoader.geleeRemoveAnim[animCounter], getX(), getY(), width, height);
            else if(tileType == 60)
                batch.draw(AssetLoader.strawberry_tile, getX(), getY(), getWidth(), getHeight());
            else if(tileType == 70)
                batch.draw(AssetLoader.coffeebean_tile, getX(), getY(), getWidth(), getHeight());

        }
    }

    public void startRemoving(Vector2 position, float duration, int tileType) {

        reset();

        this.position = position;
        this.tileType = tileType;

        this.deltaWidth = Variables.TILE_WIDTH / duration;
        this.deltaHeight = Variables.TILE_HEIGHT / duration;

        animType = 0;

        // In frame mode, update leaves width and height at the tile size set by reset and ignores
        // the shrink rates. Example: a duration of 0.4 gives 0.1 s per frame.
        if(getNormalizedTileType() == 30 || getNormalizedTileType() == 50) {

            animType = 1;
            animCounter = 0;
            timer = 0;
            this.updateFrameAt = duration / 4f;
        }
    }

    public void reset()
    {
        this.width = Variables.TILE_WIDTH;
        this.height = Variables.TILE_HEIGHT;
        this.removeCompleted = false;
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

    public int getNormalizedTileType()
    {
        // Strips the special and bomb offsets so a type compares with its base kind. For example,
        // 13 becomes 3 and 23 becomes 3, while types below 10 and types of 30 and above are
        // returned unchanged.
        return tileType < 10 ? tileType : tileType >= 10 && tileType < 20 ? tileType - 10 : tileType >= 20 && tileType < 30 ? tileType - 20 : tileType;
    }

    public boolean isRemoveCompleted()
    {
        return this.removeCompleted;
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
