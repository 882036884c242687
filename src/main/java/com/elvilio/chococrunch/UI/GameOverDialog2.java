/*
 * Shows a dialog that offers a video for +10 moves and +25 seconds, sliding it in from the left
 * while a black overlay darkens behind it. The constructor builds the buttons and labels
 * off-screen. setAnimation("fadeIn") places everything one V_GAMEWIDTH left of its resting spot
 * and starts the slide. update(delta) then advances it each frame until it snaps into place, and
 * draw renders the overlay and then the panel.
 */
package com.elvilio.chococrunch.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.GameWorld_And_Renderer.GameWorld;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

public class GameOverDialog2 {
    public boolean isAnimating;

    GameWorld gameWorld;

    /**
     * Resting positions that the slide ends on. The y values are shared with the live positions
     * and never change after construction.
     */
    private Vector2 backgroundOrigPos, btnOkOrigPos, btnCancelOrigPos, labelWatchAVideoOrigPos, labelWatchAVideo2OrigPos, labelWatchAVideo3OrigPos;
    /**
     * Live positions, whose x moves every frame. Each change is copied into the matching widget
     * with setX, because the widgets keep their own coordinates and would otherwise stay put.
     */
    private Vector2 backgroundPos, btnOkPos, btnCancelPos, labelWatchAVideoPos, labelWatchAVideo2Pos, labelWatchAVideo3Pos;

    public SimpleButton btnOk, btnCancel;
    public CenteredText labelWatchAVideo, labelWatchAVideo2, labelWatchAVideo3;

    private float dlgAlpha, moveSpeed, amountMoved, dlgAlphaSpeed;

    public GameOverDialog2(GameWorld gameWorld) {
        this.gameWorld = gameWorld;

        backgroundOrigPos = new Vector2(17.5f, (Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f);
        btnOkOrigPos = new Vector2(84f, (Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f + 30f);
        btnCancelOrigPos = new Vector2(156f, (Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f + 30f);
        // Label y values are measured down from the panel's top edge, which sits at V_GAMEHEIGHT
        // minus the bottom margin. The first label is 75 below that edge, and the next two are 50
        // and 87.5 further down.
        labelWatchAVideoOrigPos = new Vector2(17.5f, Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f - 75f);
        labelWatchAVideo2OrigPos = new Vector2(17.5f, Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f - 75f - 50f);
        labelWatchAVideo3OrigPos = new Vector2(17.5f, Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f - 75f - 87.5f);

        // The starting x values are each 305 left of their resting x, so every element begins the
        // same distance away and keeps its layout while sliding.
        backgroundPos = new Vector2(-287.5f, (Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f);
        btnOkPos = new Vector2(-221f, (Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f + 30f);
        btnCancelPos = new Vector2(-149f, (Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f + 30f);
        labelWatchAVideoPos = new Vector2(-287.5f, Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f - 75f);
        labelWatchAVideo2Pos = new Vector2(-287.5f, Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f - 75f - 50f);
        labelWatchAVideo3Pos = new Vector2(-287.5f, Variables.V_GAMEHEIGHT - (Variables.V_GAMEHEIGHT - Variables.DLG_GAMEOVER_HEIGHT) * 0.5f - 75f - 87.5f);

        btnOk = new SimpleButton(btnOkPos.x, btnOkPos.y, 65f, 65f, AssetLoader.btnOk);
        btnCancel = new SimpleButton(btnCancelPos.x, btnCancelPos.y, 65f, 65f, AssetLoader.btnCancel);
        labelWatchAVideo = new CenteredText(labelWatchAVideoPos.x, labelWatchAVideoPos.y, Variables.DLG_GAMEOVER_WIDTH, 50, AssetLoader.fntLabelWhichLevelGameUI);
        labelWatchAVideo.setText("Watch a video?");
        labelWatchAVideo2 = new CenteredText(labelWatchAVideo2Pos.x, labelWatchAVideo2Pos.y, Variables.DLG_GAMEOVER_WIDTH, 50, AssetLoader.fntLabelWhichLevelGameUI2);
        labelWatchAVideo2.setText("+ 10 moves");
        labelWatchAVideo3 = new CenteredText(labelWatchAVideo3Pos.x, labelWatchAVideo3Pos.y, Variables.DLG_GAMEOVER_WIDTH, 50, AssetLoader.fntLabelWhichLevelGameUI2);
        labelWatchAVideo3.setText("+ 25 seconds");

        // Gives a positive speed that covers the 305-unit gap in DLG_FADE_IN_DURATION seconds. For
        // example, a duration of 0.5 gives 610 units per second.
        moveSpeed = (backgroundPos.x - backgroundOrigPos.x)/Variables.DLG_FADE_IN_DURATION*-1f;
        // Alpha gained per second by the overlay. It is capped at DLG_BACKGROUND_ALPHA in fadeIn.
        dlgAlphaSpeed = 2.6666665f;
    }

    public void draw(SpriteBatch batch) {
        // Draws a dark background behind the dialog
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, dlgAlpha);
        // Drawn first and full-screen, so the panel, labels and buttons drawn afterwards sit on
        // top of the darkened scene.
        batch.draw(AssetLoader.black, 0, 0, Variables.V_GAMEWIDTH, Variables.V_GAMEHEIGHT);
        // Puts alpha back to 1 and keeps the batch's rgb, so the panel and widgets are drawn
        // opaque.
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1f);
        // Draw dialog
        batch.draw(AssetLoader.backgroundGameOver, backgroundPos.x, backgroundPos.y, Variables.DLG_GAMEOVER_WIDTH, Variables.DLG_GAMEOVER_HEIGHT);
        labelWatchAVideo.draw(batch);
        labelWatchAVideo2.draw(batch);
        labelWatchAVideo3.draw(batch);
        btnOk.draw(batch);
        btnCancel.draw(batch);
    }
    public void update(float delta) {
        // Nothing moves until setAnimation("fadeIn") sets this flag. fadeIn clears it when the
        // slide ends.
        if(this.isAnimating) {
            fadeIn(delta);
        }
    }

    private void fadeIn(float delta) {
        // The step is speed times frame time, so the slide's duration doesn't depend on the frame
        // rate.
        backgroundPos.x += moveSpeed*delta;
        btnOkPos.x += moveSpeed*delta;
        btnCancelPos.x += moveSpeed*delta;
        labelWatchAVideoPos.x += moveSpeed*delta;
        labelWatchAVideo2Pos.x += moveSpeed*delta;
        labelWatchAVideo3Pos.x += moveSpeed*delta;

        btnOk.setX(btnOkPos.x);
        btnCancel.setX(btnCancelPos.x);
        labelWatchAVideo.setX(labelWatchAVideoPos.x);
        labelWatchAVideo2.setX(labelWatchAVideo2Pos.x);
        labelWatchAVideo3.setX(labelWatchAVideo3Pos.x);

        dlgAlpha += dlgAlphaSpeed*delta;
        if(dlgAlpha >= Variables.DLG_BACKGROUND_ALPHA)
            dlgAlpha = Variables.DLG_BACKGROUND_ALPHA;

        // Tracks total distance travelled. The slide stops at V_GAMEWIDTH because resetPositions
        // put every element exactly that far left of its resting x.
        amountMoved += moveSpeed*delta;

        // The last step usually overshoots, so all x values are snapped to the resting positions
        // and alpha to its cap. After that the dialog sits exactly in place.
        if(amountMoved >= Variables.V_GAMEWIDTH) {
            backgroundPos.x = backgroundOrigPos.x;
            btnOkPos.x = btnOkOrigPos.x;
            btnCancelPos.x = btnCancelOrigPos.x;
            labelWatchAVideoPos.x = labelWatchAVideoOrigPos.x;
            labelWatchAVideo2Pos.x = labelWatchAVideo2OrigPos.x;
            labelWatchAVideo3Pos.x = labelWatchAVideo3OrigPos.x;

            btnOk.setX(btnOkPos.x);
            btnCancel.setX(btnCancelPos.x);
            labelWatchAVideo.setX(labelWatchAVideoPos.x);
            labelWatchAVideo2.setX(labelWatchAVideo2Pos.x);
            labelWatchAVideo3.setX(labelWatchAVideo3Pos.x);

            dlgAlpha = Variables.DLG_BACKGROUND_ALPHA;
            isAnimating = false;
        }
    }

    /**
     * Only "fadeIn" does anything, and any other string is ignored. A null argument throws
     * NullPointerException from equals.
     */
    public void setAnimation(String anim) {
        if(anim.equals("fadeIn")) {
            resetPositions();
            amountMoved = 0;
            isAnimating = true;
        }
    }

    /**
     * Moves every element one V_GAMEWIDTH left of its resting x and clears the overlay. Called at
     * the start of each slide, so replaying the animation always starts from the same place.
     */
    public void resetPositions() {
        backgroundPos.x = backgroundOrigPos.x-Variables.V_GAMEWIDTH;
        btnOkPos.x = btnOkOrigPos.x-Variables.V_GAMEWIDTH;
        btnCancelPos.x = btnCancelOrigPos.x-Variables.V_GAMEWIDTH;
        labelWatchAVideoPos.x = labelWatchAVideoOrigPos.x-Variables.V_GAMEWIDTH;
        labelWatchAVideo2Pos.x = labelWatchAVideo2OrigPos.x-Variables.V_GAMEWIDTH;
        labelWatchAVideo3Pos.x = labelWatchAVideo3OrigPos.x-Variables.V_GAMEWIDTH;

        btnOk.setX(btnOkPos.x);
        btnCancel.setX(btnCancelPos.x);
        labelWatchAVideo.setX(labelWatchAVideoPos.x);
        labelWatchAVideo2.setX(labelWatchAVideo2Pos.x);
        labelWatchAVideo3.setX(labelWatchAVideo3Pos.x);

        dlgAlpha = 0;
    }
}
