/*
 * Loads and holds every texture region, animation frame, font, music track and sound effect of the
 * game in public static fields, plus the preferences store that keeps the highest unlocked level.
 * load() must run once before any field is read or either level method is called, since all fields
 * start null and prefs is only assigned at its end. Regions come from two texture atlases by name,
 * fonts are built over regions of the main atlas, and audio is read from internal files. dispose()
 * releases the atlases and audio that load() created.
 */
package com.elvilio.chococrunch.Helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

    //Atlas
    public static TextureAtlas atlas_gamegraphics;
    /**
     * Both atlases are assigned by load() and stay null before it; only backgroundTiles and
     * gridTile come from this second one, every other region from atlas_gamegraphics.
     */
    public static TextureAtlas atlas_backgroundtiles;

    // Animations
    public static TextureRegion[] starAnim = new TextureRegion[6];

    //----Regions
    public static TextureRegion btnLevel, btnLevelLocked, btnMenu, btnOptions, btnReplay, btnPlay, btnPause,
            btnExit, btnInfo, btnBackToMenu, btnMinus, btnPlus, btnNextLevel,
            btnClose, btnOk, btnCancel, btnBackground, btnNextLevelPage, btnPreviousLevelPage,
            symbolMusic, symbolSound, symbolBarEmpty, symbolBarFilled,
            starEmpty, starYellow, starGreen, starRed, starThreeStar, starThreeStarEmpty,
            hudBar, hudBarSmall, bar, scoreBarBack, scoreBarLine,

    backgroundGameOver,

    jellyFull, jellyHalf, coin_tile, strawberry_tile, coffeebean_tile,

    special_super_tile, levelPageIdentifier, levelPageIdentifierActive,

    topLeft, gridTile,

    black, backgroundPause, backgroundPreLevel, splashBackground, gameBackground ;


    //-----Regions as Arrays
    public static TextureRegion[] superSpecialRemoveAnim = new TextureRegion[4];
    /**
     * Frame arrays have fixed lengths that the loops in load() repeat as literals, so a length
     * changed here must be changed in its loop too, or the loop leaves slots null or overruns the
     * array.
     */
    public static TextureRegion[] geleeRemoveAnim = new TextureRegion[4];
    /**
     * Fifteen background pieces, named 1 to 15 in the background atlas.
     */
    public static TextureRegion[] backgroundTiles = new TextureRegion[15];

    /**
     * Normal, special and bomb versions of each tile kind share one index and are filled by one
     * loop, so tiles[k], special_tiles[k] and bomb_tiles[k] come from regions with the same
     * number.
     */
    public static TextureRegion[] tiles = new TextureRegion[Variables.NUM_TILES];
    /**
     * Six line explosions of two frames each, read from regions line1-0 and line1-1 through
     * line6-0 and line6-1.
     */
    public static TextureRegion[] line_explosion_1 = new TextureRegion[2];
    public static TextureRegion[] line_explosion_2 = new TextureRegion[2];
    public static TextureRegion[] line_explosion_3 = new TextureRegion[2];
    public static TextureRegion[] line_explosion_4 = new TextureRegion[2];
    public static TextureRegion[] line_explosion_5 = new TextureRegion[2];
    public static TextureRegion[] line_explosion_6 = new TextureRegion[2];

    public static TextureRegion[] special_tiles = new TextureRegion[Variables.NUM_TILES];
    /**
     * Six bomb explosions of five frames each; unlike most frame arrays their region names count
     * from 0, so bomb3-4 is the last frame of the third.
     */
    public static TextureRegion[] bomb_explosion_1 = new TextureRegion[5];
    public static TextureRegion[] bomb_explosion_2 = new TextureRegion[5];
    public static TextureRegion[] bomb_explosion_3 = new TextureRegion[5];
    public static TextureRegion[] bomb_explosion_4 = new TextureRegion[5];
    public static TextureRegion[] bomb_explosion_5 = new TextureRegion[5];
    public static TextureRegion[] bomb_explosion_6 = new TextureRegion[5];

    public static TextureRegion[] bomb_tiles = new TextureRegion[Variables.NUM_TILES];

    //----Font
    public static BitmapFont fntLabelNumLevelSelectionUI, fntLabelStandardPreLevelUI, fntLabelSmallPreLevelUI, fntPreLevelLabelTileInfo,
                             fntTextLabelGameUI, fntTextLabelScoreGameUI, fntTextLabelMovesGameUI, fntTextLabelTimeGameUI, fntLabelWhichLevelGameUI,
                             fntLabelWhichLevelGameUI2, fontLabelTmpScoreGameUI, fntTextReshuffleInfoGameUI ;

    /**
     * Font glyph pages as regions of the main atlas; each BitmapFont built in load() draws its
     * glyphs from one of these.
     */
    public static TextureRegion berlin_sans_fb_regular, gill_sans_bold, segeo_print_bold;
    /**
     * Ten match sounds, loaded from files numbered 1 to 10 into indexes 0 to 9.
     */
    public static Sound[] sfx_match = new Sound[10];

    /**
     * MUSIC and SFX
     */
    public static Music backgroundMusic;
    public static Sound sfx_validSwap, sfx_invalidSwap, sfx_specialCreate, sfx_specialDestroy,
                        sfx_superSpecialCreate, sfx_superSpecialDestroy, sfx_levelLoose, sfx_levelWon, sfx_t_l_shape ;

    /**
     * Opened at the end of load(), so the level-unlock methods throw a NullPointerException if
     * called earlier.
     */
    public static Preferences prefs;

    /**
     * Loads the atlases first because every region lookup below depends on them, then audio, then
     * fonts, which need the font regions found just before them, and opens the preferences last.
     * Each call replaces the fields with newly created objects. TextureAtlas.findRegion returns
     * null for a name the atlas lacks, so a misspelled name here shows up only when that field is
     * used.
     */
    public static void load() {
        // Internal files are read read-only from the packaged assets.
        atlas_gamegraphics = new TextureAtlas(Gdx.files.internal("data/tex/graphics.atlas"));
        atlas_backgroundtiles = new TextureAtlas(Gdx.files.internal("data/tex/backgroundgraphics.atlas"));

        /* -- Animations -- */
        for (int i = 0; i < 6; i++) {
            // Region names count from 1, so starAnim[0] is found as starAnim1 and starAnim[5] as
            // starAnim6.
            starAnim[i] = atlas_gamegraphics.findRegion("starAnim" + (i + 1));
        }

        /* -- Regions -- */
        btnLevel = atlas_gamegraphics.findRegion("btnLevel");
        btnLevelLocked = atlas_gamegraphics.findRegion("btnLevelLocked");
        btnNextLevelPage = atlas_gamegraphics.findRegion("btnNextLevelPage");
        btnPreviousLevelPage = atlas_gamegraphics.findRegion("btnPreviousLevelPage");
        levelPageIdentifier = atlas_gamegraphics.findRegion("levelPageIdentifier");
        levelPageIdentifierActive = atlas_gamegraphics.findRegion("levelPageIdentifierActive");
        topLeft = atlas_gamegraphics.findRegion("topLeft");


        btnPlay = atlas_gamegraphics.findRegion("btnPlay");
        btnInfo = atlas_gamegraphics.findRegion("btnInfo");
        btnExit = atlas_gamegraphics.findRegion("btnExit");
        btnMenu = atlas_gamegraphics.findRegion("btnMenu");
        btnOptions = atlas_gamegraphics.findRegion("btnOptions");
        btnPause = atlas_gamegraphics.findRegion("btnPause");
        hudBar = atlas_gamegraphics.findRegion("hudBar");
        hudBarSmall = atlas_gamegraphics.findRegion("hudBarSmall");
        btnReplay = atlas_gamegraphics.findRegion("btnReplay");

        btnBackground = atlas_gamegraphics.findRegion("btnBackground");
        btnPlus = atlas_gamegraphics.findRegion("btnPlus");
        btnMinus= atlas_gamegraphics.findRegion("btnMinus");
        symbolBarEmpty = atlas_gamegraphics.findRegion("symbolBarEmpty");
        symbolBarFilled = atlas_gamegraphics.findRegion("symbolBarFilled");
        symbolMusic = atlas_gamegraphics.findRegion("symbolMusic");
        symbolSound = atlas_gamegraphics.findRegion("symbolSound");

        bar = atlas_gamegraphics.findRegion("bar");
        btnClose= atlas_gamegraphics.findRegion("btnClose");
        btnOk = atlas_gamegraphics.findRegion("btnOk");
        btnCancel = atlas_gamegraphics.findRegion("btnCancel");

        // Field and region names differ in word order here: starEmpty reads emptyStar, starYellow
        // reads yellowStar.
        starEmpty = atlas_gamegraphics.findRegion("emptyStar");
        starYellow = atlas_gamegraphics.findRegion("yellowStar");
        starGreen = atlas_gamegraphics.findRegion("greenStar");
        starRed = atlas_gamegraphics.findRegion("redStar");
        starThreeStar = atlas_gamegraphics.findRegion("threeStar");
        starThreeStarEmpty= atlas_gamegraphics.findRegion("threeStarEmpty");

        scoreBarBack = atlas_gamegraphics.findRegion("scoreBarBack");
        scoreBarLine = atlas_gamegraphics.findRegion("scoreBarLine");

        black = atlas_gamegraphics.findRegion("black");
        // gameBackground reads the region named background, and splashBackground the one named
        // background_splash.
        gameBackground = atlas_gamegraphics.findRegion("background");
        splashBackground= atlas_gamegraphics.findRegion("background_splash");
        backgroundPause = atlas_gamegraphics.findRegion("backgroundPause");
        backgroundPreLevel = atlas_gamegraphics.findRegion("background_prelevel");
        backgroundGameOver = atlas_gamegraphics.findRegion("backgroundGameOver");

        // Example for index 0: tiles[0] is tile1, special_tiles[0] is tilespecial1 and
        // bomb_tiles[0] is tilebomb1.
        for (int i = 0; i < Variables.NUM_TILES; i++) {
            tiles[i] = atlas_gamegraphics.findRegion("tile" + (i + 1));
            special_tiles[i] = atlas_gamegraphics.findRegion("tilespecial" + (i + 1));
            bomb_tiles[i] = atlas_gamegraphics.findRegion("tilebomb" + (i + 1));
        }
        // A single super special region, not one per tile kind.
        special_super_tile = atlas_gamegraphics.findRegion("tilespecialsuper");



        coin_tile = atlas_gamegraphics.findRegion("coin1");
        strawberry_tile = atlas_gamegraphics.findRegion("strawberry");
        coffeebean_tile = atlas_gamegraphics.findRegion("coffeebean");

        // The full jelly reads region gelee2 and the half jelly region gelee.
        jellyFull = atlas_gamegraphics.findRegion("gelee2");
        jellyHalf = atlas_gamegraphics.findRegion("gelee");

        // Both four-frame removal animations fill in one loop, from names ending 1 to 4.
        for (int i = 0; i < 4; i++) {
            superSpecialRemoveAnim[i] = atlas_gamegraphics.findRegion("tilespecialsuperRemove" + (i + 1));
            geleeRemoveAnim[i] = atlas_gamegraphics.findRegion("geleeRemove"+(i+1));
        }

        /** -- Background Tiles -- */
        for (int i = 0; i < 15; i++) {
            // The empty string forces string concatenation, so i = 0 looks up the region named 1.
            backgroundTiles[i] = atlas_backgroundtiles.findRegion("" + (i + 1));
        }
        gridTile = atlas_backgroundtiles.findRegion("gridtile");

        for (int i = 0; i < 5; i++) {
            // Names count from 0 here: i = 0 gives bomb1-0 through bomb6-0 as the first frame of
            // each explosion.
            bomb_explosion_1[i] = atlas_gamegraphics.findRegion("bomb1-" +(i));
            bomb_explosion_2[i] = atlas_gamegraphics.findRegion("bomb2-" +(i));
            bomb_explosion_3[i] = atlas_gamegraphics.findRegion("bomb3-" +(i));
            bomb_explosion_4[i] = atlas_gamegraphics.findRegion("bomb4-" +(i));
            bomb_explosion_5[i] = atlas_gamegraphics.findRegion("bomb5-" +(i));
            bomb_explosion_6[i] = atlas_gamegraphics.findRegion("bomb6-" +(i));
        }

        for(int i = 0; i<2; i++){
            // Same 0-based scheme with two frames: line1-0 and line1-1 for the first explosion.
            line_explosion_1[i]= atlas_gamegraphics.findRegion("line1-"+(i));
            line_explosion_2[i]= atlas_gamegraphics.findRegion("line2-"+(i));
            line_explosion_3[i]= atlas_gamegraphics.findRegion("line3-"+(i));
            line_explosion_4[i]= atlas_gamegraphics.findRegion("line4-"+(i));
            line_explosion_5[i]= atlas_gamegraphics.findRegion("line5-"+(i));
            line_explosion_6[i]= atlas_gamegraphics.findRegion("line6-"+(i));
        }

        /* -- Music -- */
        backgroundMusic = Gdx.audio.newMusic(Gdx.files.internal("data/sound/Background.mp3"));

        /* -- SFX -- */
        sfx_validSwap = Gdx.audio.newSound(Gdx.files.internal("data/sound/sfx_swap.ogg"));
        // The only sound effect stored as WAV; the others are OGG.
        sfx_invalidSwap = Gdx.audio.newSound(Gdx.files.internal("data/sound/sfx_swap_invalid.wav"));

        for(int i = 0; i<10; i++){
            // Index i reads file number i + 1, so sfx_match[0] is sfx_swap_match1.ogg.
            sfx_match[i] = Gdx.audio.newSound(Gdx.files.internal("data/sound/sfx_swap_match"+(i+1)+".ogg"));
        }

        sfx_specialCreate = Gdx.audio.newSound(Gdx.files.internal("data/sound/sfx_special_create.ogg"));
        sfx_specialDestroy = Gdx.audio.newSound(Gdx.files.internal("data/sound/sfx_special_destroy.ogg"));
        sfx_superSpecialCreate = Gdx.audio.newSound(Gdx.files.internal("data/sound/sfx_superspecial_create.ogg"));
        sfx_superSpecialDestroy = Gdx.audio.newSound(Gdx.files.internal("data/sound/sfx_superspecial_destroy.ogg"));

        sfx_levelWon = Gdx.audio.newSound(Gdx.files.internal("data/sound/sfx_level_won.ogg"));
        sfx_levelLoose = Gdx.audio.newSound(Gdx.files.internal("data/sound/sfx_level_loose.ogg"));

        sfx_t_l_shape= Gdx.audio.newSound(Gdx.files.internal("data/sound/sfx_t_and_l_shape.ogg"));

        /* -- Fonts -- */
        berlin_sans_fb_regular = atlas_gamegraphics.findRegion("berlin_sans_fb_regular");
        // berlin_sans_fb_regular and segeo_print_bold are handed to the BitmapFont constructors
        // below as their glyph pages, so these lookups must come first.
        gill_sans_bold = atlas_gamegraphics.findRegion("gill_sans_bold");
        segeo_print_bold = atlas_gamegraphics.findRegion("segeo_print_bold");

        //game uis
        fntLabelNumLevelSelectionUI = new BitmapFont(Gdx.files.internal("data/font/segeo_print_bold.fnt"),segeo_print_bold);
        // Scale shrinks glyphs to about a fifth of their size in the font file, and the color
        // divides 0 to 255 channel values by 255, giving about 0.988, 0.902 and 0.698 with full
        // alpha.
        fntLabelNumLevelSelectionUI.getData().setScale(0.201f, 0.201f); fntLabelNumLevelSelectionUI.setColor(252f/255f, 230f/255f, 178f/255f, 1);
        // Linear filtering smooths glyphs drawn this far below their source size; it is set on the
        // atlas page texture that holds the font region, so it also affects every other region on
        // that texture.
        fntLabelNumLevelSelectionUI.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Each label gets its own BitmapFont from the same font file and region, so scale and
        // color set on one do not change the others.
        fntLabelStandardPreLevelUI = new BitmapFont(Gdx.files.internal("data/font/berlin_sans_fb_regular.fnt"),berlin_sans_fb_regular);
        fntLabelStandardPreLevelUI.getData().setScale(0.191f, 0.191f); fntLabelStandardPreLevelUI.setColor(252f/255f, 230f/255f, 178f/255f, 1);
        fntLabelStandardPreLevelUI.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fntLabelSmallPreLevelUI = new BitmapFont(Gdx.files.internal("data/font/berlin_sans_fb_regular.fnt"),berlin_sans_fb_regular);
        fntLabelSmallPreLevelUI.getData().setScale(0.141f, 0.141f); fntLabelSmallPreLevelUI.setColor(252f/255f, 230f/255f, 178f/255f, 1);
        fntLabelSmallPreLevelUI.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fntPreLevelLabelTileInfo = new BitmapFont(Gdx.files.internal("data/font/berlin_sans_fb_regular.fnt"),berlin_sans_fb_regular);
        fntPreLevelLabelTileInfo.getData().setScale(0.181f, 0.181f); fntPreLevelLabelTileInfo.setColor(252f/255f, 230f/255f, 178f/255f, 1);
        fntPreLevelLabelTileInfo.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fntTextLabelGameUI = new BitmapFont(Gdx.files.internal("data/font/berlin_sans_fb_regular.fnt"),berlin_sans_fb_regular);
        fntTextLabelGameUI.getData().setScale(0.195f, 0.195f); fntTextLabelGameUI.setColor(252f/255f, 230f/255f, 178f/255f, 1);
        fntTextLabelGameUI.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fntTextLabelScoreGameUI = new BitmapFont(Gdx.files.internal("data/font/berlin_sans_fb_regular.fnt"),berlin_sans_fb_regular);
        fntTextLabelScoreGameUI.getData().setScale(0.185f, 0.185f); fntTextLabelScoreGameUI.setColor(252f/255f, 230f/255f, 178f/255f, 1);
        fntTextLabelScoreGameUI.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fntTextLabelMovesGameUI = new BitmapFont(Gdx.files.internal("data/font/berlin_sans_fb_regular.fnt"),berlin_sans_fb_regular);
        fntTextLabelMovesGameUI.getData().setScale(0.185f, 0.185f); fntTextLabelMovesGameUI.setColor(252f/255f, 230f/255f, 178f/255f, 1);
        fntTextLabelMovesGameUI.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fntTextLabelTimeGameUI = new BitmapFont(Gdx.files.internal("data/font/berlin_sans_fb_regular.fnt"),berlin_sans_fb_regular);
        fntTextLabelTimeGameUI.getData().setScale(0.175f, 0.175f); fntTextLabelTimeGameUI.setColor(252f/255f, 230f/255f, 178f/255f, 1);
        fntTextLabelTimeGameUI.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fntLabelWhichLevelGameUI = new BitmapFont(Gdx.files.internal("data/font/segeo_print_bold.fnt"),segeo_print_bold);
        // At 0.355 this is the largest scale of all fonts, and the only one with another color:
        // channels 255, 158 and 0 give 1.0, about 0.62 and 0.
        fntLabelWhichLevelGameUI.getData().setScale(0.355f, 0.355f); fntLabelWhichLevelGameUI.setColor(255f/255f, 158f/255f, 0f/255f, 1);
        fntLabelWhichLevelGameUI.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        fntLabelWhichLevelGameUI2 = new BitmapFont(Gdx.files.internal("data/font/segeo_print_bold.fnt"),segeo_print_bold);
        fntLabelWhichLevelGameUI2.getData().setScale(0.185f, 0.185f); fntLabelWhichLevelGameUI2.setColor(252f/255f, 230f/255f, 178f/255f, 1);
        fntLabelWhichLevelGameUI2.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        fontLabelTmpScoreGameUI = new BitmapFont(Gdx.files.internal("data/font/berlin_sans_fb_regular.fnt"),berlin_sans_fb_regular);
        fontLabelTmpScoreGameUI.getData().setScale(0.215f, 0.215f); fontLabelTmpScoreGameUI.setColor(252f/255f, 230f/255f, 178f/255f, 1);
        fontLabelTmpScoreGameUI.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
        // Second largest scale, 0.275, after the level label font.
        fntTextReshuffleInfoGameUI = new BitmapFont(Gdx.files.internal("data/font/berlin_sans_fb_regular.fnt"),berlin_sans_fb_regular);
        fntTextReshuffleInfoGameUI.getData().setScale(0.275f, 0.275f); fntTextReshuffleInfoGameUI.setColor(252f/255f, 230f/255f, 178f/255f, 1);
        fntTextReshuffleInfoGameUI.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);



        /* -- Storage -- */
        prefs = Gdx.app.getPreferences("CHOCOCRUNCH");
    }

    /**
     * Stores the value and flushes at once, so it persists even if the app stops before any other
     * write; the value is saved as given, with no check against the stored one.
     */
    public static void setHighestLevelUnlocked(int highestLevelUnlocked){
        prefs.putInteger("HIGHESTLEVELUNLOCKED",highestLevelUnlocked);
        prefs.flush();
    }

    public static int getHighestLevelUnlocked(){
        // Returns 1 when no value was ever stored, so a fresh install reports level 1.
        return prefs.getInteger("HIGHESTLEVELUNLOCKED", 1);
    }

    /**
     * The two atlases, the music and the sound effects are released here. The fonts draw from
     * these atlas textures, so no font may be drawn after this call.
     */
    public static void dispose() {
        // Called before load(), this line throws a NullPointerException because the atlas is still
        // null. Every region field points into these textures, so after this call none of them may
        // be drawn either.
        atlas_gamegraphics.dispose();
        atlas_backgroundtiles.dispose();

        backgroundMusic.dispose();
        // The bound 10 matches the length of sfx_match; each slot must have been filled by load()
        // or this throws.
        for(int i = 0; i<10; i++){
            sfx_match[i].dispose();
        }
        sfx_validSwap.dispose(); sfx_invalidSwap.dispose(); sfx_specialCreate.dispose(); sfx_specialDestroy.dispose();
        sfx_superSpecialCreate.dispose(); sfx_superSpecialDestroy.dispose(); sfx_levelLoose.dispose(); sfx_levelWon.dispose(); sfx_t_l_shape.dispose();
    }


}
