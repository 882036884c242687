/*
 * Moves a star sprite in a straight line from a start point to a point slightly above a target,
 * cycling six frames every 0.1 s on the way. startAnim calls reset and sets a constant speed and a
 * distance to cover per axis; update moves each axis until its travelled distance reaches that
 * amount, and marks the animation completed once both have, which also makes isFree true.
 */
package com.elvilio.chococrunch.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

public class StarAnimation {
    private Vector2 position = new Vector2();
    private float width;
    private float height;
    private boolean animCompleted = true;

    private int animCounter;
    private float updateFrameAt;
    private float timer;

    private float xSpeed;
    private float ySpeed;

    private float amountToMoveX;
    private float amountToMoveY;

    private float amountMovedX;
    private float amountMovedY;

    public void update(float delta){
        if(!animCompleted){
            timer += delta;
            if(amountMovedX < amountToMoveX){
                position.add(xSpeed * delta, 0);
            }
            if(amountMovedY < amountToMoveY){
                position.add(0, ySpeed * delta);
            }
            // Distance is counted even after an axis stops, and there is no final snap, so the
            // star can end up to one frame's step past the target.
            amountMovedX += Math.abs(xSpeed * delta);
            amountMovedY += Math.abs(ySpeed * delta);

            //End
            if(amountMovedX >= amountToMoveX && amountMovedY >= amountToMoveY){
                animCompleted = true;
            }
            // timer is reset to 0 rather than reduced, so time over 0.1 s is dropped and each
            // frame lasts at least 0.1 s.
            if(timer >= updateFrameAt){
                timer = 0f;
                animCounter++;
                if(animCounter >= 6){
                    animCounter = 0;
                }
            }
        }
    }

    public void draw(SpriteBatch batch){
        if(!animCompleted){
            batch.draw(AssetLoader.starAnim[animCounter], position.x, position.y, width, height);
        }
    }

    public void startAnim(Vector2 fromPosition, Vector2 toPosition){
        reset();
        // position shares fromPosition, so update moves the caller's vector too.
        position = fromPosition;
        //Calculate speed
        //The target for animation
        // Changes the caller's target vector as well; the height is the reset value 26.25, so the
        // target is raised by about 3.94.
        toPosition.y += this.height * 0.15f;

        // Negated difference over STARANIMATIONDURATION (0.6) covers the distance in that time.
        xSpeed = (fromPosition.x - toPosition.x) / Variables.STARANIMATIONDURATION;
        // With a duration of 0.6, going from x 100 to 40 gives (100 - 40) / 0.6 = 100, negated to
        // -100 units per second, covering the 60 units in 0.6 s.
        xSpeed *= -1;

        ySpeed = (fromPosition.y - toPosition.y) / Variables.STARANIMATIONDURATION;
        ySpeed *= -1;

        amountMovedX = 0f;
        amountMovedY = 0f;

        amountToMoveX = Math.abs(fromPosition.x - toPosition.x);
        amountToMoveY = Math.abs(fromPosition.y - toPosition.y);

        animCounter = 0;
        timer = 0f;
        updateFrameAt = 0.1f;
    }

    public void reset(){
        width = 26.25f;
        height = 26.25f;
        animCompleted = false;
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

    public boolean isAnimCompleted(){
        return animCompleted;
    }

    public boolean isFree(){
        return animCompleted;
    }
}
