package com.elvilio.chococrunch.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.elvilio.chococrunch.GameWorld_And_Renderer.GameWorld;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

/**
 * About dialog showing the version and music credits; it uses the same slide and fade behavior as
 * the game-over dialog.
 */
public class InfoDialog {
    public boolean isAnimating;

    /**
     * The panel is 400 tall, so (V_GAMEHEIGHT - 400) * 0.5 centers it; 22.5 centers the 260-wide
     * panel in 305.
     */
    private Vector2 backgroundPreLevelOrigPos = new Vector2(22.5f, (Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f);
    /**
     * The close button sits 15 below the panel top, and 40 more for its own height, near the
     * panel's right edge (22.5 + 260 - 53).
     */
    private Vector2 btnPreLevelCloseOrigPos = new Vector2(229.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-15f-40f);
    private Vector2 labelPreLevelWhichLevelOrigPos = new Vector2(22.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-65f-40f);
    private Vector2 labelPreLevelTargetOrigPos = new Vector2(22.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-175f);
    private Vector2 labelPreLevelScoreOrigPos = new Vector2(22.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-310f);
    private Vector2 labelPreLevelScoreOrigPos0 = new Vector2(22.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-310f-50f);

    /**
     * Each start x is its resting x minus 305, e.g. 22.5 - 305 = -282.5.
     */
    private Vector2 backgroundPreLevelPos = new Vector2(-282.5f, (Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f);
    private Vector2 btnPreLevelClosePos = new Vector2(-75.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-15f-40f);
    private Vector2 labelPreLevelWhichLevelPos = new Vector2(-282.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-65f-40f);
    private Vector2 labelPreLevelTargetPos = new Vector2(-282.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-175f);
    private Vector2 labelPreLevelScorePos = new Vector2(-282.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-310f);
    private Vector2 labelPreLevelScorePos0 = new Vector2(-282.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-310f-50f);

    public CenteredText labelPreLevelWhichLevel = new CenteredText(labelPreLevelWhichLevelPos.x, labelPreLevelWhichLevelPos.y, Variables.PRELEVEL_DLG_WIDTH, 70, AssetLoader.fntLabelWhichLevelGameUI);
    public CenteredText labelPreLevelTarget, labelPreLevelScore, labelPreLevelScore0;
    public SimpleButton btnInfoClose;
    private float dlgAlpha;
    private float moveSpeed;
    private float amountMoved;
    private float dlgAlphaSpeed;

    private String strCreditMusic;

    public InfoDialog(GameWorld gameWorld) {
        labelPreLevelWhichLevel.setText("Level 1");
        labelPreLevelTarget = new CenteredText(labelPreLevelTargetPos.x, labelPreLevelTargetPos.y, Variables.PRELEVEL_DLG_WIDTH, 40, AssetLoader.fntLabelStandardPreLevelUI);
        labelPreLevelTarget.setText("Target");
        labelPreLevelScore = new CenteredText(labelPreLevelScorePos.x, labelPreLevelScorePos.y, Variables.PRELEVEL_DLG_WIDTH, 40, AssetLoader.fntLabelStandardPreLevelUI);
        labelPreLevelScore.setText("Score =  239320");
        labelPreLevelScore0 = new CenteredText(labelPreLevelScorePos0.x, labelPreLevelScorePos0.y, Variables.PRELEVEL_DLG_WIDTH, 40, AssetLoader.fntLabelStandardPreLevelUI);
        labelPreLevelScore0.setText("Score =  239320");
        btnInfoClose = new SimpleButton(btnPreLevelClosePos.x, btnPreLevelClosePos.y, Variables.BTN_PRELEVEL_CLOSE_WIDTH, Variables.BTN_PRELEVEL_CLOSE_HEIGHT, AssetLoader.btnClose);
        btnInfoClose.hasBackground = false;

        // (-282.5 - 22.5) / 0.3 * -1 is about 1016.7 units per second, so the slide takes 0.3 s.
        moveSpeed = (backgroundPreLevelPos.x - backgroundPreLevelOrigPos.x)/Variables.DLG_FADE_IN_DURATION*-1f;

        // These replace the placeholder texts set above; only the last setText on each label is
        // what gets drawn.
        labelPreLevelWhichLevel.setText("About");
        labelPreLevelTarget.setText("Version: 1.1.0");
        labelPreLevelScore0.setText("Mining by Moonlight Kevin MacLeod (incompetech.com)");
        labelPreLevelScore.setText("Licensed under Creative Commons: By Attribution 3.0 License");
        // This is the text draw actually renders; the Score labels that hold the same words are
        // never drawn.
        strCreditMusic = "Mining by Moonlight Kevin MacLeod (incompetech.com)\n" +
                "Licensed under Creative Commons: By Attribution 3.0 License\n" +
                "http://creativecommons.org/licenses/by/3.0/";

        dlgAlphaSpeed = 2.6666665f;
    }

    public void draw(SpriteBatch batch) {
        // Draws a dark background behind the dialog
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, dlgAlpha);
        batch.draw(AssetLoader.black, 0, 0, Variables.V_GAMEWIDTH, Variables.V_GAMEHEIGHT);
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1f);
        // Draw dialog
        batch.draw(AssetLoader.backgroundPreLevel, backgroundPreLevelPos.x, backgroundPreLevelPos.y, Variables.PRELEVEL_DLG_WIDTH, Variables.PRELEVEL_DLG_HEIGHT);
        btnInfoClose.draw(batch);
        labelPreLevelWhichLevel.draw(batch);
        labelPreLevelTarget.draw(batch);
        // Credit text is drawn straight with the font, wrapped to 240 wide and inset 10 inside the
        // 260-wide panel, positioned relative to the Target label so it slides with it.
        AssetLoader.fntLabelSmallPreLevelUI.draw(batch, "Music used:", labelPreLevelScorePos.x+10, labelPreLevelTargetPos.y - 30, 240, Align.center, true);
        AssetLoader.fntLabelSmallPreLevelUI.draw(batch, strCreditMusic, labelPreLevelScorePos.x+10, labelPreLevelTargetPos.y - 50, 240, Align.center, true);
    }

    private void updatePreLevelWhichLevel(String text) {
        labelPreLevelWhichLevel.setText(text);
    }


    public void update(float delta) {
        if(this.isAnimating) {
            fadeIn(delta);
        }
    }

    private void fadeIn(float delta) {
        (backgroundPreLevelPos).x += moveSpeed*delta;
        (btnPreLevelClosePos).x += moveSpeed*delta;
        (labelPreLevelWhichLevelPos).x += moveSpeed*delta;
        (labelPreLevelTargetPos).x += moveSpeed*delta;
        (labelPreLevelScorePos).x += moveSpeed*delta;

        btnInfoClose.setX(btnPreLevelClosePos.x);
        labelPreLevelWhichLevel.setX(labelPreLevelWhichLevelPos.x);
        labelPreLevelTarget.setX(labelPreLevelTargetPos.x);
        labelPreLevelScore.setX(labelPreLevelScorePos.x);

        dlgAlpha += dlgAlphaSpeed*delta;
        if(dlgAlpha >= Variables.DLG_BACKGROUND_ALPHA)
            dlgAlpha = Variables.DLG_BACKGROUND_ALPHA;

        amountMoved += moveSpeed*delta;

        // Slide distance matches the 305 offset in resetPositions; the threshold snap removes any
        // float overshoot.
        if(amountMoved >= Variables.V_GAMEWIDTH) {
            backgroundPreLevelPos.x = backgroundPreLevelOrigPos.x;
            btnPreLevelClosePos.x = btnPreLevelCloseOrigPos.x;
            labelPreLevelWhichLevelPos.x = labelPreLevelWhichLevelOrigPos.x;
            labelPreLevelTargetPos.x = labelPreLevelTargetOrigPos.x;
            labelPreLevelScorePos.x = labelPreLevelScoreOrigPos.x;

            btnInfoClose.setX(btnPreLevelClosePos.x);
            labelPreLevelWhichLevel.setX(labelPreLevelWhichLevelPos.x);
            labelPreLevelTarget.setX(labelPreLevelTargetPos.x);
            labelPreLevelScore.setX(labelPreLevelScorePos.x);

            dlgAlpha = Variables.DLG_BACKGROUND_ALPHA;
            isAnimating = false;
        }
    }

    /**
     * Only "fadeIn" is recognized; any other name does nothing.
     */
    public void setAnimation(String anim) {
        if(anim.equals("fadeIn")) {
            resetPositions();
            amountMoved = 0;
            isAnimating = true;
        }
    }

    /**
     * Overlay alpha restarts at 0 here so the fade replays on every open.
     */
    public void resetPositions() {
        backgroundPreLevelPos.x = backgroundPreLevelOrigPos.x-Variables.V_GAMEWIDTH;
        btnPreLevelClosePos.x = btnPreLevelCloseOrigPos.x-Variables.V_GAMEWIDTH;
        labelPreLevelWhichLevelPos.x = labelPreLevelWhichLevelOrigPos.x-Variables.V_GAMEWIDTH;
        labelPreLevelTargetPos.x = labelPreLevelTargetOrigPos.x-Variables.V_GAMEWIDTH;
        labelPreLevelScorePos.x = labelPreLevelScoreOrigPos.x-Variables.V_GAMEWIDTH;


        btnInfoClose.setX(btnPreLevelClosePos.x);
        labelPreLevelWhichLevel.setX(labelPreLevelWhichLevelPos.x);
        labelPreLevelTarget.setX(labelPreLevelTargetPos.x);
        labelPreLevelScore.setX(labelPreLevelScorePos.x);

        dlgAlpha = 0;
    }
}
