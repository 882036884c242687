/*
 * Shows an About panel with a title, a version line and a music credit. It slides in from the left
 * over a darkening black overlay, with the same timing rules as the other dialogs. The constructor
 * builds the labels and close button off-screen. setAnimation("fadeIn") resets positions and
 * starts the slide, update(delta) advances it each frame, and draw renders the overlay, panel and
 * text. The credit text is drawn straight from a font and takes its x from the license label's
 * live position, so it slides with the panel.
 */
package com.elvilio.chococrunch.UI;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.elvilio.chococrunch.GameWorld_And_Renderer.GameWorld;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

public class InfoDialog {
    public boolean isAnimating;

    private Vector2 backgroundOrigPos = new Vector2(22.5f, (Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f);
    private Vector2 btnInfoCloseOrigPos = new Vector2(229.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-15f-40f);
    private Vector2 labelTitleOrigPos = new Vector2(22.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-65f-40f);
    private Vector2 labelVersionOrigPos = new Vector2(22.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-175f);
    private Vector2 labelLicenseOrigPos = new Vector2(22.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-310f);
    private Vector2 labelMusicCreditOrigPos = new Vector2(22.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-310f-50f);

    /**
     * The starting x values are 305 left of the resting ones, for example 22.5 − 305 = −282.5.
     */
    private Vector2 backgroundPos = new Vector2(-282.5f, (Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f);
    private Vector2 btnInfoClosePos = new Vector2(-75.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-15f-40f);
    private Vector2 labelTitlePos = new Vector2(-282.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-65f-40f);
    private Vector2 labelVersionPos = new Vector2(-282.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-175f);
    private Vector2 labelLicensePos = new Vector2(-282.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-310f);
    private Vector2 labelMusicCreditPos = new Vector2(-282.5f, Variables.V_GAMEHEIGHT-(Variables.V_GAMEHEIGHT-Variables.PRELEVEL_DLG_HEIGHT)*0.5f-310f-50f);

    /**
     * Built in a field initializer, so it relies on labelTitlePos being declared above it. Field
     * initializers run in order, and labelTitlePos would still be null if this line came first.
     */
    public CenteredText labelTitle = new CenteredText(labelTitlePos.x, labelTitlePos.y, Variables.PRELEVEL_DLG_WIDTH, 70, AssetLoader.fntLabelWhichLevelGameUI);
    public CenteredText labelVersion, labelLicense, labelMusicCredit;
    public SimpleButton btnInfoClose;
    private float dlgAlpha;
    private float moveSpeed;
    private float amountMoved;
    private float dlgAlphaSpeed;

    private String strCreditMusic;

    public InfoDialog(GameWorld gameWorld) {
        // The texts set here are replaced further down in the constructor. Only the later setText
        // values ever appear.
        labelTitle.setText("Level 1");
        labelVersion = new CenteredText(labelVersionPos.x, labelVersionPos.y, Variables.PRELEVEL_DLG_WIDTH, 40, AssetLoader.fntLabelStandardPreLevelUI);
        labelVersion.setText("Target");
        labelLicense = new CenteredText(labelLicensePos.x, labelLicensePos.y, Variables.PRELEVEL_DLG_WIDTH, 40, AssetLoader.fntLabelStandardPreLevelUI);
        labelLicense.setText("Score =  239320");
        labelMusicCredit = new CenteredText(labelMusicCreditPos.x, labelMusicCreditPos.y, Variables.PRELEVEL_DLG_WIDTH, 40, AssetLoader.fntLabelStandardPreLevelUI);
        labelMusicCredit.setText("Score =  239320");
        btnInfoClose = new SimpleButton(btnInfoClosePos.x, btnInfoClosePos.y, Variables.BTN_PRELEVEL_CLOSE_WIDTH, Variables.BTN_PRELEVEL_CLOSE_HEIGHT, AssetLoader.btnClose);
        btnInfoClose.hasBackground = false;

        // A positive speed that covers the 305-unit gap in DLG_FADE_IN_DURATION seconds.
        moveSpeed = (backgroundPos.x - backgroundOrigPos.x)/Variables.DLG_FADE_IN_DURATION*-1f;

        labelTitle.setText("About");
        labelVersion.setText("Version: 1.1.0");
        labelMusicCredit.setText("Mining by Moonlight Kevin MacLeod (incompetech.com)");
        labelLicense.setText("Licensed under Creative Commons: By Attribution 3.0 License");
        // Three lines joined by newlines. The font draws each one on its own line and wraps any
        // that are longer than 240.
        strCreditMusic = "Mining by Moonlight Kevin MacLeod (incompetech.com)\n" +
                "Licensed under Creative Commons: By Attribution 3.0 License\n" +
                "http://creativecommons.org/licenses/by/3.0/";

        // Alpha gained per second by the overlay. It is capped at DLG_BACKGROUND_ALPHA in fadeIn.
        dlgAlphaSpeed = 2.6666665f;
    }

    public void draw(SpriteBatch batch) {
        // Draws a dark background behind the dialog
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, dlgAlpha);
        // Full-screen overlay drawn first, at the current dlgAlpha, so everything drawn after it
        // appears above the darkened scene.
        batch.draw(AssetLoader.black, 0, 0, Variables.V_GAMEWIDTH, Variables.V_GAMEHEIGHT);
        // Restores full alpha and keeps rgb, so the panel and text aren't faded by the overlay's
        // alpha.
        batch.setColor(batch.getColor().r, batch.getColor().g, batch.getColor().b, 1f);
        // Draw dialog
        batch.draw(AssetLoader.backgroundPreLevel, backgroundPos.x, backgroundPos.y, Variables.PRELEVEL_DLG_WIDTH, Variables.PRELEVEL_DLG_HEIGHT);
        btnInfoClose.draw(batch);
        labelTitle.draw(batch);
        labelVersion.draw(batch);
        // Credit text is drawn straight with the font, wrapped to 240 wide and inset 10 inside the
        // 260-wide panel, positioned relative to the version label so it slides with it.
        AssetLoader.fntLabelSmallPreLevelUI.draw(batch, "Music used:", labelLicensePos.x+10, labelVersionPos.y - 30, 240, Align.center, true);
        AssetLoader.fntLabelSmallPreLevelUI.draw(batch, strCreditMusic, labelLicensePos.x+10, labelVersionPos.y - 50, 240, Align.center, true);
    }

    private void updateTitle(String text) {
        labelTitle.setText(text);
    }


    public void update(float delta) {
        // Idle until setAnimation("fadeIn") sets isAnimating. fadeIn clears it once the slide has
        // covered V_GAMEWIDTH.
        if(this.isAnimating) {
            fadeIn(delta);
        }
    }

    private void fadeIn(float delta) {
        // Each element moves by speed times frame time, so the slide takes the same time at any
        // frame rate.
        backgroundPos.x += moveSpeed*delta;
        btnInfoClosePos.x += moveSpeed*delta;
        labelTitlePos.x += moveSpeed*delta;
        labelVersionPos.x += moveSpeed*delta;
        labelLicensePos.x += moveSpeed*delta;

        btnInfoClose.setX(btnInfoClosePos.x);
        labelTitle.setX(labelTitlePos.x);
        labelVersion.setX(labelVersionPos.x);
        labelLicense.setX(labelLicensePos.x);

        dlgAlpha += dlgAlphaSpeed*delta;
        if(dlgAlpha >= Variables.DLG_BACKGROUND_ALPHA)
            dlgAlpha = Variables.DLG_BACKGROUND_ALPHA;

        // The slide stops after V_GAMEWIDTH because resetPositions placed these elements exactly
        // that far left of rest.
        amountMoved += moveSpeed*delta;

        // Snaps every moving element and the overlay alpha to their final values, which removes
        // the overshoot left by the last frame's step.
        if(amountMoved >= Variables.V_GAMEWIDTH) {
            backgroundPos.x = backgroundOrigPos.x;
            btnInfoClosePos.x = btnInfoCloseOrigPos.x;
            labelTitlePos.x = labelTitleOrigPos.x;
            labelVersionPos.x = labelVersionOrigPos.x;
            labelLicensePos.x = labelLicenseOrigPos.x;

            btnInfoClose.setX(btnInfoClosePos.x);
            labelTitle.setX(labelTitlePos.x);
            labelVersion.setX(labelVersionPos.x);
            labelLicense.setX(labelLicensePos.x);

            dlgAlpha = Variables.DLG_BACKGROUND_ALPHA;
            isAnimating = false;
        }
    }

    /**
     * Ignores any value but "fadeIn". A null argument throws NullPointerException.
     */
    public void setAnimation(String anim) {
        if(anim.equals("fadeIn")) {
            resetPositions();
            amountMoved = 0;
            isAnimating = true;
        }
    }

    /**
     * Moves the animated elements one V_GAMEWIDTH left of rest and zeroes the overlay alpha. This
     * gives each slide the same starting point.
     */
    public void resetPositions() {
        backgroundPos.x = backgroundOrigPos.x-Variables.V_GAMEWIDTH;
        btnInfoClosePos.x = btnInfoCloseOrigPos.x-Variables.V_GAMEWIDTH;
        labelTitlePos.x = labelTitleOrigPos.x-Variables.V_GAMEWIDTH;
        labelVersionPos.x = labelVersionOrigPos.x-Variables.V_GAMEWIDTH;
        labelLicensePos.x = labelLicenseOrigPos.x-Variables.V_GAMEWIDTH;


        btnInfoClose.setX(btnInfoClosePos.x);
        labelTitle.setX(labelTitlePos.x);
        labelVersion.setX(labelVersionPos.x);
        labelLicense.setX(labelLicensePos.x);

        dlgAlpha = 0;
    }
}
