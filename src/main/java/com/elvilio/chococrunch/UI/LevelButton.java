/*
 * A level-select button. Once placed by setPosition, it draws either a locked image or an unlocked
 * image with its level number centred on it. It can draw a star graphic above itself and reports
 * whether a point falls inside its rectangle. setPosition must run before the number is drawn
 * correctly, because the text's anchor point is computed there from the measured text size.
 */
package com.elvilio.chococrunch.UI;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

public class LevelButton {
    /**
     * Where the level number is drawn, worked out in setPosition. It is kept in step with position
     * by setYDelta.
     */
    private float box_x, box_y;
    private Vector2 position = new Vector2();
    private Vector2 oldPosition = new Vector2();
    private float width = Variables.BTN_LEVEL_WIDTH, height = Variables.BTN_LEVEL_HEIGHT;
    private boolean isLocked = true, isPressed = false;

    private GlyphLayout layout = new GlyphLayout();
    private String strNum = "0";

    public void draw(SpriteBatch batch) {
        if(isLocked) {
            batch.draw(AssetLoader.btnLevelLocked, position.x, position.y, width, height);
        } else {
            batch.draw(AssetLoader.btnLevel, position.x, position.y, width, height);
            AssetLoader.fntLabelNumLevelSelectionUI.draw(batch, strNum, box_x
            ,box_y);

        }
    }

    public void drawStars(SpriteBatch batch, int which) {
        // Only 0 draws anything. The star image spans the middle 70% of the button's width and
        // sits on its top edge.
        if(which == 0) {
            TextureRegion starThreeStar = AssetLoader.starThreeStar;
            batch.draw(starThreeStar, position.x+width*0.15f, position.y+height, width*0.7f, height*0.55f);
        }
    }

    public boolean onTouch(float fingerX, float fingerY) {
        // Bounds are inclusive, so a touch exactly on an edge counts as a hit.
        if(fingerX < position.x || fingerX > position.x+width)
            return false;
        if(fingerY < position.y || fingerY > position.y+height)
            return false;

        return true;
    }

    public void setPosition(float x, float y, int num) {
        strNum = ""+num;
        position.x = x;
        position.y = y;

        layout.setText(AssetLoader.fntLabelNumLevelSelectionUI, strNum);

        box_x = position.x;
        box_y = position.y;

        // Centres the text horizontally. For example, with a width of 60 and text 20 wide, box_x =
        // x + 30 − 10. The y gets half the text height added because BitmapFont treats y as the
        // top of the text.
        box_x += width/2f - layout.width/2f;
        box_y += height/2f + layout.height/2f;
    }

    public void setYDelta(float deltaY) {
        // Moves the text anchor by the same amount, so the number stays centred while the button
        // shifts.
        position.y += deltaY;
        box_y += deltaY;
    }
    public void setLocked(boolean locked) {
        isLocked = locked;
    }
    /**
     * Only stored here; draw doesn't read it.
     */
    public void setPressed(boolean pressed) {
        isPressed = pressed;
    }
    public boolean isLocked() {
        return isLocked;
    }
    public boolean isPressed() {
        return isPressed;
    }
}
