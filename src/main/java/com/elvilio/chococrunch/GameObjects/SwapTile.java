/*
 * Slides one tile sprite at full tile size from its current position to a target at constant
 * speed, then snaps onto the target. setPosition must come before moveTo, because moveTo derives
 * the velocity from the current position; update then advances the move each frame until
 * isMoveCompleted is true, and draw chooses the texture from the tile type.
 */
package com.elvilio.chococrunch.GameObjects;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

public class SwapTile {
    private Vector2 position = new Vector2();
    private Vector2 toPosition = new Vector2();

    private int tileType;
    private boolean moveCompleted = true;

    private float velocity_X;
    private float velocity_Y;

    private float amountMovedX;
    private float amountMovedY;

    public void update(float delta){
        if(!moveCompleted){
            // position is the vector given to setPosition, so these steps also move the caller's
            // vector.
            position.add(velocity_X * delta, velocity_Y * delta);
            amountMovedX += Math.abs(velocity_X * delta);
            amountMovedY += Math.abs(velocity_Y * delta);
            //Check end
            if(amountMovedX >= Variables.TILE_WIDTH || amountMovedY >= Variables.TILE_HEIGHT){
                position.x = toPosition.x;
                position.y = toPosition.y;
                moveCompleted = true;
            }
        }
    }

    public void draw(SpriteBatch batch){
        if(tileType != 0){
            if(tileType < 10){
                batch.draw(AssetLoader.tiles[tileType - 1], position.x, position.y, Variables.TILE_WIDTH, Variables.TILE_HEIGHT);
            }
            else if(tileType >= 10 && tileType < 20) {
                batch.draw(AssetLoader.special_tiles[tileType - 1 - 10], position.x, position.y, Variables.TILE_WIDTH, Variables.TILE_HEIGHT);
            }
            else if(tileType >= 20 && tileType < 30) {
                batch.draw(AssetLoader.bomb_tiles[tileType - 1 - 20], position.x, position.y, Variables.TILE_WIDTH, Variables.TILE_HEIGHT);
            }
            else if(tileType == 30) {
                batch.draw(AssetLoader.special_super_tile, position.x, position.y, Variables.TILE_WIDTH, Variables.TILE_HEIGHT);
            }
            else if(tileType == 40){
                batch.draw(AssetLoader.coin_tile, position.x, position.y, Variables.TILE_WIDTH, Variables.TILE_HEIGHT);
            }
            else if(tileType == 60){
                batch.draw(AssetLoader.strawberry_tile, position.x, position.y, Variables.TILE_WIDTH, Variables.TILE_HEIGHT);
            } else if(tileType == 70){
                batch.draw(AssetLoader.coffeebean_tile, position.x, position.y, Variables.TILE_WIDTH, Variables.TILE_HEIGHT);
            }
        }

    }

    public void moveTo(Vector2 toPosition, float smoothness, int type){
        // smoothness is the travel time in seconds and must not be zero: for one tile to the
        // right, velocity_X = -(-TILE_WIDTH) / smoothness, so a full tile is covered in exactly
        // smoothness seconds.
        velocity_X = (position.x - toPosition.x) / smoothness;
        velocity_X *= -1;

        velocity_Y = (position.y - toPosition.y) / smoothness;
        velocity_Y *= -1;

        amountMovedX = 0f;
        amountMovedY = 0f;

        // The target is copied, so later changes to the argument do not affect the final snap.
        this.toPosition.set(toPosition);
        tileType = type;

        moveCompleted = false;
    }

    public void setPosition(Vector2 position){
        this.position = position;
    }

    public int getTileType(){
        return tileType;
    }

    public boolean isMoveCompleted(){
        return moveCompleted;
    }

    public void setInActive(){
        tileType = 0;
    }
}
