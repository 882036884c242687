/*
 * Animates a streak flying away from a cleared line of tiles. startAnimation sets the colour type
 * and a velocity. Each update moves the sprite, fades it at 1.5 alpha per second and flips between
 * two frames every 0.11 s. The object is freed only when a frame cycle ends with the sprite fully
 * outside the game area, and a zero tileType marks it free for reuse through isFree.
 */
package com.elvilio.chococrunch.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

public class LineExplosion {

    private int tileType = 0;
    private Vector2 position = new Vector2();
    private float width, height;
    private float alpha = 1f;
    private float timer;
    private float updateFrameAt;
    private int animCounter = 1;
    private float velocity_X;
    private float velocity_Y;
    private float rotation;

    public void update (float delta)
    {
        if(tileType != 0)
        {
            timer+=delta;

            // Fade example: at 1.5 per second, alpha goes from 1 to 0 in 1 / 1.5 ≈ 0.67 s, which
            // is about six 0.11 s frame steps. The value is clamped so the tint never goes
            // negative.
            alpha -= 1.5f * delta;
            if(alpha < 0)
                alpha = 0f;

            // This changes the Vector2 passed to startAnimation, because that object is stored
            // rather than copied.
            position.add(velocity_X * delta, velocity_Y * delta);

            if(timer >= updateFrameAt)
            {
                timer = 0;//Reset the timer

                animCounter++;

                // The counter only takes the values 0 and 1, matching the two frames drawn. With
                // the 0.11 s frame time, the off-screen test below runs once every 0.22 s, so a
                // sprite can travel a little beyond the edge before it is freed.
                if(animCounter >= 2)
                {
                    animCounter = 0;
                    // The sprite is freed only once it is fully past an edge of the game area.
                    if(position.x + width < 0 || position.x > Variables.V_GAMEWIDTH || position.y + height < 0 || position.y > Variables.V_GAMEHEIGHT)
                    {
                        setInActive();
                    }
                }
            }
        }
    }

    public void draw (SpriteBatch batch)
    {
        if(tileType != 0)
        {
            // Keeps the batch tint's RGB and replaces only alpha, so the fade applies to every
            // draw below.
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, alpha);
            switch(tileType)
            {

                case 1:
                    // Leftward flight draws the art as it is. Rightward flight starts at x + width
                    // with a negative width, which mirrors the art horizontally. With velocity_X
                    // at zero, neither is drawn.
                    if(velocity_X < 0) {
                        batch.draw(AssetLoader.line_explosion_1[animCounter], position.x, position.y, width, height);
                    }
                    else if(velocity_X > 0)
                    {
                        batch.draw(AssetLoader.line_explosion_1[animCounter], position.x + width, position.y, -width, height);
                    }

                    // In this rotated overload, the final true turns the region a quarter turn
                    // clockwise so the streak stands upright. The rotation of 0 or 180, set in
                    // startAnimation and applied about the sprite's centre, picks which way it
                    // faces. A velocity with both components non-zero draws both the horizontal
                    // and the vertical image.
                    if(velocity_Y < 0 || velocity_Y > 0)
                        batch.draw(AssetLoader.line_explosion_1[animCounter], position.x, position.y, width / 2f, height / 2f, width, height, 1, 1, rotation, true);

                    break;
                case 2:
                    if(velocity_X < 0) {
                        batch.draw(AssetLoader.line_explosion_2[animCounter], position.x, position.y, width, height);
                    }
                    else if(velocity_X > 0)
                    {
                        batch.draw(AssetLoader.line_explosion_2[animCounter], position.x + width, position.y, -width, height);
                    }

                    if(velocity_Y < 0 || velocity_Y > 0)
                        batch.draw(AssetLoader.line_explosion_2[animCounter], position.x, position.y, width / 2f, height / 2f, width, height, 1, 1, rotation, true);

                    break;

                case 3:
                    if(velocity_X < 0) {
                        batch.draw(AssetLoader.line_explosion_3[animCounter], position.x, position.y, width, height);
                    }
                    else if(velocity_X > 0)
                    {
                        batch.draw(AssetLoader.line_explosion_3[animCounter], position.x + width, position.y, -width, height);
                    }

                    if(velocity_Y < 0 || velocity_Y > 0)
                    batch.draw(AssetLoader.line_explosion_3[animCounter], position.x, position.y, width / 2f, height / 2f, width, height, 1, 1, rotation, true);
                    break;

                case 4:
                    if(velocity_X < 0) {
                        batch.draw(AssetLoader.line_explosion_4[animCounter], position.x, position.y, width, height);
                    }
                    else if(velocity_X > 0)
                    {
                        batch.draw(AssetLoader.line_explosion_4[animCounter], position.x + width, position.y, -width, height);
                    }

                    if(velocity_Y < 0 || velocity_Y > 0)
                    batch.draw(AssetLoader.line_explosion_4[animCounter], position.x, position.y, width / 2f, height / 2f, width, height, 1, 1, rotation, true);

                    break;
                case 5:
                    if(velocity_X < 0) {
                        batch.draw(AssetLoader.line_explosion_5[animCounter], position.x, position.y, width, height);
                    }
                    else if(velocity_X > 0)
                    {
                        batch.draw(AssetLoader.line_explosion_5[animCounter], position.x + width, position.y, -width, height);
                    }

                    if(velocity_Y < 0 || velocity_Y > 0)
                    batch.draw(AssetLoader.line_explosion_5[animCounter], position.x, position.y, width / 2f, height / 2f, width, height, 1, 1, rotation, true);
                    break;
                case 6:
                    if(velocity_X < 0) {
                        batch.draw(AssetLoader.line_explosion_6[animCounter], position.x, position.y, width, height);
                    }
                    else if(velocity_X > 0)
                    {
                        batch.draw(AssetLoader.line_explosion_6[animCounter], position.x + width, position.y, -width, height);
                    }

                    if(velocity_Y < 0 || velocity_Y > 0)
                    batch.draw(AssetLoader.line_explosion_6[animCounter], position.x, position.y, width / 2f, height / 2f, width, height, 1, 1, rotation, true);
                    break;
            }

            // Restores full opacity so sprites drawn after this one are not faded.
            batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1);
        }
    }

    public void startAnimation(Vector2 position, int tileType, float velocity_X, float velocity_Y) {

        // reset must run first, because it zeroes the velocities and sets the horizontal size of
        // 122.5 by TILE_HEIGHT. The lines below then overwrite those values.
        reset();

        this.position = position;
        this.tileType = tileType;
        this.velocity_X = velocity_X;
        this.velocity_Y = velocity_Y;

        // Vertical flight swaps the box to TILE_WIDTH by 122.5 so the long side lies along the
        // motion. Horizontal flight keeps the size set by reset.
        if(velocity_Y > 0) {

            width = Variables.TILE_WIDTH;
            height = 122.5f;
            rotation = 0f;
        }
        else if(velocity_Y < 0)
        {
            width = Variables.TILE_WIDTH;
            height = 122.5f;
            rotation = 180f;
        }
    }

    private void reset() {

        width = 122.5f;
        height = Variables.TILE_HEIGHT;
        this.velocity_X = 0f;
        this.velocity_Y = 0f;
        this.rotation = 0f;
        animCounter = 0;
        timer = 0f;
        alpha = 1f;
        updateFrameAt = 0.11f;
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
