/*
 * Animates one tile popping into its slot: it starts at half size and centred, waits a random
 * short delay, then grows to full size while fading in and snaps onto the slot. startAnimation,
 * which calls reset, must run before update advances the animation each frame, and draw picks the
 * texture from the tile type.
 */
package com.elvilio.chococrunch.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

import java.util.Random;

public class ReshuffleTile {
    private Vector2 position = new Vector2();
    private float width;
    private float height;

    private float alpha;

    private float deltaWidth;
    private float deltaHeight;
    private float deltaAlpha;

    /**
     * Slot corner, copied before position is shifted, used to snap the tile back exactly once it
     * reaches full size.
     */
    private Vector2 origPos = new Vector2();

    private int tileType;

    private boolean reshuffleCompleted = true;

    private float timer;
    private float delay;

    private Random random = new Random();

    public void update(float delta){
        if(!reshuffleCompleted){
            timer += delta;
            if(timer >= delay){
                // Moving the corner back by half of the growth keeps the centre fixed: the
                // quarter-tile start offset is cancelled exactly when the half tile of growth is
                // done.
                position.x -= deltaWidth * delta * 0.5f;
                width += deltaWidth * delta;
                position.y -= deltaHeight * delta * 0.5f;
                height += deltaHeight * delta;
                alpha += deltaAlpha * delta;
                if(alpha >= 1){
                    alpha = 1;
                }
                // Both sides grow by half a tile over RESHUFFLE_DURATION, so full size is reached
                // 0.3 s after the delay; the alpha rate 4.1666665 reaches 1 after about 0.24 s.
                if(width >= Variables.TILE_WIDTH && height >= Variables.TILE_HEIGHT){
                    //Snap to the final position
                    position.x = origPos.x;
                    position.y = origPos.y;
                    //Snap to the final size
                    width = Variables.TILE_WIDTH;
                    height = Variables.TILE_HEIGHT;
                    //Check the alpha and if needed correct it
                    if(alpha >= 1){
                        alpha = 1;
                        //Set reshuffleCompleted
                        reshuffleCompleted = true;
                    }
                }

            }
        }
    }

    public void draw(SpriteBatch batch) {
        if(tileType != 0){
            //Apply alpha
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha);
            // Types 1 to 9 index tiles directly; types in the 10s and 20s subtract 11 or 21, so 12
            // draws special_tiles[1] and 23 draws bomb_tiles[2]; 30, 40, 60 and 70 each have one
            // texture, and other types draw nothing.
            if(tileType < 10){
                batch.draw(AssetLoader.tiles[tileType - 1], getX(), getY(), getWidth(), getHeight());
            }
            else if(tileType >= 10 && tileType < 20) {
                batch.draw(AssetLoader.special_tiles[tileType - 1 - 10], getX(), getY(), getWidth(), getHeight());
            }
            else if(tileType >= 20 && tileType < 30) {
                batch.draw(AssetLoader.bomb_tiles[tileType - 1 - 20], getX(), getY(), getWidth(), getHeight());
            }
            else if(tileType == 30) {
                batch.draw(AssetLoader.special_super_tile, getX(), getY(), getWidth(), getHeight());
            }
            else if(tileType == 40){
                batch.draw(AssetLoader.coin_tile, getX(), getY(), getWidth(), getHeight());
            }
            else if(tileType == 60){
                batch.draw(AssetLoader.strawberry_tile, getX(), getY(), getWidth(), getHeight());
            } else if(tileType == 70){
                batch.draw(AssetLoader.coffeebean_tile, getX(), getY(), getWidth(), getHeight());
            }
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1f);
        }
    }

    public void startAnimation(Vector2 pos, int tileType){
        reset();
        origPos.x = pos.x;
        origPos.y = pos.y;
        // position now shares the caller's vector, so the centring shift below changes it too;
        // origPos was copied first and keeps the original corner.
        position = pos;
        // width and height are the half sizes from reset, so this offsets by a quarter tile on
        // each axis to centre the small tile.
        position.x += width / 2f;
        position.y += height / 2f;
        this.tileType = tileType;

        deltaAlpha = 4.1666665f;
        deltaWidth = width / Variables.RESHUFFLE_DURATION;
        deltaHeight = height / Variables.RESHUFFLE_DURATION;
        // nextInt(10) + 1 gives 1 to 10, so the delay is 0.03 to 0.3 s in steps of 0.03; for
        // example 5 gives 0.15 s.
        delay = (random.nextInt(10) + 1) * 0.3f / 10f;
    }

    public void reset(){
        width = Variables.TILE_WIDTH / 2f;
        height = Variables.TILE_HEIGHT / 2f;

        alpha = 0;

        timer = 0f;

        reshuffleCompleted = false;
    }

    public float getX(){
        return position.x;
    }

    public float getY(){
        return position.y;
    }

    public float getWidth(){
        return width;
    }

    public float getHeight(){
        return height;
    }

    public boolean isRemoveCompleted(){
        return reshuffleCompleted;
    }

    public boolean isFree(){
        return tileType == 0;
    }

    public void setInActive(){
        tileType = 0;
    }
}
