/*
 * Holds the sizes, durations and counts that the game reads, all as static fields of one class.
 * Most are compile-time constants, measured in the virtual units that GameOverDialog lays itself
 * out in. SCREENHEIGHT, SCREENWIDTH and V_GAMEHEIGHT are instead computed once, when the class
 * initializes. The ad flags, volumes, NUM_TILES and LEVELPAGE are plain mutable statics that any
 * code can reassign at runtime.
 */
package com.elvilio.chococrunch.Helper;

import com.badlogic.gdx.Gdx;

public class Variables {
	//Ad variables
	public static int showAdEveryXLevel = 2;
	/**
	 * These are plain mutable static flags with no synchronization; they start false and are never
	 * changed inside this class.
	 */
	public static boolean playerDidWatchVideoAd = false;
	public static boolean hasVideoAd = false;
	
	//GameWorld variables
	public static final float TILEINFO_SIZE = 25f;
	public static final float REMOVE_DURATION2 = 0.55f;
	public static final float REMOVE_DURATION = 0.35f;
	public static final float SWAP_DURATION_INVALID = 0.2f;
	public static final float SWAP_DURATION = 0.225f;
	public static final float RESHUFFLE_DURATION = 0.3f;
	public static final float POSSIBLESWAPDURATION = 2.5f;
	public static final float STARANIMATIONDURATION = 0.6f;
	
	//Variables to set standard sizes
	public static final float TILE_HEIGHT = 35;
	public static final float TILE_WIDTH = 35;
	/**
	 * This reads Gdx.graphics during class initialization, so the class must first be touched
	 * after the libGDX backend has set Gdx.graphics up. The value is captured once and does not
	 * follow later resizes.
	 */
	public static final float SCREENHEIGHT = Gdx.graphics.getHeight();
	public static final float SCREENWIDTH = Gdx.graphics.getWidth();
	public static final float V_GAMEWIDTH  = 305;
	/**
	 * The virtual height keeps the screen's aspect ratio at a fixed virtual width of 305: for a
	 * 1080x1920 portrait screen, 1920 / (1080 / 305) ≈ 542.2.
	 */
	public static final float V_GAMEHEIGHT = (SCREENHEIGHT / (SCREENWIDTH / V_GAMEWIDTH));	
	public static final float BTN_PAUSE_WIDTH = 45;			
	public static final float BTN_PAUSE_HEIGHT = 45;
	public static final float BTN_INFO_WIDTH = 45;
	public static final float BTN_INFO_HEIGHT = 45;
	public static final float BTN_OPTIONS_WIDTH = 45;
	public static final float BTN_OPTIONS_HEIGHT = 45;
	public static final float BTN_PLUS_WIDTH = 30;
	public static final float BTN_PLUS_HEIGHT = 30;
	public static final float HUDBAR_SCORE_WIDTH = 110;
	public static final float HUDBAR_SCORE_HEIGHT = 28;
	public static final float HUDBAR_MOVES_WIDTH = 45;
	public static final float HUDBAR_MOVES_HEIGHT = 28;
	public static final float BTN_GAMEOVER_CLOSE_WIDTH = 40;
	public static final float BTN_GAMEOVER_CLOSE_HEIGHT = 40;
	public static final float BTN_GAMEOVER_NEXT_WIDTH = 65;
	public static final float BTN_GAMEOVER_NEXT_HEIGHT = 65;
	public static final float BTN_GAMEOVER_BACKTOLEVELSELECTION_WIDTH = 65;
	public static final float BTN_GAMEOVER_BACKTOLEVELSELECTION_HEIGHT = 65;
	public static final float BTN_PRELEVEL_CLOSE_WIDTH = 40;
	public static final float BTN_PRELEVEL_CLOSE_HEIGHT = 40;
	public static final float BTN_PRELEVEL_PLAY_WIDTH = 60;
	public static final float BTN_PRELEVEL_PLAY_HEIGHT = 60;
	public static final float BTN_PAUSE_CLOSE_WIDTH = 40;
	public static final float BTN_PAUSE_CLOSE_HEIGHT = 40;
	public static final float BTN_PAUSE_STD_WIDTH = 60;
	public static final float BTN_PAUSE_STD_HEIGHT = 60;
	public static final float BTN_LEVEL_WIDTH = 35;
	public static final float BTN_LEVEL_HEIGHT = 40;
	public static final float BTN_NEXT_LEVEL_PAGE_WIDTH = 50;
	public static final float BTN_NEXT_LEVEL_PAGE_HEIGHT = 50;
	public static final float BTN_PLAY_WIDTH = 90;
	public static final float BTN_PLAY_HEIGHT = 90;
	public static final float DIALOG_OPTIONS_WIDTH = 280;
	public static final float DIALOG_OPTIONS_HEIGHT = 250;
	public static final float DLG_GAMEOVER_WIDTH = 270;
	public static final float DLG_GAMEOVER_HEIGHT = 260;
	/**
	 * This is the length in seconds of the game-over slide-in; GameOverDialog divides its
	 * distances by it and advances them by the frame delta.
	 */
	public static final float DLG_FADE_IN_DURATION = 0.3f;
	public static final float PAUSE_DLG_WIDTH = 260;
	public static final float PAUSE_DLG_HEIGHT = 200;
	public static final float PRELEVEL_DLG_WIDTH = 260;
	public static final float PRELEVEL_DLG_HEIGHT = 400;
	public static final float PRELEVEL_BAR_WIDTH = 220;
	public static final float PRELEVEL_BAR_HEIGHT = 65;
	public static final float PRELEVEL_TILE_SIZE = 35;
	public static final float PRELEVEL_STAR_SIZE = 30;
	public static final float BTN_NEXTLEVEL_WIDTH = 155;
	public static final float BTN_NEXTLEVEL_HEIGHT = 52;	
	public static final float BTN_TRYAGAIN_WIDTH = 155;
	public static final float BTN_TRYAGAIN_HEIGHT = 52;
	public static final float BTN_BACKTOMENU_WIDTH = 155;
	public static final float BTN_BACKTOMENU_HEIGHT = 52;	
	public static final float GAMEOVER_STAR_SIZE = 40;
	public static final float SYMBOL_BAR_WIDTH = 10;
	public static final float SYMBOL_BAR_HEIGHT = 20;
	public static final float SPACING_BTN_LEVEL_X = 14;
	public static final float SPACING_BTN_LEVEL_Y = 30;
	public static final float TOPLEFT_HEIGHT = 90;								// constant value
	public static final float TOPLEFT_WIDTH = 210;
	public static final float LEVELPAGE_IDENTIFIER_WIDTH = 15;
	public static final float LEVELPAGE_IDENTIFIER_HEIGHT = 15;
	public static final float SPACING_LEVELPAGE_IDENTIFIER = 7;
	/**
	 * This is the target alpha of the black overlay behind the dialog; GameOverDialog fades up to
	 * it and clamps there.
	 */
	public static final float DLG_BACKGROUND_ALPHA = 0.4f;
	public static final int MAX_AMOUNT_OF_LEVEL = 80;
	/**
	 * GameScreen.show passes this to the background music, so at its initial 0 the music plays
	 * silently unless it is changed first.
	 */
	public static float musicVolume = 0;
	public static float soundVolume = 0;
	public static final int NUM_ROWS = 8;
	public static final int NUM_COLUMNS = 8;
	/**
	 * Unlike the board row and column counts, this is not final and can be changed at runtime.
	 */
	public static int NUM_TILES = 6;
	public static final int NUM_LEVEL_ROWS = 5;
	public static final int NUM_LEVEL_COLS = 4;
	/**
	 * This gives 5 * 4 = 20 level buttons per page.
	 */
	public static final int NUM_LEVELS_TO_SHOW = NUM_LEVEL_ROWS * NUM_LEVEL_COLS;
	/**
	 * This is ceiling division of the level count by the page size: 1 + (80 - 1) / 20 = 1 + 3 = 4
	 * pages, while 81 levels would give 1 + 80 / 20 = 5.
	 */
	public static final int NUM_LEVELPAGES = ((1 + ((MAX_AMOUNT_OF_LEVEL - 1) / NUM_LEVELS_TO_SHOW)));
	/**
	 * The current page is mutable and starts at 1.
	 */
	public static int LEVELPAGE = 1;
}
