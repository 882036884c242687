/*
 * Holds the whole state of one match-three game session and advances it once per frame through
 * update(delta), which steps every pooled effect and dialog and then runs the branch for the
 * current GameState. A move enters through startSwap, and from there the phases chain without
 * further input. SWAPPING either undoes a non-matching swap or calls startRemoving, REMOVING leads
 * to startFillHoles, FILLHOLES to startRefillHoles, and REFILLHOLES loops back into startRemoving
 * until no chain is found. At that point the world goes back to RUNNING, starts a reshuffle, or
 * opens a game-over dialog. Level owns the board, chains and scores; this class maps board cells
 * to world coordinates, hands out pooled animation slots and keeps the HUD labels in step with
 * Level.
 */
package com.elvilio.chococrunch.GameWorld_And_Renderer;

import com.badlogic.gdx.math.Vector2;
import com.elvilio.chococrunch.GameObjects.BombExplosion;
import com.elvilio.chococrunch.GameObjects.Chain;
import com.elvilio.chococrunch.GameObjects.Level;
import com.elvilio.chococrunch.GameObjects.LineExplosion;
import com.elvilio.chococrunch.GameObjects.MoveTile;
import com.elvilio.chococrunch.GameObjects.NewMoveTile;
import com.elvilio.chococrunch.GameObjects.PossibleSwapTile;
import com.elvilio.chococrunch.GameObjects.RemoveTile;
import com.elvilio.chococrunch.GameObjects.ReshuffleTile;
import com.elvilio.chococrunch.GameObjects.StarAnimation;
import com.elvilio.chococrunch.GameObjects.Swap;
import com.elvilio.chococrunch.GameObjects.SwapTile;
import com.elvilio.chococrunch.GameObjects.TextScore;
import com.elvilio.chococrunch.GameObjects.Tile;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;
import com.elvilio.chococrunch.UI.CenteredText;
import com.elvilio.chococrunch.UI.GameOverDialog;
import com.elvilio.chococrunch.UI.GameOverDialog2;
import com.elvilio.chococrunch.UI.InfoDialog;
import com.elvilio.chococrunch.UI.LevelButton;
import com.elvilio.chococrunch.UI.OptionsDialog;
import com.elvilio.chococrunch.UI.PauseDialog;
import com.elvilio.chococrunch.UI.PreLevelDialog;
import com.elvilio.chococrunch.UI.ScoreBar;
import com.elvilio.chococrunch.UI.SimpleButton;
import com.elvilio.chococrunch.UI.TileInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public class GameWorld
{
	/**
	 * Current phase. update(delta) dispatches on it, and the start and end methods below move it
	 * forward. Setting it through setGameState skips whatever setup those methods do.
	 */
	private GameState gameState;

    public Level level;
    /**
     * Up to ten goal entries for the HUD. updateTileInfo fills the first ones and makes the rest
     * inactive. Their tile IDs are what the star animation in animateRemoving and the counters in
     * updateTileInfo2 match against.
     */
    public TileInfo[] tileInfo = new TileInfo[10];
    /**
     * One button per level. The constructor positions them in pages of twenty and locks each one
     * from the stored highest unlocked level.
     */
    public LevelButton[] levelButtons = new LevelButton[Variables.MAX_AMOUNT_OF_LEVEL];
    /**
     * Counts level starts from the pre-level dialog. Starting at -1 makes the first start count as
     * 0, which the ad check in closePreLevelDialog excludes.
     */
    private int gameCounter = -1;
    /**
     * Set from level.isGameOver when a level ends: true for a result of 1 and false for 2.
     */
    public boolean isLevelWon = true;

    /**
     * The two sprites that slide past each other during a swap. The SWAPPING phase ends only when
     * both report their move completed.
     */
    public SwapTile swapTileA, swapTileB;
    /**
     * Hint sprites placed over the two tiles of a randomly chosen possible swap once the player
     * has been idle long enough in RUNNING.
     */
    public PossibleSwapTile possibleSwapTileA, possibleSwapTileB;
    /**
     * Each 64-slot pool is used by scanning for the first free slot. The phases that wait on a
     * pool count all 64 slots and end only when the count reaches 64, so they rely on idle slots
     * also reporting completion.
     */
    public RemoveTile[] removeTiles = new RemoveTile[64];
    public MoveTile[] moveTiles = new MoveTile[64];
    public NewMoveTile[] newMoveTiles = new NewMoveTile[64];
    /**
     * One reshuffle animation per board cell, indexed [column][row] the same way as level.tiles.
     */
    public ReshuffleTile[][] reshuffleTiles = new ReshuffleTile[Variables.NUM_COLUMNS][Variables.NUM_ROWS];
    public BombExplosion[] bombExplosions = new BombExplosion[64];
    public LineExplosion[] lineExplosions = new LineExplosion[64];
    public StarAnimation[] starAnimation = new StarAnimation[64];
    public TextScore[] textScores = new TextScore[64];

    public SimpleButton btnNextLevelPage, btnPreviousLevelPage;
    
    // Dialog
    public PreLevelDialog preLevelDialog;
    public OptionsDialog optionsDialog;
    /**
     * Set by the matching show method and cleared by the close method; neither changes gameState,
     * so these dialogs open over whatever phase is running.
     */
    public boolean isOptionsDialogShowing;
    public InfoDialog infoDialog;
    public boolean isInfoDialogShowing;
    public PauseDialog pauseDialog;
    public GameOverDialog gameOverDialog;
    public GameOverDialog2 gameOverDialog2;

    // Labels
    public CenteredText labelWhichLevel, labelScore, labelNumScore;
    public CenteredText labelMoves, labelTime, labelNumMoves, labelNumTime;
    public CenteredText labelReshuffleInfo, labelReshuffleInfo2;
    /**
     * The phase to go back to when the pause dialog closes; showPauseScreen stores it.
     */
    private GameState saveState;
    
    // ScoreLine
    public ScoreBar scoreBar;

    /**
     * Fraction of a second carried between frames for the level clock in updateTime.
     */
    private float millisTimer;
    /**
     * Seconds of idle time in RUNNING. A hint appears when it reaches 5; setting it negative makes
     * the next hint wait longer, e.g. -15 gives 20 seconds.
     */
    private float idleTimer;
    /**
     * Seconds the reshuffle message has been shown; the reshuffle itself starts at 2.5.
     */
    private float reshuffleInfoTimer;

    public SimpleButton btnPlay, btnPause, btnOptions,btnGameNextLevel, btnGameTryAgain, btnGameBackToMenu;
    public SimpleButton btnBackToSplash, btnLevelScreenOptions, btnInfo;
    
    private Random random;
    /**
     * Formats the score with grouped thousands; for example 105300 becomes 105,300 where the
     * default locale uses a comma separator.
     */
    public DecimalFormat df;
    
    /**
     * Ad requests raised here and read or cleared by other classes through the getter and setter
     * pairs at the end of the class.
     */
    private boolean showInterstitialAd;
    private boolean showVideoAd;

    /**
     * Phases of the session: the menu screens and dialogs, RUNNING where hints and the time-level
     * end check run, and the animation phases SWAPPING, REMOVING, FILLHOLES, REFILLHOLES and
     * RESHUFFLE, each of which hands over to the next when its animations finish.
     */
    public enum GameState
    {
        SPLASH, LEVELSELECTION, PRELEVEL_DIALOG, RUNNING, SWAPPING, REMOVING, FILLHOLES, REFILLHOLES, RESHUFFLE_INFO, RESHUFFLE, PAUSE, PRE_GAMEOVER, GAMEOVER
    }

    // swap
    private Swap swapReference;
    /**
     * Whether the swap being animated forms a match. When the swap animation ends, false makes the
     * SWAPPING branch undo it instead of removing chains.
     */
    public boolean validSwap;
	
	/**
	 * Allocates every pool and UI object once, lays out the level buttons, loads the unlock state
	 * and builds the HUD. It calls level.beginGame() before updateAllLabels so the labels read
	 * level data, and it leaves the world in SPLASH.
	 */
	public GameWorld()
	{
        this.removeTiles = new RemoveTile[64];
        this.moveTiles = new MoveTile[64];
        this.newMoveTiles = new NewMoveTile[64];
        this.reshuffleTiles = new ReshuffleTile[Variables.NUM_COLUMNS][Variables.NUM_ROWS];
        this.bombExplosions = new BombExplosion[64];
        this.lineExplosions = new LineExplosion[64];
        this.starAnimation = new StarAnimation[64];
        this.textScores = new TextScore[64];

        this.level = new Level();

        this.swapReference = new Swap();
        this.swapTileA = new SwapTile();
        this.swapTileB = new SwapTile();
        this.possibleSwapTileA = new PossibleSwapTile();
        this.possibleSwapTileB = new PossibleSwapTile();
        
        // Populate arrays
        for (int i = 0; i < 64; i++)
        {
            this.removeTiles[i] = new RemoveTile();
            this.moveTiles[i] = new MoveTile();
            this.newMoveTiles[i] = new NewMoveTile();
            this.textScores[i] = new TextScore();
        }
        
        for (int i = 0; i < Variables.NUM_COLUMNS; i++)
        {
        	for (int j = 0; j < Variables.NUM_ROWS; j++)
        	{
        		this.reshuffleTiles[i][j] = new ReshuffleTile();
        	}
        }
        
        for (int i = 0; i < 64; i++)
        {
            this.bombExplosions[i] = new BombExplosion();
        }
        
        for (int i = 0; i < 64; i++)
        {
            this.lineExplosions[i] = new LineExplosion();
        }
        
        for (int i = 0; i < 64; i++)
        {
            this.starAnimation[i] = new StarAnimation();
        }
        
        // Populate Level Buttons
        int col = 1, row = 1;
        float x = 0f, y = 0f;
        
        for (int i = 0; i < Variables.MAX_AMOUNT_OF_LEVEL; i++)
        {
        	// Column spacing grows by one button width plus one gap per column. For col 1, x = 23
        	// + SPACING_BTN_LEVEL_X; for col 2, x = 23 + BTN_LEVEL_WIDTH + 2 *
        	// SPACING_BTN_LEVEL_X.
        	x = 23 + (col - 1) * Variables.BTN_LEVEL_WIDTH + Variables.SPACING_BTN_LEVEL_X * col;
        	// Rows go downward from the line (V_GAMEHEIGHT + 310) / 2. Row 1 sits one button
        	// height plus one gap below it, and each further row sits another height plus gap
        	// lower.
        	y = (Variables.V_GAMEHEIGHT + 160f + 150f) * 0.5f  - row * Variables.BTN_LEVEL_HEIGHT - Variables.SPACING_BTN_LEVEL_Y * row;
        	
        	this.levelButtons[i] = new LevelButton();
        	this.levelButtons[i].setPosition(x, y, i + 1);
        	
        	col++;
        	
        	// Five buttons per row: after the fifth button col goes back to 1 and the next row
        	// starts, so index 5 lands at col 1, row 2.
        	if (col > 5)
        	{
        		col = 1;
        		row++;
        		
        		// After four rows the layout starts over at row 1. Button 21 therefore gets the
        		// same position as button 1, which gives pages of twenty buttons that share one
        		// grid.
        		if (row > 4)
        		{
        			row = 1;
        		}
        	}
        }
        
        // Check which levels the player already unlocked
        level.highestLevelUnlocked = AssetLoader.getHighestLevelUnlocked();
        
        for (int i = 0; i < Variables.MAX_AMOUNT_OF_LEVEL; i++)
        {
            // Each button is locked first and then unlocked when its index is below
            // highestLevelUnlocked. For example, a value of 3 unlocks indices 0 to 2, which are
            // levels 1 to 3.
            this.levelButtons[i].setLocked(true);
            
            if (i < this.level.highestLevelUnlocked)
            {
                this.levelButtons[i].setLocked(false);
            }
        }
        
        // LevelInfo for In-Game UI
        for (int i = 0; i < 10; i++)
        {
            // All entries start at x = 555 / 2.4 = 231.25 with y 0; updateTileInfo later places
            // and labels the ones a level needs.
            this.tileInfo[i] = new TileInfo(555f / 2.4f, 0f);
        }

        // Both page buttons share one y. The previous-page button sits 100 units to the left of
        // the next-page button.
        this.btnNextLevelPage = new SimpleButton(177.5f, (Variables.V_GAMEHEIGHT + 160f + 150f) * 0.5f - 160f - 120f - 30f - 75f, Variables.BTN_NEXT_LEVEL_PAGE_WIDTH, Variables.BTN_NEXT_LEVEL_PAGE_HEIGHT, AssetLoader.btnNextLevelPage);
        this.btnPreviousLevelPage = new SimpleButton(77.5f, (Variables.V_GAMEHEIGHT + 160f + 150f) * 0.5f - 160f - 120f - 30f - 75f, Variables.BTN_NEXT_LEVEL_PAGE_WIDTH, Variables.BTN_NEXT_LEVEL_PAGE_HEIGHT, AssetLoader.btnPreviousLevelPage);
        
        this.preLevelDialog = new PreLevelDialog(this);
        this.optionsDialog = new OptionsDialog();
        this.infoDialog = new InfoDialog(this);
        this.pauseDialog = new PauseDialog();
        this.gameOverDialog = new GameOverDialog(this);
        this.gameOverDialog2 = new GameOverDialog2(this);
        
        // In-Game UI
        this.labelWhichLevel = new CenteredText(0, Variables.V_GAMEHEIGHT - 45f, 160f, 45f, AssetLoader.fntLabelWhichLevelGameUI);
        // updateAllLabels at the end of the constructor overwrites this text and the score and
        // moves numbers from level data. labelNumTime keeps its text until startLevel calls
        // updateTimeLabel.
        this.labelWhichLevel.setText("Level 100");
        
        this.labelScore = new CenteredText(10f, Variables.V_GAMEHEIGHT - Variables.TOPLEFT_HEIGHT - Variables.HUDBAR_SCORE_HEIGHT, Variables.HUDBAR_SCORE_WIDTH, Variables.HUDBAR_SCORE_HEIGHT, AssetLoader.fntTextLabelGameUI);
        this.labelScore.setText("Score");
        
        this.labelNumScore = new CenteredText(10f, Variables.V_GAMEHEIGHT - Variables.TOPLEFT_HEIGHT - 55f, Variables.HUDBAR_SCORE_WIDTH, Variables.HUDBAR_SCORE_HEIGHT, AssetLoader.fntTextLabelScoreGameUI);
        this.labelNumScore.setText("105300");
        
        this.labelMoves = new CenteredText(130f, Variables.V_GAMEHEIGHT - Variables.TOPLEFT_HEIGHT - Variables.HUDBAR_MOVES_HEIGHT, Variables.HUDBAR_MOVES_WIDTH, Variables.HUDBAR_MOVES_HEIGHT, AssetLoader.fntTextLabelGameUI);
        this.labelMoves.setText("Moves");
        
        // labelTime uses exactly the same box as labelMoves.
        this.labelTime = new CenteredText(130f, Variables.V_GAMEHEIGHT - Variables.TOPLEFT_HEIGHT - Variables.HUDBAR_MOVES_HEIGHT, Variables.HUDBAR_MOVES_WIDTH, Variables.HUDBAR_MOVES_HEIGHT, AssetLoader.fntTextLabelGameUI);
        this.labelTime.setText("Time");
        
        this.labelNumMoves = new CenteredText(130f, Variables.V_GAMEHEIGHT - Variables.TOPLEFT_HEIGHT - 55f, Variables.HUDBAR_MOVES_WIDTH, Variables.HUDBAR_MOVES_HEIGHT, AssetLoader.fntTextLabelMovesGameUI);
        this.labelNumMoves.setText("124");
        
        // labelNumTime sits one HUD row plus 5 units below labelNumMoves. startLevel moves it up
        // into the moves slot for levels that are not move levels.
        this.labelNumTime = new CenteredText(130f, Variables.V_GAMEHEIGHT - Variables.TOPLEFT_HEIGHT - 55f - Variables.HUDBAR_MOVES_HEIGHT - 5f, Variables.HUDBAR_MOVES_WIDTH, Variables.HUDBAR_MOVES_HEIGHT, AssetLoader.fntTextLabelTimeGameUI);
        this.labelNumTime.setText("2:04");
        
        // Centred on the screen in a 100-high band. labelReshuffleInfo2 sits 50 units lower, and
        // both are shown while the state is RESHUFFLE_INFO.
        this.labelReshuffleInfo = new CenteredText(0f, (Variables.V_GAMEHEIGHT - 100f) * 0.5f, Variables.V_GAMEWIDTH, 100f, AssetLoader.fntTextReshuffleInfoGameUI);
        this.labelReshuffleInfo.setText("No more moves possible!");
        
        this.labelReshuffleInfo2 = new CenteredText(0f, (Variables.V_GAMEHEIGHT - 100f) * 0.5f - 50f, Variables.V_GAMEWIDTH, 100f, AssetLoader.fntTextReshuffleInfoGameUI);
        this.labelReshuffleInfo2.setText("Reshuffle ...");
        
        // Score Line
        this.scoreBar = new ScoreBar();
        
        // In-Game UI Buttons
        this.btnPlay = new SimpleButton(107.5f, (Variables.V_GAMEHEIGHT - Variables.BTN_PLAY_HEIGHT) * 0.5f - 144f, Variables.BTN_PLAY_WIDTH, Variables.BTN_PLAY_HEIGHT, AssetLoader.btnPlay);
        this.btnPause = new SimpleButton(251f, Variables.V_GAMEHEIGHT - 60f, Variables.BTN_PAUSE_WIDTH, Variables.BTN_PAUSE_HEIGHT, AssetLoader.btnPause);
        this.btnOptions = new SimpleButton(197f, Variables.V_GAMEHEIGHT - 60f, Variables.BTN_OPTIONS_WIDTH, Variables.BTN_OPTIONS_HEIGHT, AssetLoader.btnOptions);

        // Next level and try again share one position, while back to menu sits 72.8 units lower.
        this.btnGameNextLevel = new SimpleButton(300f / 4f, (Variables.V_GAMEHEIGHT - Variables.BTN_NEXTLEVEL_HEIGHT) * 0.5f - 98.799995f, Variables.BTN_NEXTLEVEL_WIDTH, Variables.BTN_NEXTLEVEL_HEIGHT, AssetLoader.btnNextLevel);
        this.btnGameTryAgain = new SimpleButton(300f / 4f, (Variables.V_GAMEHEIGHT - Variables.BTN_TRYAGAIN_HEIGHT) * 0.5f - 98.799995f, Variables.BTN_TRYAGAIN_WIDTH, Variables.BTN_TRYAGAIN_HEIGHT, AssetLoader.btnReplay);
        this.btnGameBackToMenu = new SimpleButton(300f / 4f, (Variables.V_GAMEHEIGHT - Variables.BTN_BACKTOMENU_HEIGHT) * 0.5f - 171.59999f, Variables.BTN_BACKTOMENU_WIDTH, Variables.BTN_BACKTOMENU_HEIGHT, AssetLoader.btnBackToMenu);

        // Three 38-unit buttons in a row near the top, 43 units apart, at x 175, 218 and 261.
        this.btnBackToSplash = new SimpleButton(218f, Variables.V_GAMEHEIGHT - 49f, 38f, 38f, AssetLoader.btnPreviousLevelPage);
		this.btnLevelScreenOptions = new SimpleButton(261f, Variables.V_GAMEHEIGHT - 49f, 38f, 38f, AssetLoader.btnOptions);
        this.btnInfo = new SimpleButton(175f, Variables.V_GAMEHEIGHT - 49f, 38f, 38f, AssetLoader.btnInfo);

        this.random = new Random();
        df = new DecimalFormat("#,###");

        // Must run before updateAllLabels so that the level number, score and moves it writes come
        // from a started level.
        this.level.beginGame();
        this.updateAllLabels();
        
        gameState = GameState.SPLASH;
	}
	
	/**
	 * Prepares a new level and opens its pre-level dialog. Every pool slot except the star
	 * animations is set inactive so no effect from the last level carries over. Level is reset and
	 * started with levelNumber, and then the labels, goal entries, clock text and score bar are
	 * rebuilt from the new level.
	 */
	public void startLevel(int levelNumber)
	{
        // resetShowPossibleSwap sets idleTimer to -5, and the next line overrides it with 0. A new
        // level therefore shows its first hint after 5 idle seconds rather than 10.
        this.resetShowPossibleSwap();
        this.idleTimer = 0;
        this.reshuffleInfoTimer = 0;
        
        // Dropping the reference means no swap from the last level can be replayed by undoSwap.
        this.swapReference = null;
        this.swapTileA.setInActive();
        this.swapTileB.setInActive();
        this.possibleSwapTileA.setInActive();
        this.possibleSwapTileB.setInActive();
        
        for (int i = 0; i < 64; i++)
        {
        	this.removeTiles[i].setInActive();
        }
        
        for (int i = 0; i < 64; i++)
        {
        	this.moveTiles[i].setInActive();
        }
        
        for (int i = 0; i < 64; i++)
        {
        	this.newMoveTiles[i].setInActive();
        }
        
        for (int i = 0; i < 64; i++)
        {
        	this.textScores[i].setInActive();
        }
        
        for (int i = 0; i < Variables.NUM_COLUMNS; i++)
        {
        	for (int j = 0; j < Variables.NUM_ROWS; j++)
        	{
        		this.reshuffleTiles[i][j].setInActive();
        	}
        }
        
        for (int i = 0; i < 64; i++)
        {
            this.bombExplosions[i].setInActive();
        }
        
        for (int i = 0; i < 64; i++)
        {
            this.lineExplosions[i].setInActive();
        }
        
        // Reset comes before beginGame(levelNumber) so the new level starts from cleared counters
        // and chains.
        level.resetEverything();
        level.beginGame(levelNumber);
        
        this.updateAllLabels();
        // Runs after updateAllLabels: it rebuilds the goal entries with fresh "0/N" texts, which
        // replaces anything updateTileInfo2 wrote from the previous entries.
        this.updateTileInfo();
        
        // In move levels the clock number goes one row lower, below the moves number; otherwise it
        // takes the slot at TOPLEFT_HEIGHT + 55 below the top.
        if (level.isMoveLevel)
        {
        	this.labelNumTime.setY(Variables.V_GAMEHEIGHT - Variables.TOPLEFT_HEIGHT - 55f - Variables.HUDBAR_MOVES_HEIGHT - 5f);
        }
        else
        {
        	this.labelNumTime.setY(Variables.V_GAMEHEIGHT - Variables.TOPLEFT_HEIGHT - 55f);
        }
        
        // Shows the new level's starting clock at once instead of after the first full second.
        updateTimeLabel();
        
        this.preLevelDialog.refresh();
        this.scoreBar.reset();
        // Ends in PRELEVEL_DIALOG. The board stays still until closePreLevelDialog starts the
        // opening reshuffle.
        this.showPreLevelScreen();
	}
	
	/**
	 * Called once per frame with the elapsed seconds. Text scores, explosions, stars, the score
	 * bar, the clock and all dialogs are stepped every frame, so effects keep playing across phase
	 * changes. Only after that does the state-specific branch run, which may start the next phase
	 * within this same call.
	 */
	public void update(float delta)
	{
        // Update all calls to the game world here
         
        // Update arrays
        for (int i = 0; i < 64; i++)
        {
        	// These loops step all 64 slots whether or not they are active.
        	this.textScores[i].update(delta);
        }
        
        for (int i = 0; i < 64; i++)
        {
        	this.bombExplosions[i].update(delta);
        }
        
        for (int i = 0; i < 64; i++)
        {
        	this.lineExplosions[i].update(delta);
        }
        
        for (int i = 0; i < 64; i++)
        {
        	this.starAnimation[i].update(delta);
        }
        
        // Update Scoreline
        this.scoreBar.update(delta);
        
    	// updateTime decides for itself whether the clock runs, based on the level type and the
    	// current state.
    	this.updateTime(delta);
    	
    	// Update Dialog
    	this.preLevelDialog.update(delta);
    	this.pauseDialog.update(delta);
    	this.optionsDialog.update(delta);
        this.infoDialog.update(delta);
    	this.gameOverDialog.update(delta);
    	this.gameOverDialog2.update(delta);
        
        // Game Logic
        if (this.gameState == GameState.RUNNING)
        {	
        	// Check for no user inputs
            this.idleTimer += delta;
            
            // Reached 5 seconds after the last reset, or 20 seconds after the last hint because of
            // the -15 below.
            if (this.idleTimer >= 5)
            {
                // Hint a possible swap only if there is one
                if (this.level.possibleSwaps.size() > 0)
                {
                	int rnd = 0;
                	
                	// A list of exactly one swap takes the fixed index 0.
                	if (this.level.possibleSwaps.size() != 1) 
                	{
                		// nextInt(size) returns 0..size-1, so any entry in possibleSwaps may be
                		// picked for the hint.
                		rnd = random.nextInt(this.level.possibleSwaps.size());
                	} 
                	else 
                	{
                		rnd = 0;
                	}
                    
                    // Rows map to x and columns to y: gameBoardToWorldCoord_X takes the tile's row
                    // and gameBoardToWorldCoord_Y takes its column.
                    Vector2 pos_A = new Vector2(this.gameBoardToWorldCoord_X(this.level.possibleSwaps.get(rnd).tileA.getRow()), this.gameBoardToWorldCoord_Y(this.level.possibleSwaps.get(rnd).tileA.getColumn()));
                    int tileType_A = this.level.possibleSwaps.get(rnd).tileA.getTileType();
                    
                    Vector2 pos_B = new Vector2(this.gameBoardToWorldCoord_X(this.level.possibleSwaps.get(rnd).tileB.getRow()), this.gameBoardToWorldCoord_Y(this.level.possibleSwaps.get(rnd).tileB.getColumn()));
                    int tileType_B = this.level.possibleSwaps.get(rnd).tileB.getTileType();

                    this.possibleSwapTileA.startAnimation(pos_A, tileType_A);
                    this.possibleSwapTileB.startAnimation(pos_B, tileType_B);

                    // Starting at -15 means the next hint needs 20 more idle seconds unless
                    // resetShowPossibleSwap runs first.
                    this.idleTimer = -15;
                }
            }

            // The hint sprites are stepped only while RUNNING, so their animation freezes during
            // other phases.
            this.possibleSwapTileA.update(delta);
            this.possibleSwapTileB.update(delta);
            
            // Check for Time Based Levels
            
            if (this.level.isTimeLevel &&  this.level.doNotUpdateTimeAnyFurther)
            {
                // Time levels are checked here, once the clock has stopped. Move levels are
                // checked at the end of a cascade in startRemoving, so the two paths share the
                // same result handling.
                this.level.checkIfGameOver();
            	
                if (this.level.isGameOver == 1)
                {
                	isLevelWon = true;
                }
                else if (this.level.isGameOver == 2)
                {
                	isLevelWon = false;
                }
                
                // 0 = Still Playing, 1 = Game Won, 2 = GameOver
                if (this.level.isGameOver != 0)
                {
                	// Update some variables
                	this.level.highestLevelUnlocked = AssetLoader.getHighestLevelUnlocked();
                    
                    // The stored highest unlocked level is reloaded first, so the lock states
                    // follow whatever value the finished level left in storage.
                    for (int i = 0; i < Variables.MAX_AMOUNT_OF_LEVEL; i++)
                    {
                        this.levelButtons[i].setLocked(true);
                        
                        if (i < this.level.highestLevelUnlocked)
                        {
                            this.levelButtons[i].setLocked(false);
                        }
                    }
                	
                    // A loss goes through the pre-game-over step, which may offer a video ad; a
                    // win goes straight to the game-over dialog.
                    if (this.level.isGameOver == 2)
                    {
                    	this.showPreGameOverScreen();
                    }
                    else
                    {
                    	this.showGameOverScreen();
                    }
                }
            }
        }
        else if (this.gameState == GameState.SWAPPING)
        {
        	// Both swap sprites move with the same duration, so they normally finish in the same
        	// frame.
        	this.swapTileA.update(delta);
            this.swapTileB.update(delta);

            if (this.swapTileA.isMoveCompleted() && this.swapTileB.isMoveCompleted())
            {
                // Level's swap bookkeeping is closed before the next step, whether that step
                // removes chains or undoes the swap.
                this.level.endSwap();

                this.swapTileA.setInActive();
                this.swapTileB.setInActive();

                // After undoSwap has run once, validSwap is true, so the second pass through here
                // goes to startRemoving instead of undoing forever.
                if (this.validSwap)
                {
                    this.startRemoving();
                }
                else
                {
                    this.undoSwap();
                }
            }
        }        
        else if (this.gameState == GameState.REMOVING)
        {
        	// Counts completed slots out of all 64. The phase ends only when every slot, busy or
        	// idle, reports completion.
        	int allRemoveTilesCompletedAnimation = 0;
            
        	for (int i = 0; i < 64; i++)
        	{
        		this.removeTiles[i].update(delta);
        		
        		if (this.removeTiles[i].isRemoveCompleted())
                {
                	allRemoveTilesCompletedAnimation++;
                }
        	}
        	
        	// endRemoving frees every slot and starts the fill phase in the same frame.
        	if (allRemoveTilesCompletedAnimation == 64)
        	{
        		this.endRemoving();
        	}
        }
        else if (this.gameState == GameState.FILLHOLES)
        {
            // Same all-64 completion rule as REMOVING, applied to the falling tiles.
            int allMovedCompleted = 0;

            for (int i = 0; i < 64; i++)
            {
            	this.moveTiles[i].update(delta);
                    
                if (this.moveTiles[i].isMoveCompleted())
                {
                    allMovedCompleted += 1;
                }
            }
            
            // endFillHoles moves straight on to REFILLHOLES.
            if (allMovedCompleted == 64)
            {
                this.endFillHoles();
            }
        }
        else if (this.gameState == GameState.REFILLHOLES)
        {
            // Same all-64 completion rule, applied to the new tiles dropping in from above.
            int allMovedCompleted = 0;

            for (int i = 0; i < 64; i++)
            {
            	this.newMoveTiles[i].update(delta);
                    
                if (this.newMoveTiles[i].isMoveCompleted())
                {
                    allMovedCompleted += 1;
                }
            }
            
            if (allMovedCompleted == 64)
            {
                // endRefillHoles calls startRemoving, so cascades repeat until a pass finds no
                // chains.
                this.endRefillHoles();
            }
        }
        else if (this.gameState == GameState.RESHUFFLE_INFO)
        {
        	// The reshuffle message stays up for 2.5 seconds before the board changes.
        	this.reshuffleInfoTimer += delta;
        	
        	if (this.reshuffleInfoTimer >= 2.5f)
        	{
        		this.startReshuffle();
        	}
        }
        else if (this.gameState == GameState.RESHUFFLE)
        {
        	int allAnimationsCompleted = 0;
        	
    		// The grid is walked in full, including cells the animation skipped. The 64 target
    		// compares against every cell, so untouched cells must also report completion for the
    		// phase to end.
    		for (int i = 0; i < Variables.NUM_COLUMNS; i++)
    		{
    			for (int j = 0; j < Variables.NUM_ROWS; j++)
    		    {
    				this.reshuffleTiles[i][j].update(delta);
    				
    				if (this.reshuffleTiles[i][j].isRemoveCompleted())
		            {
		            	allAnimationsCompleted++;
		            }
    		    }
    		}
    		
    		// endReshuffle makes all tiles visible again and returns to RUNNING.
    		if (allAnimationsCompleted == 64)
            {
            	this.endReshuffle();
            }
        }
        else if (this.gameState == GameState.PRE_GAMEOVER)
        {
        	// Polls a global flag each frame instead of being told directly when the ad ends.
        	this.checkIfVideoAdWatched();
        }
	}
	
	/**
	 * Hides both hint sprites and sets idleTimer to -5, so the next hint waits 10 idle seconds.
	 */
	public void resetShowPossibleSwap()
    {
        this.possibleSwapTileA.setInActive();
        this.possibleSwapTileB.setInActive();

        this.idleTimer = -5;
    }
	
	/**
	 * Runs after a matching swap and after each refill. It asks Level to find and remove chains.
	 * If any chain list is non-empty, it starts the remove animations and enters REMOVING.
	 * Otherwise the cascade has ended: the combo multiplier resets, possible swaps are recomputed,
	 * and the world either starts a reshuffle, shows a result, or returns to RUNNING.
	 */
	public void startRemoving()
    {
        this.swapReference = null;

        // removeMatches fills the chain lists checked below. resetSwap clears the swap in Level,
        // matching the null reference set just above.
        this.level.removeMatches();
        this.level.resetSwap();

        // JellyChains is not part of this test. Jelly tiles are animated in animateRemoving only
        // when some other chain list is also non-empty.
        if (this.level.horizontalChains.size() > 0 ||
            this.level.verticalChains.size() > 0 ||
            this.level.LChains.size() > 0 ||
            this.level.TChains.size() > 0 ||
            this.level.SpecialChains.size() > 0 ||
            this.level.BombChains.size() > 0 ||
            this.level.SuperSpecialChains.size() > 0 ||
            this.level.CoinChains.size() > 0 ||
            this.level.StrawBerryChains.size() > 0 ||
            this.level.CoffeeBeanChains.size() > 0)
        {
            this.animateRemoving();
            this.gameState = GameState.REMOVING;
        }
        else
        {
            // Reset Comboo Multiplier
            this.level.comboMultiplier = 1;
             
            // Possible swaps are recomputed after every settled board. The hint in update and the
            // reshuffle decision both read this list.
            this.level.detectPossibleSwaps();
            	
            // With no possible move left, the board is reshuffled before any win or loss check
            // runs.
            if (this.level.possibleSwaps.size() <= 0)
            {
            	 this.startReshuffleInfo();
            }
            else
            {
                // Check if Game is over
                this.level.checkIfGameOver();
                	
                // Same result handling as the time-level check in update: 1 is a win, 2 a loss, 0
                // keeps playing.
                if (this.level.isGameOver == 1)
                {
                	isLevelWon = true;
                }
                else if (this.level.isGameOver == 2)
                {
                	isLevelWon = false;
                }
                
                if (this.level.isGameOver != 0)
                {
                    // Update some variables
                    this.level.highestLevelUnlocked = AssetLoader.getHighestLevelUnlocked();
                    
                    // Reloads the stored unlock level and relocks the buttons, exactly as the
                    // time-level branch in update does.
                    for (int i = 0; i < Variables.MAX_AMOUNT_OF_LEVEL; i++)
                    {
                        this.levelButtons[i].setLocked(true);
                        
                        if (i < this.level.highestLevelUnlocked)
                        {
                            this.levelButtons[i].setLocked(false);
                        }
                    }
                	
                	// A loss may offer a video ad first through showPreGameOverScreen; a win opens
                	// the game-over dialog.
                	if (this.level.isGameOver == 2)
                	{
                		this.showPreGameOverScreen();
                	}
                	else
                	{
                		this.showGameOverScreen();
                	}
                }
                else
                {
                    // Only a settled board with moves left and no result hands control back to the
                    // player.
                    this.gameState = GameState.RUNNING;
                }
            }
        }
    }
	
	/**
	 * Turns the chain lists that removeMatches produced into animations. Each removed tile claims
	 * the first free removeTiles slot. Explosion tiles also start line or bomb effects in their
	 * own pools. Finally every busy removal slot on a collect-type level may send a star toward
	 * the matching goal entry. The scans rely on each start call marking its slot busy, so the
	 * next tile finds a different slot.
	 */
	private void animateRemoving()
    {
    	// Remove Animation
        // Animate and set invisible all tiles in level.JellyChains
        for (Tile tile : this.level.JellyChains)
        {
            // Jelly tiles are animated with the fixed type 50 and without a visibility check,
            // unlike the lists below.
            for (int i = 0; i < 64; i++)
            {
            	// Is this Tile free?
            	if (this.removeTiles[i].isFree())
            	{
            		Vector2 position = new Vector2(this.gameBoardToWorldCoord_X(tile.getRow()), this.gameBoardToWorldCoord_Y(tile.getColumn()));
                	
            		// The type argument 50 is the same ID that updateTileInfo uses for the jelly
            		// goal entry.
            		this.removeTiles[i].startRemoving(position, Variables.REMOVE_DURATION, 50);
            		break;
            	}
            }
        }

        // Animate and set invisible all tiles in level.CoinChains
        for (Tile tile : this.level.CoinChains)
        {
            // Only tiles that Level has already hidden get a removal animation; visible tiles in
            // the list are left on the board.
            if (!tile.isVisible())
            {
            	for (int i = 0; i < 64; i++)
                {
                	// Is this removeTile free?
                	if (this.removeTiles[i].isFree())
                	{
                		Vector2 position = new Vector2(this.gameBoardToWorldCoord_X(tile.getRow()), this.gameBoardToWorldCoord_Y(tile.getColumn()));
                    	
                		this.removeTiles[i].startRemoving(position, Variables.REMOVE_DURATION, tile.getTileType());
                		break;
                	}
                }
            }
        }

        // Animate and set invisible all tiles in level.StrawBerryChains
        for (Tile tile : this.level.StrawBerryChains)
        {
            if (!tile.isVisible())
            {
            	for (int i = 0; i < 64; i++)
                {
                	// Is this removeTile free?
                	if (this.removeTiles[i].isFree())
                	{
                		Vector2 position = new Vector2(this.gameBoardToWorldCoord_X(tile.getRow()), this.gameBoardToWorldCoord_Y(tile.getColumn()));
                    	
                		this.removeTiles[i].startRemoving(position, Variables.REMOVE_DURATION, tile.getTileType());
                		break;
                	}
                }
            }
        }

        // Animate and set invisible all tiles in level.CoffeeBeanChains
        for (Tile tile : this.level.CoffeeBeanChains)
        {
            if (!tile.isVisible())
            {
            	for (int i = 0; i < 64; i++)
                {
                	// Is this removeTile free?
                	if (this.removeTiles[i].isFree())
                	{
                		Vector2 position = new Vector2(this.gameBoardToWorldCoord_X(tile.getRow()), this.gameBoardToWorldCoord_Y(tile.getColumn()));
                    	
                		this.removeTiles[i].startRemoving(position, Variables.REMOVE_DURATION, tile.getTileType());
                		break;
                	}
                }
            }
        }
        
        // Animate and set invisible all tiles in level.SuperSpecialChains
        for (Tile tile : this.level.SuperSpecialChains)
        {
            if (!tile.isVisible())
            {
            	for (int i = 0; i < 64; i++)
                {
                	// Is this removeTile free?
                	if (this.removeTiles[i].isFree())
                	{
                		Vector2 position = new Vector2(this.gameBoardToWorldCoord_X(tile.getRow()), this.gameBoardToWorldCoord_Y(tile.getColumn()));
                    	
                		this.removeTiles[i].startRemoving(position, Variables.REMOVE_DURATION, tile.getTileType());
                		break;
                	}
                }
            }
        }
        
        // Animates all tiles in level.SpecialChains and starts the LineExplosions
        for (Chain chain : this.level.SpecialChains)
        {
            // Each tile of a special chain can start a line explosion and, if hidden, a removal
            // with the REMOVE_DURATION2 timing.
            for (Tile tile : chain.tiles)
            {
                // isLineExplosion marks the tile that fires the effect. It is cleared below, so
                // the effect starts only once per chain pass.
                if (tile.isLineExplosion)
                {
                    Vector2 pos = new Vector2(this.gameBoardToWorldCoord_X(tile.getRow()), this.gameBoardToWorldCoord_Y(tile.getColumn()));
                    
                    float vel_X = 0f, vel_Y = 0f;

                    // A vertical chain gets velocity along x and a horizontal chain along y, each
                    // 850 / 2 = 425 units per second. The two effects started below move in
                    // opposite directions from the same point.
                    if (chain.chainType == Chain.ChainType.ChainTypeVertical)
                    {
                        vel_X = -850f / 2f;
                    }
                    else if (chain.chainType == Chain.ChainType.ChainTypeHorizontal)
                    {
                        vel_Y = -850f / 2f;
                    }
                    
                    // The first free slot and the slot after it are both claimed, one for each
                    // direction. The second gets a copy of pos so the two effects do not share one
                    // vector.
                    for (int m = 0; m < 64; m++)
                    {
                    	// Is this lineExplosion free?
                    	if (this.lineExplosions[m].isFree())
                    	{
                    		this.lineExplosions[m].startAnimation(pos, this.level.normalizedTileType(tile.savedtileType2), vel_X, vel_Y);
                            // savedtileType2 holds the colour used for the effect; endFillHoles
                            // later resets it to 0, so it must be read here, before the fill
                            // phase.
                            this.lineExplosions[m + 1].startAnimation(pos.cpy(), this.level.normalizedTileType(tile.savedtileType2), -1f * vel_X, -1f * vel_Y);
                            break;
                    	}
                    }

                    tile.isLineExplosion = false;
                }
                
                if (!tile.isVisible())
                {
                	for (int i = 0; i < 64; i++)
                    {
                    	// Is this removeTile free?
                    	if (this.removeTiles[i].isFree())
                    	{
                    		Vector2 position = new Vector2(this.gameBoardToWorldCoord_X(tile.getRow()), this.gameBoardToWorldCoord_Y(tile.getColumn()));
                        	
                    		// Special-chain tiles use REMOVE_DURATION2, while every other list
                    		// uses REMOVE_DURATION.
                    		this.removeTiles[i].startRemoving(position, Variables.REMOVE_DURATION2, tile.getTileType());
                    		break;
                    	}
                    }
                }
            }
        }

        // Animate and set invisble all tiles in levels.BombChains
        for (Chain chain : this.level.BombChains)
        {
            for (Tile tile : chain.tiles)
            {
            	// The pass index i is also the candidate removeTiles slot. The bomb effect starts
            	// on the first pass because isBombExplosion is cleared right after, and a hidden
            	// tile claims slot i on the first pass where that slot is free.
            	for (int i = 0; i < 64; i++)
            	{
            		if (tile.isBombExplosion)
                 	{
            			// The effect is anchored one tile width left of and one tile height below
            			// the bomb tile's corner.
            			Vector2 pos = new Vector2(this.gameBoardToWorldCoord_X(tile.getRow()) - Variables.TILE_WIDTH, this.gameBoardToWorldCoord_Y(tile.getColumn()) - Variables.TILE_HEIGHT);
                     
                 		for (int m = 0; m < 64; m++)
                 		{
                 			// Is this bombExplosion free?
                 			if (this.bombExplosions[m].isFree())
                        	{
                 				this.bombExplosions[m].startAnimation(pos, this.level.normalizedTileType(tile.savedtileType2));
                 				break;
                        	}
                 		}

                 		// Clearing the flag keeps later passes of the i loop from starting a
                 		// second explosion for the same tile.
                 		tile.isBombExplosion = false;
                 	}
            		
            		// Unlike the other lists, this scan does not run its own loop; it tests the
            		// slot at the current pass index.
            		if (!tile.isVisible())
                	{
            			// Is this removeTile free?
                		if (this.removeTiles[i].isFree())
                		{
                			Vector2 position = new Vector2(this.gameBoardToWorldCoord_X(tile.getRow()), this.gameBoardToWorldCoord_Y(tile.getColumn()));
                    	
                			this.removeTiles[i].startRemoving(position, Variables.REMOVE_DURATION, tile.getTileType());
                			break;
                		}
                	}
            	}
            }
        }
        
        // Animate and set invisible all tiles in level.horizontalChains
        for (Chain chain : this.level.horizontalChains)
        {
            for (Tile tile : chain.tiles)
            {
            	if (!tile.isVisible())
            	{
            		for (int i = 0; i < 64; i++)
            		{
            			// Is this removeTile free?
            			if (this.removeTiles[i].isFree())
            			{
            				Vector2 position = new Vector2(this.gameBoardToWorldCoord_X(tile.getRow()), this.gameBoardToWorldCoord_Y(tile.getColumn()));
                    	
            				this.removeTiles[i].startRemoving(position, Variables.REMOVE_DURATION, tile.getTileType());
            				break;	
            			}
            		}
                }
            }
        }

        // Animate and set invisible all tiles in level.verticalChains
        for (Chain chain : this.level.verticalChains)
        {
            for (Tile tile : chain.tiles)
            {
            	if (!tile.isVisible())
            	{
            		for (int i = 0; i < 64; i++)
            		{
            			// Is this removeTile free?
            			if (this.removeTiles[i].isFree())
            			{
            				Vector2 position = new Vector2(this.gameBoardToWorldCoord_X(tile.getRow()), this.gameBoardToWorldCoord_Y(tile.getColumn()));
                    	
            				this.removeTiles[i].startRemoving(position, Variables.REMOVE_DURATION, tile.getTileType());
            				break;
            			}
            		}
                }
            }
        }

        // Animate and set invisible all tiles in level.LChains
        for (Chain chain : this.level.LChains)
        {
            for (Tile tile : chain.tiles)
            {
            	if (!tile.isVisible())
            	{
            		for (int i = 0; i < 64; i++)
            		{
            			// Is this removeTile free?
            			if (this.removeTiles[i].isFree())
            			{
            				Vector2 position = new Vector2(this.gameBoardToWorldCoord_X(tile.getRow()), this.gameBoardToWorldCoord_Y(tile.getColumn()));
                    	
            				this.removeTiles[i].startRemoving(position, Variables.REMOVE_DURATION, tile.getTileType());
            				break;
            			}
            		}
                }
            }
        }

        // Animate and set invisible all tiles in level.TChains
        for (Chain chain : this.level.TChains)
        {
            for (Tile tile : chain.tiles)
            {
            	if (!tile.isVisible())
            	{
            		for (int i = 0; i < 64; i++)
            		{
            			// Is this removeTile free?
            			if (this.removeTiles[i].isFree())
            			{
            				Vector2 position = new Vector2(this.gameBoardToWorldCoord_X(tile.getRow()), this.gameBoardToWorldCoord_Y(tile.getColumn()));
                    	
            				this.removeTiles[i].startRemoving(position, Variables.REMOVE_DURATION, tile.getTileType());
            				break;
            			}
            		}
                }
            }
        }
        
        // Let stars fly from removed tiles to the matching tile info
        for (int i = 0; i < 64; i++)
        {
        	// Stars come only from slots that were claimed by this removal pass, read through
        	// their normalized tile type.
        	if (!this.removeTiles[i].isFree())
        	{
        		// Check if Level isTileCollectLevel
        		if (this.level.isTileCollectLevel || this.level.isJellyLevel || this.level.isCoinLevel 
    				|| this.level.isStrawBerryLevel || this.level.isCoffeeBeanLevel)
        		{
        			// The type is compared with every goal entry, so a removed tile sends one star
        			// per matching entry, flying from the tile's position to that entry.
        			for (int j = 0; j < 10; j++)
        			{
        				if (this.removeTiles[i].getNormalizedTileType() == this.tileInfo[j].getTileID())
        				{
        					// Avoid drawing stars from Jellys
        					if (this.removeTiles[i].getNormalizedTileType() != 50)
        					{
        						// from and to are new vectors for each star, so no two animations
        						// share a position object.
        						Vector2 from = new Vector2(this.removeTiles[i].getX(), this.removeTiles[i].getY());
            					Vector2 to = new Vector2(this.tileInfo[j].getX(), this.tileInfo[j].getY());
            					
            					for (int k = 0; k < 64; k++)
            					{
            						// Is this starAnimation free?
            						if (this.starAnimation[k].isFree())
            						{
            							this.starAnimation[k].startAnim(from, to);
            							break;
            						}
            					}
        					}
        				}
        			}
        		}
        	}
        }
        
        // End Remove Animation
    }
	
	/**
	 * Called once all removal animations report completion. On collect-type levels it counts each
	 * busy slot whose normalized type is 1 to 6 toward the matching numTileCollected counter. For
	 * example, three removed tiles of normalized type 2 add 3 to numTileCollected2. Every slot is
	 * then set inactive, and the fill phase starts.
	 */
	private void endRemoving()
    {
    	// Reset removeTiles Animations
        for (int i = 0; i < 64; i++)
        {
        	// Only if removeTile is not free
        	if (!this.removeTiles[i].isFree())
        	{
        		// Check if Level isTileCollectLevel
            	if (this.level.isTileCollectLevel || this.level.isJellyLevel || this.level.isCoinLevel 
        				|| this.level.isStrawBerryLevel || this.level.isCoffeeBeanLevel)
            	{
            		// Check which gems were collected
                	if (this.removeTiles[i].getNormalizedTileType() == 1)
                	{
                		// Each busy slot adds one. Other types, such as coins or jellies, are not
                		// counted here.
                		this.level.numTileCollected1 += 1;
                	}
                	if (this.removeTiles[i].getNormalizedTileType() == 2)
                	{
                		this.level.numTileCollected2 += 1;	
                	}
                	if (this.removeTiles[i].getNormalizedTileType() == 3)
                	{
                		this.level.numTileCollected3 += 1;	
                	}
                	if (this.removeTiles[i].getNormalizedTileType() == 4)
                	{
                		this.level.numTileCollected4 += 1;
                	}
                	if (this.removeTiles[i].getNormalizedTileType() == 5)
                	{
                		this.level.numTileCollected5 += 1;
                	}
                	if (this.removeTiles[i].getNormalizedTileType() == 6)
                	{
                		this.level.numTileCollected6 += 1;
                	}
            	}
            }
        	
        	// The type must be read above before the slot is made inactive, which frees it for the
        	// next cascade.
        	this.removeTiles[i].setInActive();

        }
        
        // Labels are refreshed inside startFillHoles, so counts added here show up in the same
        // frame.
        this.startFillHoles();
    }
	
	/**
	 * Shows the result of the removal pass and starts the fall. Jellies are recounted and all
	 * labels refreshed so the new counts and score appear. One score text is shown per chain,
	 * placed midway between the chain's first and last tile and one tile height above.
	 * Level.fillHoles then moves tiles down, and the returned columns drive the fall animations.
	 */
	private void startFillHoles()
    {
        // The jelly count must be updated before updateAllLabels so the jelly goal text reflects
        // this pass.
        this.level.countJellysOnField();
        this.updateAllLabels();

        // Show one score text for the super special tile
        superSpecialScore:
        for (int i = 0; i < 64; i++)
        {
        	// The labelled break leaves both loops after the first text is started, so at most one
        	// super special text appears per pass. Without a tile of type 30 in the list, the loop
        	// ends without starting any.
        	if (this.textScores[i].isFree())
        	{
        		for (Tile tile : this.level.SuperSpecialChains)
                {
                    if (tile.getTileType() == 30)
                    {
                    	// Shown value is (list size - 2) * 60 * (comboMultiplier - 1). For 5 tiles
                    	// and a multiplier of 3, that is 3 * 60 * 2 = 360; with a multiplier of 1
                    	// it shows 0.
                    	this.textScores[i].startAnimation(this.gameBoardToWorldCoord_X(tile.getRow()) + Variables.TILE_WIDTH * 0.5f, this.gameBoardToWorldCoord_Y(tile.getColumn()) - Variables.TILE_HEIGHT * 0.5f, "" + ((this.level.SuperSpecialChains.size() - 2) * 60 * (this.level.comboMultiplier - 1)));
                    	break superSpecialScore;
                    }
                }
        	}
        }

        // Each chain takes the first free text slot. When all 64 are busy, the chain shows no
        // text.
        for (Chain c : this.level.SpecialChains)
        {
        	for (int i = 0; i < 64; i++)
        	{
        		if (this.textScores[i].isFree())
            	{
            		// x is the average of the first and last tile's x, and y their average plus
            		// one tile height. A chain from row 2 to row 4 on one column is labelled above
            		// its middle tile.
            		this.textScores[i].startAnimation((this.gameBoardToWorldCoord_X(c.firstTile().getRow()) + this.gameBoardToWorldCoord_X(c.lastTile().getRow())) * 0.5f, (this.gameBoardToWorldCoord_Y(c.firstTile().getColumn()) + this.gameBoardToWorldCoord_Y(c.lastTile().getColumn())) * 0.5f + Variables.TILE_HEIGHT, "" + c.score);
    				break;
            	}
        	}
        }
        
        for (Chain c : this.level.BombChains)
        {
        	for (int i = 0; i < 64; i++)
        	{
        		if (this.textScores[i].isFree())
            	{
        			this.textScores[i].startAnimation((this.gameBoardToWorldCoord_X(c.firstTile().getRow()) + this.gameBoardToWorldCoord_X(c.lastTile().getRow())) * 0.5f, (this.gameBoardToWorldCoord_Y(c.firstTile().getColumn()) + this.gameBoardToWorldCoord_Y(c.lastTile().getColumn())) * 0.5f + Variables.TILE_HEIGHT, "" + c.score);

            		break;
            	}
        	}
        }
        
        for (Chain c : this.level.horizontalChains)
        {
        	for (int i = 0; i < 64; i++)
        	{
        		if (this.textScores[i].isFree())
            	{
        			this.textScores[i].startAnimation((this.gameBoardToWorldCoord_X(c.firstTile().getRow()) + this.gameBoardToWorldCoord_X(c.lastTile().getRow())) * 0.5f, (this.gameBoardToWorldCoord_Y(c.firstTile().getColumn()) + this.gameBoardToWorldCoord_Y(c.lastTile().getColumn())) * 0.5f + Variables.TILE_HEIGHT, "" + c.score);

                    break;
            	}
        	}
        }
        
        for (Chain c : this.level.verticalChains)
        {
        	for (int i = 0; i < 64; i++)
        	{
        		if (this.textScores[i].isFree())
            	{
        			this.textScores[i].startAnimation((this.gameBoardToWorldCoord_X(c.firstTile().getRow()) + this.gameBoardToWorldCoord_X(c.lastTile().getRow())) * 0.5f, (this.gameBoardToWorldCoord_Y(c.firstTile().getColumn()) + this.gameBoardToWorldCoord_Y(c.lastTile().getColumn())) * 0.5f + Variables.TILE_HEIGHT, "" + c.score);

                    break;
            	}
        	}
        }
        
        for (Chain c : this.level.LChains)
        {
        	for (int i = 0; i < 64; i++)
        	{
        		if (this.textScores[i].isFree())
            	{
        			this.textScores[i].startAnimation((this.gameBoardToWorldCoord_X(c.firstTile().getRow()) + this.gameBoardToWorldCoord_X(c.lastTile().getRow())) * 0.5f, (this.gameBoardToWorldCoord_Y(c.firstTile().getColumn()) + this.gameBoardToWorldCoord_Y(c.lastTile().getColumn())) * 0.5f + Variables.TILE_HEIGHT, "" + c.score);

                    break;
            	}
        	}
        }
        
        for (Chain c : this.level.TChains)
        {
        	for (int i = 0; i < 64; i++)
        	{
        		if (this.textScores[i].isFree())
            	{
        			this.textScores[i].startAnimation((this.gameBoardToWorldCoord_X(c.firstTile().getRow()) + this.gameBoardToWorldCoord_X(c.lastTile().getRow())) * 0.5f, (this.gameBoardToWorldCoord_Y(c.firstTile().getColumn()) + this.gameBoardToWorldCoord_Y(c.lastTile().getColumn())) * 0.5f + Variables.TILE_HEIGHT, "" + c.score);

                    break;
            	}
        	}
        }
        
        // fillHoles returns, per column, the tiles that moved. Each one carries its old column,
        // its new column and a saved type for the animation.
        ArrayList<ArrayList<Tile>> columns = this.level.fillHoles();

        // Fall animations read board positions returned by fillHoles, so they must start after it.
        this.animateFillHoles(columns);

        this.gameState = GameState.FILLHOLES;
    }
	
	/**
	 * Starts one falling sprite per moved tile, going from the world y of its old column to that
	 * of its new column. Later tiles in a column get a longer delay, so the column falls in a
	 * staggered order.
	 */
	public void animateFillHoles(ArrayList<ArrayList<Tile>> columns)
    {
        for (ArrayList<Tile> array : columns)
        {
            for (int i = 0; i < array.size(); i++)
            {
                // Start and end share the same x because a tile falls within its own row index.
                Vector2 position = new Vector2(this.gameBoardToWorldCoord_X(array.get(i).getRow()), this.gameBoardToWorldCoord_Y(array.get(i).getColumn()));
                Vector2 toPosition = new Vector2(this.gameBoardToWorldCoord_X(array.get(i).getRow()), this.gameBoardToWorldCoord_Y(array.get(i).getNewColumn()));
                int tileType = array.get(i).savedtileType;
                
                // Delay grows by 0.05 per position in the list: 0.05 for the first tile, 0.15 for
                // the third.
                float delay = 0.05f + i * 0.05f;
                // 0.1 seconds per tile height fallen. A fall of three tiles gives 0.3.
                float duration = ((position.y - toPosition.y) / Variables.TILE_HEIGHT) * 0.1f;
                
                // Short falls are stretched: a computed 0.1 becomes 0.2 and a computed 0.2 becomes
                // 0.25, while longer falls keep their value.
                if (duration == 0.1f)
                {
                    duration = 0.2f;
                }
                else if (duration == 0.2f)
                {
                    duration = 0.25f;
                }
                
                // The tile takes the first free moving sprite. The position is set before moveTo
                // so the sprite starts from the old cell.
                for (int k = 0; k < 64; k++)
                {
                	// Is this moveTile free?
                	if (this.moveTiles[k].isFree())
                	{
                		this.moveTiles[k].setPosition(position);
                		this.moveTiles[k].moveTo(toPosition, tileType, duration, delay);
                		break;
                	}
                }
            }
        }
    }
	
	/**
	 * Called when every falling sprite has finished. All board tiles are made visible again and
	 * their saved types cleared, the falling sprites are freed, and the refill starts.
	 */
	private void endFillHoles()
    {
        // Make the board tiles visible again and clear their saved types
        for (int row = 0; row < Variables.NUM_ROWS; row++)
        {
            for (int column = 0; column < Variables.NUM_COLUMNS; column++)
            {
                // Tiles were hidden while their falling sprite was drawn in their place; showing
                // them now hands the drawing back to the board.
                this.level.tiles[column][row].setTemporaryInVisible(false);
                this.level.tiles[column][row].savedtileType = 0;
                // savedtileType2 also carries the colour used by line and bomb effects. Clearing
                // it here means those effects must read it during animateRemoving.
                this.level.tiles[column][row].savedtileType2 = 0;
            }
        }

        // Reset moveTiles Movements
        for (int i = 0; i < 64; i++)
        {
        	// Freed slots are needed by the next fill pass of the cascade.
        	this.moveTiles[i].setInActive();
        }
        
        this.startRefillHoles();
    }
	
	/**
	 * Level.reFillHoles creates new tiles for the empty cells; the returned columns drive their
	 * drop animations.
	 */
	private void startRefillHoles()
    {
        ArrayList<ArrayList<Tile>> columns = this.level.reFillHoles();

        this.animateRefillHoles(columns);

        this.gameState = GameState.REFILLHOLES;
    }
	
	/**
	 * Drops each new tile from one cell above the column of the first tile in its list down to the
	 * tile's own cell. Tiles later in the list start sooner, so the cells fill in order.
	 */
	private void animateRefillHoles(ArrayList<ArrayList<Tile>> columns)
    {
        for (ArrayList<Tile> array : columns)
        {
            // pos_y of hidden Tile
            int column = array.get(0).getColumn() + 1;

            // All tiles in a list share the same start height, taken from the first tile's column
            // plus one.
            for (int i = 0; i < array.size(); i++)
            {
                // x follows the tile's row index; y starts at the shared entry column computed
                // above.
                Vector2 position = new Vector2(this.gameBoardToWorldCoord_X(array.get(i).getRow()), this.gameBoardToWorldCoord_Y(column));
                Vector2 toPosition = new Vector2(this.gameBoardToWorldCoord_X(array.get(i).getRow()), this.gameBoardToWorldCoord_Y(array.get(i).getColumn()));
                int tileType = array.get(i).savedtileType;

                // Reversed stagger: with 3 tiles the delays are 0.5, 0.3 and 0.1 for list
                // positions 0, 1 and 2, so the last tile moves first.
                float delay = 0.1f + 0.2f * (array.size() - i - 1);
                // A single new tile falls at 0.2 seconds per tile height, so one cell takes 0.2
                // seconds.
                float duration = ((position.y - toPosition.y) / Variables.TILE_HEIGHT) * 0.2f;

                // When several tiles enter a column, the pace doubles to 0.1 seconds per tile
                // height.
                if (array.size() > 1)
                {
                    duration = ((position.y - toPosition.y) / Variables.TILE_HEIGHT) * 0.1f;
                }
                
                for (int k = 0; k < 64; k++)
                {
                	// Is this newMoveTile free?
                	if (this.newMoveTiles[k].isFree())
                	{
                		// Position is set before moveTo so each sprite starts at the entry height.
                		this.newMoveTiles[k].setPosition(position);
                		this.newMoveTiles[k].moveTo(toPosition, tileType, duration, delay);
                		break;
                	}
                }
            }
        }
    }
	
	/**
	 * Called when every new tile has landed. It shows the board tiles again, clears savedtileType,
	 * frees the sprites, and re-runs chain detection so refilled tiles can form new matches.
	 */
	private void endRefillHoles()
    {
        // Make the board tiles visible again and clear their saved types
        for (int row = 0; row < Variables.NUM_ROWS; row++)
        {
            for (int column = 0; column < Variables.NUM_COLUMNS; column++)
            {
                this.level.tiles[column][row].setTemporaryInVisible(false);
                // savedtileType2 is not cleared here; endFillHoles already cleared it earlier in
                // the same cascade.
                this.level.tiles[column][row].savedtileType = 0;
            }
        }

        // Reset newMoveTiles Movements
        for (int i = 0; i < 64; i++)
        {
        	this.newMoveTiles[i].setInActive();
        }

        // Closes the loop: startRemoving either starts another removal pass or ends the cascade.
        this.startRemoving();
    }
	
	/**
	 * Starts animating a player's swap. validSwap is stored before animateSwap runs, because it
	 * picks the swap duration.
	 */
	public void startSwap(Swap potentianSwap, boolean validSwap)
    {
        this.swapReference = potentianSwap;
        this.validSwap = validSwap;

        // The sprites take their start and end points from the tiles' board positions, read before
        // level.performSwap exchanges the tiles.
        this.animateSwap(this.swapReference);

        this.level.setSwap(this.swapReference);
        // The board is swapped at once while the sprites animate; SWAPPING only waits for them to
        // finish.
        this.level.performSwap();

        // update waits in SWAPPING until both sprites finish and then either removes chains or
        // undoes the swap.
        this.gameState = GameState.SWAPPING;
    }
	
	/**
	 * Plays the stored swap back and exchanges the tiles again, restoring the board.
	 */
	public void undoSwap()
    {
        this.animateSwap(this.swapReference);

        // Calling performSwap a second time with the swap Level still holds puts both tiles back
        // in their cells.
        this.level.performSwap();

        // Set after animateSwap, so the return trip still uses the invalid-swap duration. The true
        // value makes the next end of SWAPPING call startRemoving instead of undoing again.
        this.validSwap = true;
        this.gameState = GameState.SWAPPING;
    }
	
	/**
	 * Places each swap sprite on its own tile and sends it to the other tile's position. Both use
	 * the same duration, so they arrive together.
	 */
	public void animateSwap(Swap swap)
    {
        Tile tileA = swap.tileA;
        Tile tileB = swap.tileB;

        Vector2 tileA_position = new Vector2(this.gameBoardToWorldCoord_X(tileA.getRow()), this.gameBoardToWorldCoord_Y(tileA.getColumn()));
        Vector2 tileB_position = new Vector2(this.gameBoardToWorldCoord_X(tileB.getRow()), this.gameBoardToWorldCoord_Y(tileB.getColumn()));

        this.swapTileA.setPosition(tileA_position);
        this.swapTileB.setPosition(tileB_position);

        float duration = 0;
        
        if(this.validSwap)
        {
            duration = Variables.SWAP_DURATION;
        }
        else
        {	
            duration = Variables.SWAP_DURATION_INVALID;
        }
        
        // Each sprite carries its own tile's type, so the two tiles are drawn crossing over.
        this.swapTileA.moveTo(tileB_position, duration, tileA.getTileType());
        this.swapTileB.moveTo(tileA_position, duration, tileB.getTileType());
    }
	
	/**
	 * Hides the hint sprites and restarts the message timer. The message then shows for 2.5
	 * seconds before update calls startReshuffle.
	 */
	public void startReshuffleInfo()
    {
		this.resetShowPossibleSwap();
		this.reshuffleInfoTimer = 0;
        this.gameState = GameState.RESHUFFLE_INFO;
    }
	
	/**
	 * Reshuffles the board through Level and plays the reshuffle animation; endReshuffle returns
	 * to RUNNING.
	 */
	public void startReshuffle()
    {
        // The argument 1 is what this path passes; the level start in closePreLevelDialog passes
        // 0.
        level.reshuffle(1);

        // Animate
        this.animateReshuffle();
        this.gameState = GameState.RESHUFFLE;
    }
	
	/**
	 * Starts a reshuffle animation for every cell whose levelStructure entry is non-zero, placed
	 * at that tile's world position and showing its current type.
	 */
	public void animateReshuffle()
    {
        for (int i = 0; i < Variables.NUM_COLUMNS; i++)
        {
        	for (int j = 0; j < Variables.NUM_ROWS; j++)
        	{
        		// Only if level.levelStructure is != 0 at this position
        		if (this.level.levelStructure[i][j] != 0)
        		{
        			// Reads the tile types after level.reshuffle, so the animation shows the new
        			// arrangement.
        			this.reshuffleTiles[i][j].startAnimation(new Vector2(this.gameBoardToWorldCoord_X(this.level.tiles[i][j].getRow()), 
        					this.gameBoardToWorldCoord_Y(this.level.tiles[i][j].getColumn())),
        					this.level.tiles[i][j].getTileType());
        		}
        	}
        }
    }
	
	/**
	 * Makes every tile visible and frees every reshuffle slot across the whole grid before
	 * returning to RUNNING.
	 */
	public void endReshuffle()
    {
        for (int row = 0; row < Variables.NUM_ROWS; row++)
        {
            for (int column = 0; column < Variables.NUM_COLUMNS; column++)
            {
            	// Tiles are made visible here whether or not their cell was animated.
            	this.level.tiles[column][row].setVisible(true);
            	this.reshuffleTiles[column][row].setInActive();
            }
        }

        this.gameState = GameState.RUNNING;
    }
	
	/**
	 * Maps a row index to a world x: 12.5 plus one tile width per row, so row 0 is at 12.5 and row
	 * 2 at 12.5 + 2 * TILE_WIDTH.
	 */
	public float gameBoardToWorldCoord_X(int row)
    {
        return 12.5f + (row * Variables.TILE_WIDTH);
    }
	
	/**
	 * Maps a column index to a world y. (V_GAMEHEIGHT - 455) / 2 leaves equal margins above and
	 * below a 455-unit band, and each column adds one tile height upward from the band's bottom.
	 */
	public float gameBoardToWorldCoord_Y(int column)
    {
        return ((Variables.V_GAMEHEIGHT - 455f) * 0.5f) + (column * Variables.TILE_HEIGHT);
    }
	
	/**
	 * Only changes level.moves. The moves label shows the new count the next time updateAllLabels
	 * runs, for example in startFillHoles.
	 */
	public void decrementMoves()
    {
    	this.level.moves--;
    }
    
    /**
     * Runs the clock only for time levels that have no result yet, and only outside the menu,
     * dialog, reshuffle and pause states. This stops the clock during the opening reshuffle and
     * while paused.
     */
    public void updateTime(float delta)
    {
    	if (this.level.isTimeLevel && this.level.isGameOver == 0 && this.gameState != GameState.SPLASH && this.gameState != GameState.LEVELSELECTION && this.gameState != GameState.PRELEVEL_DIALOG
    		&& this.gameState != GameState.RESHUFFLE && this.gameState != GameState.RESHUFFLE_INFO && this.gameState != GameState.PAUSE)
    	{
    		millisTimer += delta;
    		
    		// Whole seconds are taken off one at a time. Frames adding up to 1.02 seconds give one
    		// decrease and keep 0.02 for the next second.
    		if (millisTimer >= 1f)
    		{
    			// Subtracting instead of zeroing keeps the leftover fraction, so the clock does
    			// not drift slow.
    			millisTimer -= 1f;
    			
    			this.level.decreaseTime();
    			updateTimeLabel();
    		}
    	}
    }
    
    /**
     * Builds minutes:seconds from Level's clock fields.
     */
    private void updateTimeLabel()
    {
    	String time = this.level.minutes + ":" + this.level.seconds;
    	// Seconds below 10 get a leading zero, so 1 minute 5 seconds reads 1:05 rather than 1:5.
    	if (this.level.seconds < 10) 
    	{
            time = this.level.minutes + ":0" + this.level.seconds;
        }

        this.labelNumTime.setText(time);
    }
    
    /**
     * Builds the HUD goal list for the current level. Each goal with a positive count is appended
     * in a fixed order: tile types 1 to 6, then coins (ID 40), jellies (ID 50), strawberries (ID
     * 60) and coffee beans (ID 70). The entries are then centred vertically in the HUD area and
     * given zero-progress texts. The IDs set here are the values later matched by the star
     * animation and by updateTileInfo2.
     */
    private void updateTileInfo()
    {
    	// Check which numTiles we need to collect and how many
    	int numOfTilesToCollect = 0;
    	int[] whichTilesToCollect = new int[10];
    	int[] howManyTilesToCollect = new int[10];
        
        int counter = 0;
        
        // counter is the next free index and numOfTilesToCollect the number of entries; both grow
        // together by one for each goal present.
        if (this.level.numTile1 > 0)
        {
        	whichTilesToCollect[0] = 1;
        	howManyTilesToCollect[0] = this.level.numTile1;
        	counter = 1;
        	numOfTilesToCollect = 1;
        }
        
        if (this.level.numTile2 > 0)
        {
        	whichTilesToCollect[counter] = 2;
        	howManyTilesToCollect[counter] = this.level.numTile2;
        	counter += 1;
        	numOfTilesToCollect += 1;
        }
        
        if (this.level.numTile3 > 0)
        {
        	whichTilesToCollect[counter] = 3;
        	howManyTilesToCollect[counter] = this.level.numTile3;
        	counter += 1;
        	numOfTilesToCollect += 1;
        }
        
        if (this.level.numTile4 > 0)
        {
        	whichTilesToCollect[counter] = 4;
        	howManyTilesToCollect[counter] = this.level.numTile4;
        	counter += 1;
        	numOfTilesToCollect += 1;
        }
        
        if (this.level.numTile5 > 0)
        {
        	whichTilesToCollect[counter] = 5;
        	howManyTilesToCollect[counter] = this.level.numTile5;
        	counter += 1;
        	numOfTilesToCollect += 1;
        }
        
        if (this.level.numTile6 > 0)
        {
        	whichTilesToCollect[counter] = 6;
        	howManyTilesToCollect[counter] = this.level.numTile6;
        	counter += 1;
        	numOfTilesToCollect += 1;
        }
        
        // Coin Count
        if (this.level.maxCoins > 0)
        {
        	// The IDs 40, 50, 60 and 70 are the same values updateTileInfo2 checks when it writes
        	// the collected counts.
        	whichTilesToCollect[counter] = 40;
        	howManyTilesToCollect[counter] = this.level.maxCoins;
        	counter += 1;
        	numOfTilesToCollect += 1;
        }
        
        // Jelly Count
        if (this.level.maxJellys > 0)
        {
        	whichTilesToCollect[counter] = 50;
        	howManyTilesToCollect[counter] = this.level.maxJellys;
        	counter += 1;
        	numOfTilesToCollect += 1;
        }
        
        // StrawBerry Count
        if (this.level.maxStrawBerrys > 0)
        {
        	whichTilesToCollect[counter] = 60;
        	howManyTilesToCollect[counter] = this.level.maxStrawBerrys;
        	counter += 1;
        	numOfTilesToCollect += 1;
        }
        
        // Coffee Count
        if (this.level.maxCoffeeBeans > 0)
        {
        	whichTilesToCollect[counter] = 70;
        	howManyTilesToCollect[counter] = this.level.maxCoffeeBeans;
        	counter += 1;
        	numOfTilesToCollect += 1;
        }
        
        // Set tileInfo Array 
        for (int i = 0; i < 10; i++)
        {
            // All ten entries are cleared first, so goals from a previous level do not remain when
            // the new level has fewer.
            this.tileInfo[i].setInActive();
        }

        for (int i = 0; i < numOfTilesToCollect; i++)
        {
            // Top edge of the goal area, 78.75 units below the top of the screen.
            float startY = Variables.V_GAMEHEIGHT - 60f - 18.75f;
            float y = startY - ((startY - ((Variables.V_GAMEHEIGHT - 455f) * 0.5f + 280f) - (numOfTilesToCollect - 1) * 25f) * 0.5f) - i * 25f;

            // Entries at even indices sit at 231.25 and odd ones at 221.25, a 10-unit zigzag
            // between neighbours.
            this.tileInfo[i].setX(555f / 2.4f);

            if ((i + 1) % 2 == 0)
            {
                this.tileInfo[i].setX(221.25f);
            }

            this.tileInfo[i].setY(y);
            this.tileInfo[i].setTileID(whichTilesToCollect[i]);
            // Every goal starts as 0 of its target; updateTileInfo2 replaces the 0 as tiles are
            // collected.
            this.tileInfo[i].setText("0/" + howManyTilesToCollect[i]);
        }
    }
    
    /**
     * Refreshes the level number, score, moves, score bar and goal counts from Level. Callers use
     * it after any change to those values.
     */
    private void updateAllLabels()
    {
        this.updateWhichLevelLabel();
        this.updateScoreLabel();
        this.updateMoveLabel();
        this.updateScoreLine();
        // Goal texts depend on the IDs set by updateTileInfo, so a level's goals must be built
        // before this shows the right counts.
        this.updateTileInfo2();
    }
    
    private void updateWhichLevelLabel()
    {
        this.labelWhichLevel.setText("Level " + this.level.currentLevel);
    }
    
    private void updateScoreLabel()
    {
        // Shows the score through df, e.g. 105300 as 105,300.
        this.labelNumScore.setText(df.format(this.level.score));
    }
    
    private void updateMoveLabel()
    {
        this.labelNumMoves.setText("" + this.level.moves);
    }
    
    private void updateScoreLine()
    {
    	// The bar is given both the current and the target score.
    	this.scoreBar.updateLineBar(this.level.score, this.level.targetScore);
    }
    
    /**
     * Writes collected/target for each active goal on collect-type levels. For tile types 1 to 6
     * the collected count is capped at the target, so collecting 12 of a 10-tile goal shows 10/10.
     */
    private void updateTileInfo2()
    {
    	// Update Labels for requested TileInfos
        if (this.level.isTileCollectLevel || this.level.isJellyLevel || this.level.isCoinLevel 
                || this.level.isStrawBerryLevel || this.level.isCoffeeBeanLevel)
        {
            for (int i = 0; i < 10; i++)
            {
            	// Update tiles 1-6
                if (this.tileInfo[i].getTileID() == 1)
                {
                    // A collected count at or above the target shows target/target.
                    if (this.level.numTileCollected1 >= this.level.numTile1)
                    {
                        this.tileInfo[i].setText(this.level.numTile1 + "/" + this.level.numTile1);
                    }
                    else
                        this.tileInfo[i].setText(this.level.numTileCollected1 + "/" + this.level.numTile1);
                }
                if (this.tileInfo[i].getTileID() == 2)
                {
                    if (this.level.numTileCollected2 >= this.level.numTile2)
                    {
                    	this.tileInfo[i].setText(this.level.numTile2 + "/" + this.level.numTile2);
                    }
                    else
                        this.tileInfo[i].setText(this.level.numTileCollected2 + "/" + this.level.numTile2);
                }
                if (this.tileInfo[i].getTileID() == 3)
                {
                    if (this.level.numTileCollected3 >= this.level.numTile3)
                    {
                        this.tileInfo[i].setText(this.level.numTile3 + "/" + this.level.numTile3);
                    }
                    else
                        this.tileInfo[i].setText(this.level.numTileCollected3 + "/" + this.level.numTile3);
                }
                if (this.tileInfo[i].getTileID() == 4)
                {
                    if (this.level.numTileCollected4 >= this.level.numTile4)
                    {
                        this.tileInfo[i].setText(this.level.numTile4 + "/" + this.level.numTile4);
                    }
                    else
                        this.tileInfo[i].setText(this.level.numTileCollected4 + "/" + this.level.numTile4);
                }
                if (this.tileInfo[i].getTileID() == 5)
                {
                    if (this.level.numTileCollected5 >= this.level.numTile5)
                    {
                        this.tileInfo[i].setText(this.level.numTile5 + "/" + this.level.numTile5);
                    }
                    else
                        this.tileInfo[i].setText(this.level.numTileCollected5 + "/" + this.level.numTile5);
                }
                if (this.tileInfo[i].getTileID() == 6)
                {
                    if (this.level.numTileCollected6 >= this.level.numTile6)
                    {
                    	this.tileInfo[i].setText(this.level.numTile6 + "/" + this.level.numTile6);
                    }
                    else
                        this.tileInfo[i].setText(this.level.numTileCollected6 + "/" + this.level.numTile6);
                }
                
                // Coins, jellies, strawberries and coffee beans show Level's collected value as it
                // is, without the cap used for tile types 1 to 6.
                if (this.tileInfo[i].getTileID() == 40)
                {
                	this.tileInfo[i].setText(this.level.collectedCoins + "/" + this.level.maxCoins);
                }
                
                if (this.tileInfo[i].getTileID() == 50)
                {
                	this.tileInfo[i].setText(this.level.collectedJellys + "/" + this.level.maxJellys);
                }
                
                if (this.tileInfo[i].getTileID() == 60)
                {
                	this.tileInfo[i].setText(this.level.collectedStrawBerrys + "/" + this.level.maxStrawBerrys);
                }
                
                if (this.tileInfo[i].getTileID() == 70)
                {
                	this.tileInfo[i].setText(this.level.collectedCoffeeBeans + "/" + this.level.maxCoffeeBeans);
                }
            }
        }
    }

    /**
     * Fades in the pre-level dialog and enters PRELEVEL_DIALOG, which also keeps the clock still.
     */
    public void showPreLevelScreen()
    {
    	preLevelDialog.setAnimation("fadeIn");
        this.gameState = GameState.PRELEVEL_DIALOG;
    }
    
    /**
     * Opens the options dialog without changing gameState, so the current phase keeps running
     * behind it.
     */
    public void showOptionsDialog()
    {
    	this.optionsDialog.setAnimation("fadeIn");
    	this.isOptionsDialogShowing = true;
    }
    
    /**
     * Only clears the flag; the dialog's own fade state is left as it is.
     */
    public void closeOptionsDialog()
    {
    	this.isOptionsDialogShowing = false;
    }

    public void showInfoDialog()
    {
        this.infoDialog.setAnimation("fadeIn");
        this.isInfoDialogShowing = true;
    }

    public void closeInfoDialog()
    {
        this.isInfoDialogShowing = false;
    }
    
    /**
     * Remembers the current phase before entering PAUSE, so closePauseScreen can resume it.
     * updateTime does not run the clock in PAUSE.
     */
    public void showPauseScreen()
    {
        saveState = this.gameState;
        
        this.pauseDialog.setAnimation("fadeIn");
        this.gameState = GameState.PAUSE;
    }
    
    /**
     * Returns to whatever phase was active when the pause screen opened, including animation
     * phases.
     */
    public void closePauseScreen()
    {
        this.gameState = saveState;
    }
    
    /**
     * A whatToDo of 0 returns to level selection; any other value starts play. Play begins by
     * counting the start for ads, reshuffling the board with argument 0 and playing the reshuffle
     * animation. endReshuffle then moves the world to RUNNING.
     */
    public void closePreLevelDialog(int whatToDo)
    {
        if (whatToDo == 0)
        {
            // Show Level Selection
            this.gameState = GameState.LEVELSELECTION;
        }
        else
        {
            // Start the Game
            
            // Show Ad after every X number of levels started
            gameCounter++;
            
            // An ad is requested every showAdEveryXLevel starts, but never on the first. With a
            // value of 3, the counter reaches 3 on the fourth start, then 6 on the seventh.
            if (gameCounter % Variables.showAdEveryXLevel == 0 && gameCounter > 0)
            {
                this.showInterstitialAd = true;
            }
            
            // The board is reshuffled before animateReshuffle reads the tile types it shows.
            level.reshuffle(0);
            this.animateReshuffle();
            
            this.gameState = GameState.RESHUFFLE;
        }
    }
    
    public void showLevelSelection()
    {
        this.gameState = GameState.LEVELSELECTION;
    }
    
    /**
     * With a video ad available, the loss first opens the second game-over dialog and waits in
     * PRE_GAMEOVER. Otherwise it goes straight to the final game-over dialog.
     */
    public void showPreGameOverScreen()
    {
    	if (Variables.hasVideoAd)
    	{
    		this.gameOverDialog2.setAnimation("fadeIn");
    		this.gameState = GameState.PRE_GAMEOVER;
    	}
    	else
    	{
    		showGameOverScreen();
    	}
    }
    
    /**
     * Leaving the pre-game-over step always leads to the final game-over dialog.
     */
    public void closePreGameOverScreen()
    {
    	this.showGameOverScreen();
    }
    
    /**
     * Set through this method and read through showVideoAd(); nothing else in this class changes
     * it.
     */
    public void setShowVideoAd(boolean value)
    {
    	this.showVideoAd = value;
    }
    
    public boolean showVideoAd()
    {
    	return this.showVideoAd;
    }
    
    public void setShowInterstitialAd(boolean value)
    {
    	this.showInterstitialAd = value;
    }
    
    /**
     * Read elsewhere after closePreLevelDialog raises it; setShowInterstitialAd clears it.
     */
    public boolean showInterstitialAd()
    {
    	return this.showInterstitialAd;
    }
    
    /**
     * Polled from update while in PRE_GAMEOVER. Once the global watched flag is set, it is cleared
     * so it is consumed only once. Level then adds moves and time, the labels are refreshed, and
     * the level continues in RUNNING.
     */
    public void checkIfVideoAdWatched()
    {
    	if (Variables.playerDidWatchVideoAd)
    	{
    		// Reset playerDidWatchVideo
    		Variables.playerDidWatchVideoAd = false;
    		
    		// Add extra moves and time, then back to running state
    		level.addMovesAndTime();
    		// Labels are refreshed before play resumes so the added moves show at once.
    		this.updateAllLabels();
    		
    		this.gameState = GameState.RUNNING;
    	}
    }

    /**
     * Fades in the final game-over dialog and enters GAMEOVER, where update runs no game logic.
     */
    public void showGameOverScreen()
    {
    	this.gameOverDialog.setAnimation("fadeIn");
        this.gameState = GameState.GAMEOVER;
    }
    
    /**
     * Only changes the state; no level data or pool is reset here.
     */
    public void backToSplash()
    {
    	this.gameState = GameState.SPLASH;
    }
    
    public void showSplashScreen()
    {
        this.gameState = GameState.SPLASH;
    }

	/**
	 * Read by other classes to decide what to draw and which input to accept in each phase.
	 */
	public GameState getGameState() {
		return gameState;
	}

	/**
	 * Sets the phase directly, without running the start method that normally prepares it.
	 */
	public void setGameState(GameState gameState) {
		this.gameState = gameState;
	}

}
