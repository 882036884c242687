/*
 * Plays a one-shot, five-frame bomb blast sprite at a board position and is reused through isFree
 * and startAnimation. startAnimation stores the position and colour type and rewinds the timer.
 * Update then advances one frame every 0.07 seconds and frees the object after the fifth frame, so
 * a blast lasts about 0.35 seconds. tileType also acts as the active flag, where zero means idle.
 */
package com.elvilio.chococrunch.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.Helper.AssetLoader;

public class BombExplosion {

    private int tileType = 0;
    private Vector2 position = new Vector2();
    private float width, height;
    private float timer;
    private float updateFrameAt;
    private int animCounter = 0;


    public void update (float delta)
    {
        if(tileType != 0)
        {
            timer+=delta;

            if(timer >= updateFrameAt)
            {
                timer = 0;//Reset the timer

                animCounter++;

                // Frames 0 to 4 have been shown once the counter reaches 5. Freeing the object
                // here, before draw runs, stops draw from asking for a sixth frame.
                if(animCounter >= 5)
                {
                    setInActive();
                }
            }
        }
    }

    public void draw (SpriteBatch batch)
    {
        // Types outside 1 to 6 still time out in update but draw nothing.
        if(tileType != 0)
        {
            switch(tileType)
            {
                case 1:
                    batch.draw(AssetLoader.bomb_explosion_1[animCounter], position.x, position.y, width, height);

                    break;
                case 2:

                    batch.draw(AssetLoader.bomb_explosion_2[animCounter], position.x, position.y, width, height);

                    break;

                case 3:

                    batch.draw(AssetLoader.bomb_explosion_3[animCounter], position.x, position.y, width, height);

                    break;

                case 4:

                    batch.draw(AssetLoader.bomb_explosion_4[animCounter], position.x, position.y, width, height);

                    break;

                case 5:

                    batch.draw(AssetLoader.bomb_explosion_5[animCounter], position.x, position.y, width, height);

                    break;
                case 6:

                    batch.draw(AssetLoader.bomb_explosion_6[animCounter], position.x, position.y, width, height);

                    break;
            }
        }
    }

    public void startAnimation(Vector2 position, int tileType) {

        // The caller's vector is kept, not copied, so the blast follows any later change to that
        // object.
        this.position = position;
        this.tileType = tileType;

        reset();
    }

    private void reset() {

        this.width = 105f;
        this.height = 105f;
        this.animCounter = 0;
        timer = 00f;
        updateFrameAt = 0.07f;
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
