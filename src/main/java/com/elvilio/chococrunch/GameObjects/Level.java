/*
 * Holds the board, goals and counters of one level of a grid tile-matching game, plus the chains
 * found in the current matching pass. beginGame reads a Tiled map into int grids through
 * loadLevel, then setGameBoard fills the Tile grid with random types until at least one swap can
 * make a match. removeMatches runs one pass: it detects runs, L and T shapes and special effects,
 * scores them, then hides or transforms their tiles. fillHoles and reFillHoles then drop and spawn
 * tiles into the gaps. The swap set through setSwap steers where new specials appear and whether a
 * type-30 tile fires, and checkIfGameOver compares the counters with the goals from the map.
 */
package com.elvilio.chococrunch.GameObjects;

import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

import java.util.ArrayList;
import java.util.Random;

/**
 * Every grid here is an array of NUM_COLUMNS by NUM_ROWS, read as [column][row] by most methods;
 * the Tile objects in tiles are created once in the constructor and reused, with only their type,
 * position and visibility changing.
 */
public class Level {
    /**
     * Set by decreaseTime once the clock has run out, so later ticks stop changing minutes and
     * seconds; addMovesAndTime and resetEverything clear it.
     */
    public boolean doNotUpdateTimeAnyFurther;
    /**
     * Zero while play goes on; checkIfGameOver sets 1 together with the won sound when every
     * active goal is met, and 2 with the lose sound when moves or time run out first; loadLevel
     * and addMovesAndTime set it back to 0.
     */
    public int isGameOver;
    /**
     * Runs of three or more matching tiles found in the current removeMatches pass; the L and T
     * detectors, applySpecial and applyBomb take chains out of these two lists when they merge or
     * replace them.
     */
    public ArrayList<Chain> horizontalChains = new ArrayList<Chain>();
    public ArrayList<Chain> verticalChains = new ArrayList<Chain>();
    /**
     * Chains built in this pass: L and T chains from a three-long vertical and horizontal run
     * sharing a tile, SpecialChains from a whole row or column cleared by a tile typed 10 to 19,
     * BombChains from the three-by-three square around a tile typed 20 to 29.
     */
    public ArrayList<Chain> LChains = new ArrayList<Chain>();
    public ArrayList<Chain> TChains = new ArrayList<Chain>();
    public ArrayList<Chain> SpecialChains = new ArrayList<Chain>();
    public ArrayList<Chain> BombChains = new ArrayList<Chain>();
    /**
     * Plain tile lists rather than chains: SuperSpecialChains holds the swapped type-30 tile and
     * every tile of the type it was swapped with, the next three hold items resting on cells
     * marked 999 in coinEndStructure, and JellyChains gets one entry per jelly layer removed.
     */
    public ArrayList<Tile> SuperSpecialChains = new ArrayList<Tile>();
    public ArrayList<Tile> CoinChains = new ArrayList<Tile>();
    public ArrayList<Tile> StrawBerryChains = new ArrayList<Tile>();
    public ArrayList<Tile> CoffeeBeanChains = new ArrayList<Tile>();
    public ArrayList<Tile> JellyChains = new ArrayList<Tile>();
    /**
     * Static, so every Level shares the one loaded map; beginGame disposes the previous map before
     * loading the next, and the static dispose releases it.
     */
    private static TiledMap map;
    private TmxMapLoader mapLoader;
    private Random random;
    /**
     * Reused result of fillHoles and reFillHoles: one list of moved or spawned tiles per column
     * that had any, emptied at the start of each of those calls, so a caller must finish with the
     * result before calling either again.
     */
    private ArrayList<ArrayList<Tile>> columns = new ArrayList<ArrayList<Tile>>();
    /**
     * For each grid point, a four-bit mask of which of the four cells meeting there are playable;
     * loadLevel builds it from levelStructure.
     */
    public int[][] backgroundTiles;
    /**
     * Nonzero where the map's structure layer marks a playable cell; cells left at zero get type 0
     * and are skipped by swaps, matching and refilling.
     */
    public int[][] levelStructure;
    /**
     * Item types from the map's item layer; applyGameItems writes every nonzero one over the
     * random type after each shuffle.
     */
    public int[][] levelItems;
    /**
     * Jelly left per cell; removeJellys lowers a cell by one each time a chained tile sits on it,
     * and countJellysOnField counts the cells still above zero.
     */
    public int[][] jellyStructure;
    /**
     * Values from the map's third layer; a cell holding 999 is where a type 40, 60 or 70 tile gets
     * collected by the detect methods for those types.
     */
    public int[][] coinEndStructure;
    /**
     * Snapshot of the special and item types on the board taken by reshuffle, so they come back
     * after the new random layout.
     */
    public int[][] saveLevelItemsForReshuffle;
    /**
     * Board of Tile objects indexed [column][row]; each Tile also carries its own column and row
     * from createTileAtColumn, which applySpecial, applyBomb, removeJellys and the swap methods
     * read back.
     */
    public Tile[][] tiles;
    public int currentLevel;
    public int highestLevelUnlocked;
    public int score;
    /**
     * Multiplies every chain score; loadLevel sets it to 1 and calculateScores adds one after
     * every removeMatches pass, so the third pass of a cascade scores three times the first.
     */
    public int comboMultiplier;
    /**
     * Moves that would create a match, each holding the two Tile objects with the lower-index tile
     * as tileA; rebuilt from scratch by detectPossibleSwaps.
     */
    public ArrayList<Swap> possibleSwaps = new ArrayList<Swap>();
    /**
     * The move being played, or null; detectSuperSpecialMatches needs it to fire a type-30 tile,
     * and makeSpecialTiles uses it to put a new special on the tile the player moved.
     */
    public Swap swap;
    /**
     * Raised while chains are processed and read once by calculateScores, which plays the matching
     * sounds and then clears all five.
     */
    public boolean specialCreateSound;
    public boolean specialDestroySound;
    public boolean superSpecialCreateSound;
    public boolean superSpecialDestroySound;
    public boolean bombCreateSound;
    /**
     * Move budget from the map; addMovesAndTime adds 10, and checkIfGameOver treats zero or less
     * as a loss on a move level.
     */
    public int moves;
    /**
     * Countdown clock split into minutes and seconds; loadLevel derives it from targetTime and
     * decreaseTime takes off one second per call.
     */
    public int minutes;
    public int seconds;
    public int targetScore;
    public int targetTime;
    /**
     * Items of types 40, 60 and 70 put on the board so far, counting those placed by the item
     * layer and those spawned by reFillHoles; reFillHoles stops spawning a type once its count
     * reaches the matching max field.
     */
    public int spawnedCoins;
    public int spawnedStrawBerrys;
    public int spawnedCoffeeBeans;
    /**
     * Goals from the map's level-info layer; a max above zero makes the level a coin, strawberry
     * or coffee-bean level, and checkIfGameOver compares it with the collected count.
     */
    public int maxCoins;
    public int maxStrawBerrys;
    public int maxCoffeeBeans;
    public int maxJellys;
    /**
     * Progress counters: removeTiles adds one per collected item tile, and countJellysOnField
     * derives collectedJellys as maxJellys minus the cells still holding jelly.
     */
    public int collectedCoins;
    public int collectedStrawBerrys;
    public int collectedCoffeeBeans;
    public int collectedJellys;
    /**
     * Per-type collection targets from the level-info layer; any above zero makes a tile-collect
     * level, which is met only when each numTileCollected field has reached its target.
     */
    public int numTile1;
    public int numTile2;
    public int numTile3;
    public int numTile4;
    public int numTile5;
    public int numTile6;
    public int numTileCollected1;
    public int numTileCollected2;
    public int numTileCollected3;
    public int numTileCollected4;
    public int numTileCollected5;
    public int numTileCollected6;
    /**
     * Goal and limit flags set by loadLevel from the loaded values; loadLevel only ever sets them
     * to true, so resetEverything has to run between levels to clear them.
     */
    public boolean isMoveLevel;
    public boolean isTimeLevel;
    public boolean isTargetLevel;
    public boolean isTileCollectLevel;
    public boolean isJellyLevel;
    public boolean isCoinLevel;
    public boolean isStrawBerryLevel;
    public boolean isCoffeeBeanLevel;

    /**
     * Allocates the grids and one Tile per cell; backgroundTiles is a fixed 9 by 9 because
     * loadLevel fills grid points 0 to 8 in both directions.
     */
    public Level() {
        tiles = new Tile[Variables.NUM_COLUMNS][Variables.NUM_ROWS];
        backgroundTiles = new int[9][9];
        levelStructure = new int[Variables.NUM_COLUMNS][Variables.NUM_ROWS];
        levelItems = new int[Variables.NUM_COLUMNS][Variables.NUM_ROWS];
        jellyStructure = new int[Variables.NUM_COLUMNS][Variables.NUM_ROWS];
        coinEndStructure = new int[Variables.NUM_COLUMNS][Variables.NUM_ROWS];
        saveLevelItemsForReshuffle = new int[Variables.NUM_COLUMNS][Variables.NUM_ROWS];
        mapLoader = new TmxMapLoader();
        for (int row = 0; row < Variables.NUM_ROWS; row++) {
            for (int column = 0; column < Variables.NUM_COLUMNS; column++) {
                tiles[column][row] = new Tile();
            }
        }
        random = new Random();
    }

    /**
     * Returns the level to an empty state before another level is loaded: clears every chain and
     * swap list, resets each Tile and zeroes all grids, counters, goals, clock and level-kind
     * flags. loadLevel depends on this, because it only adds to maxJellys, minutes and the spawned
     * counts and only sets flags to true. comboMultiplier, isGameOver, currentLevel, swap and
     * Variables.NUM_TILES are left as they are.
     */
    public void resetEverything() {
        possibleSwaps.clear();
        horizontalChains.clear();
        verticalChains.clear();
        LChains.clear();
        TChains.clear();
        SpecialChains.clear();
        BombChains.clear();
        SuperSpecialChains.clear();
        CoinChains.clear();
        StrawBerryChains.clear();
        CoffeeBeanChains.clear();
        JellyChains.clear();
        columns.clear();
        for (int row = 0; row < Variables.NUM_ROWS; row++) {
            for (int column = 0; column < Variables.NUM_COLUMNS; column++) {
                tiles[column][row].reset();
                levelStructure[column][row] = 0;
                levelItems[column][row] = 0;
                jellyStructure[column][row] = 0;
                coinEndStructure[column][row] = 0;
                saveLevelItemsForReshuffle[column][row] = 0;
            }
        }
        for (int row = 0; row < Variables.NUM_ROWS; row++) {
            for (int column = 0; column < Variables.NUM_COLUMNS; column++) {
                backgroundTiles[column][row] = 0;
            }
        }
        spawnedCoins = 0;
        spawnedStrawBerrys = 0;
        spawnedCoffeeBeans = 0;
        maxCoins = 0;
        maxStrawBerrys = 0;
        maxCoffeeBeans = 0;
        maxJellys = 0;
        collectedCoins = 0;
        collectedStrawBerrys = 0;
        collectedCoffeeBeans = 0;
        collectedJellys = 0;
        numTile1 = 0;
        numTile2 = 0;
        numTile3 = 0;
        numTile4 = 0;
        numTile5 = 0;
        numTile6 = 0;
        numTileCollected1 = 0;
        numTileCollected2 = 0;
        numTileCollected3 = 0;
        numTileCollected4 = 0;
        numTileCollected5 = 0;
        numTileCollected6 = 0;
        score = 0;
        moves = 0;
        targetScore = 0;
        targetTime = 0;
        minutes = 0;
        seconds = 0;
        isTileCollectLevel = false;
        isTimeLevel = false;
        isMoveLevel = false;
        isTargetLevel = false;
        isJellyLevel = false;
        isCoinLevel = false;
        isStrawBerryLevel = false;
        isCoffeeBeanLevel = false;
        doNotUpdateTimeAnyFurther = false;
    }

    /**
     * Loads the first level file without touching currentLevel; the earlier map is disposed first
     * so its resources are released before the static field is overwritten.
     */
    public void beginGame() {
        if (map != null) {
            map.dispose();
        }
        map = mapLoader.load("data/levels/level/level1.tmx");
        loadLevel();
        setGameBoard();
    }

    /**
     * Loads data/levels/level/level<stage>.tmx, so stage 3 reads level3.tmx, records the stage as
     * currentLevel, fills the grids from the map and builds a board that has at least one possible
     * move.
     */
    public void beginGame(int stage) {
        if (map != null) {
            map.dispose();
        }
        map = mapLoader.load("data/levels/level/level" + stage + ".tmx");
        currentLevel = stage;
        loadLevel();
        setGameBoard();
    }

    /**
     * Copies the Tiled layers into the int grids by index: layer 0 gives the structure from the
     * "tile" property, 1 the items, 2 the collection markers, 3 the jelly counts and 5 the level
     * settings. Each cell is read with getCell(y, x) into [x][y], so the map's horizontal
     * coordinate becomes the second array index. Afterwards the scores are zeroed, jelly progress
     * is computed and each goal or limit above zero turns on its flag.
     */
    private void loadLevel() {
        TiledMapTileLayer structureLayer = (TiledMapTileLayer) map.getLayers().get(0);
        for (int x = 0; x <= 8; x++) {
            for (int y = 0; y <= 8; y++) {
                TiledMapTileLayer.Cell cell = structureLayer.getCell(y, x);
                if (cell != null) {
                    // Cells without the property keep the zero they already hold; a property that
                    // is not a number makes Integer.valueOf throw NumberFormatException and the
                    // load stops there.
                    if (cell.getTile().getProperties().get("tile", String.class) != null) {
                        levelStructure[x][y] = Integer.valueOf(cell.getTile().getProperties().get("tile", String.class));
                    }
                }
            }
        }
        // Builds each point's mask from the four cells meeting at it: bit 0 is
        // levelStructure[row][column-1], bit 1 is [row][column], bit 2 is [row-1][column-1] and
        // bit 3 is [row-1][column]. A point whose only playable neighbour is [row][column] gets 2,
        // one surrounded by playable cells gets 15, and on the first row or column the bits that
        // would read index -1 stay clear.
        for (int row = 0; row <= 8; row++) {
            for (int column = 0; column <= 8; column++) {
                boolean topLeft = false;
                boolean bottomLeft = false;
                boolean topRight = false;
                boolean bottomRight = false;
                if (column > 0 && row < Variables.NUM_ROWS) {
                    if (levelStructure[row][column - 1] != 0) {
                        topLeft = true;
                    }
                }
                if (column > 0 && row > 0) {
                    if (levelStructure[row - 1][column - 1] != 0) {
                        bottomLeft = true;
                    }
                }
                if (column < Variables.NUM_COLUMNS && row < Variables.NUM_ROWS) {
                    if (levelStructure[row][column] != 0) {
                        topRight = true;
                    }
                }
                if (column < Variables.NUM_COLUMNS && row > 0) {
                    if (levelStructure[row - 1][column] != 0) {
                        bottomRight = true;
                    }
                }
                int _topLeft = 0;
                int _bottomLeft = 0;
                int _topRight = 0;
                int _bottomRight = 0;
                if (topLeft) {
                    _topLeft = 1;
                }
                if (bottomLeft) {
                    _bottomLeft = 1;
                }
                if (topRight) {
                    _topRight = 1;
                }
                if (bottomRight) {
                    _bottomRight = 1;
                }
                backgroundTiles[row][column] = _topRight << 1 | _topLeft | _bottomLeft << 2 | _bottomRight << 3;
            }
        }
        TiledMapTileLayer itemLayer = (TiledMapTileLayer) map.getLayers().get(1);
        for (int x = 0; x <= 8; x++) {
            for (int y = 0; y <= 8; y++) {
                TiledMapTileLayer.Cell cell = itemLayer.getCell(y, x);
                if (cell != null) {
                    if (cell.getTile().getProperties().get("item", String.class) != null) {
                        levelItems[x][y] = Integer.valueOf(cell.getTile().getProperties().get("item", String.class));
                        // Items preset by the map count toward the spawn limits, so reFillHoles
                        // adds coins only until spawnedCoins reaches maxCoins, and the same holds
                        // for types 60 and 70.
                        if (levelItems[x][y] == 40) {
                            spawnedCoins++;
                        } else if (levelItems[x][y] == 60) {
                            spawnedStrawBerrys++;
                        } else if (levelItems[x][y] == 70) {
                            spawnedCoffeeBeans++;
                        }
                    }
                }
            }
        }
        TiledMapTileLayer coinEndLayer = (TiledMapTileLayer) map.getLayers().get(2);
        for (int x = 0; x <= 8; x++) {
            for (int y = 0; y <= 8; y++) {
                TiledMapTileLayer.Cell cell = coinEndLayer.getCell(y, x);
                if (cell != null) {
                    if (cell.getTile().getProperties().get("item", String.class) != null) {
                        coinEndStructure[x][y] = Integer.valueOf(cell.getTile().getProperties().get("item", String.class));
                    }
                }
            }
        }
        TiledMapTileLayer jellyLayer = (TiledMapTileLayer) map.getLayers().get(3);
        for (int x = 0; x <= 8; x++) {
            for (int y = 0; y <= 8; y++) {
                TiledMapTileLayer.Cell cell = jellyLayer.getCell(y, x);
                if (cell != null) {
                    if (cell.getTile().getProperties().get("jelly", String.class) != null) {
                        jellyStructure[x][y] = Integer.valueOf(cell.getTile().getProperties().get("jelly", String.class));
                        // maxJellys counts cells carrying a jelly property, not the values in
                        // them, so a cell holding 2 adds one and counts as collected only once
                        // removeJellys has taken it to zero.
                        maxJellys++;
                    }
                }
            }
        }
        // Every filled cell of the level-info layer carries the full set of settings, and a later
        // cell in scan order overwrites an earlier one; with no filled cell the previous values
        // stay. Each property must be present and numeric, since Integer.valueOf throws
        // NumberFormatException on a missing one. num_tiles goes into the shared
        // Variables.NUM_TILES, the count of plain types that shuffle and reFillHoles draw from.
        TiledMapTileLayer levelInfoLayer = (TiledMapTileLayer) map.getLayers().get(5);
        for (int x = 0; x <= 8; x++) {
            for (int y = 0; y <= 8; y++) {
                TiledMapTileLayer.Cell levelInformation = levelInfoLayer.getCell(y, x);
                if (levelInformation != null) {
                    moves = Integer.valueOf(levelInformation.getTile().getProperties().get("moves", String.class));
                    targetScore = Integer.valueOf(levelInformation.getTile().getProperties().get("targetScore", String.class));
                    maxCoins = Integer.valueOf(levelInformation.getTile().getProperties().get("num_coins", String.class));
                    maxStrawBerrys = Integer.valueOf(levelInformation.getTile().getProperties().get("num_strawBerrys", String.class));
                    maxCoffeeBeans = Integer.valueOf(levelInformation.getTile().getProperties().get("num_coffeeBeans", String.class));
                    Variables.NUM_TILES = Integer.valueOf(levelInformation.getTile().getProperties().get("num_tiles", String.class));
                    numTile1 = Integer.valueOf(levelInformation.getTile().getProperties().get("num_tile1", String.class));
                    numTile2 = Integer.valueOf(levelInformation.getTile().getProperties().get("num_tile2", String.class));
                    numTile3 = Integer.valueOf(levelInformation.getTile().getProperties().get("num_tile3", String.class));
                    numTile4 = Integer.valueOf(levelInformation.getTile().getProperties().get("num_tile4", String.class));
                    numTile5 = Integer.valueOf(levelInformation.getTile().getProperties().get("num_tile5", String.class));
                    numTile6 = Integer.valueOf(levelInformation.getTile().getProperties().get("num_tile6", String.class));
                    targetTime = Integer.valueOf(levelInformation.getTile().getProperties().get("targetTime", String.class));
                }
            }
        }
        // Only these counters are reset here; minutes, maxJellys, the spawned counts and the
        // level-kind flags keep whatever they held before loadLevel ran.
        score = 0;
        collectedCoins = 0;
        collectedStrawBerrys = 0;
        collectedCoffeeBeans = 0;
        comboMultiplier = 1;
        isGameOver = 0;
        // Run after the jelly layer is read, so collectedJellys starts as maxJellys minus the
        // cells loaded with jelly, which is 0 on a freshly loaded level.
        countJellysOnField();
        if (maxJellys > 0) {
            isJellyLevel = true;
        }
        if (maxStrawBerrys > 0) {
            isStrawBerryLevel = true;
        }
        if (maxCoffeeBeans > 0) {
            isCoffeeBeanLevel = true;
        }
        if (maxCoins > 0) {
            isCoinLevel = true;
        }
        if (targetScore > 0) {
            isTargetLevel = true;
        }
        if (numTile1 > 0 || numTile2 > 0 || numTile3 > 0 || numTile4 > 0 || numTile5 > 0 || numTile6 > 0) {
            isTileCollectLevel = true;
        }
        // Splits targetTime seconds into minutes and seconds by repeated subtraction: 125 gives 2
        // minutes and 5 seconds, 60 gives 1 and 0. minutes is added to rather than assigned, so it
        // must be zero beforehand.
        if (targetTime > 0) {
            isTimeLevel = true;
            int tmpTargetTime = targetTime;
            while (tmpTargetTime - 60 >= 0) {
                tmpTargetTime = tmpTargetTime - 60;
                minutes++;
            }
            seconds = tmpTargetTime;
        }
        if (moves > 0) {
            isMoveLevel = true;
        }
    }

    /**
     * Recounts the cells whose jelly value is still nonzero and sets collectedJellys from that;
     * removeJellys does not call it, so jelly progress moves only when this method runs.
     */
    public void countJellysOnField() {
        int jellysStillOnMap = 0;
        for (int i = 0; i < Variables.NUM_COLUMNS; i++) {
            for (int j = 0; j < Variables.NUM_ROWS; j++) {
                if (jellyStructure[i][j] != 0)
                    jellysStillOnMap++;
            }
        }
        collectedJellys = maxJellys - jellysStillOnMap;
    }

    /**
     * Repeats a full random fill, each followed by the map's preset items, until
     * detectPossibleSwaps finds at least one move; there is no attempt limit, so a level where no
     * layout can give a match never returns.
     */
    public void setGameBoard() {
        do {
            shuffle();
            applyGameItems();
            detectPossibleSwaps();
        } while (possibleSwaps.size() == 0);
        detectPossibleSwaps();
    }

    /**
     * Gives every cell a type from 1 to NUM_TILES. Rows are filled from 0 upward and columns from
     * 0 across, so the two cells before the current one in each direction already hold their new
     * types, and a draw that equals both of them after normalizing is rejected, so the fill itself
     * never creates a run of three. NUM_TILES must be at least 1 for nextInt, and with a single
     * type two equal neighbours make the rejection repeat forever.
     */
    public void shuffle() {
        for (int row = 0; row < Variables.NUM_ROWS; row++) {
            for (int column = 0; column < Variables.NUM_COLUMNS; column++) {
                int tileType;
                do {
                    tileType = random.nextInt(Variables.NUM_TILES) + 1;
                }
                while ((column >= 2 && normalizedTileType(tiles[column - 1][row].getTileType()) == tileType
                        && normalizedTileType(tiles[column - 2][row].getTileType()) == tileType)
                        || (row >= 2 && normalizedTileType(tiles[column][row - 1].getTileType()) == tileType
                        && normalizedTileType(tiles[column][row - 2].getTileType()) == tileType));
                // Holes go through the draw too and are then forced to 0, which never equals a
                // drawn type, so a hole also breaks runs for the cells after it.
                if (levelStructure[column][row] == 0) {
                    tileType = 0;
                }
                // Besides the type, this stamps the cell's column and row into the Tile and makes
                // it visible.
                createTileAtColumn(column, row, tileType);
            }
        }
    }

    /**
     * Builds a fresh layout that keeps specials and items in place: types 10 to 30 and 40, 60 and
     * 70 are saved, the board is shuffled, the saved types are written back, and the attempt
     * repeats until at least one swap exists and none of the match detectors reports a chain.
     */
    public void reshuffle(int mode) {
        for (int i = 0; i < Variables.NUM_COLUMNS; i++) {
            for (int j = 0; j < Variables.NUM_ROWS; j++) {
                saveLevelItemsForReshuffle[i][j] = 0;
                if (tiles[i][j].getTileType() == 30 ||
                        tiles[i][j].getTileType() == 40 ||
                        tiles[i][j].getTileType() == 60 ||
                        tiles[i][j].getTileType() == 70 ||
                        (tiles[i][j].getTileType() >= 20 && tiles[i][j].getTileType() < 30) ||
                        (tiles[i][j].getTileType() >= 10 && tiles[i][j].getTileType() < 20)) {
                    saveLevelItemsForReshuffle[i][j] = tiles[i][j].getTileType();
                }
            }
        }
        // Only the lists these detectors append to are cleared each round, since leftovers from an
        // earlier round would keep the loop going; detectSuperSpecialMatches adds entries only
        // while a swap is set.
        do {
            horizontalChains.clear();
            verticalChains.clear();
            LChains.clear();
            TChains.clear();
            SuperSpecialChains.clear();
            shuffle();
            applySavedItems();
            detectPossibleSwaps();
            detectHorizontalMatches();
            detectVerticalMatches();
            detectLMatches();
            detectTMatches();
            detectSuperSpecialMatches();
        }
        while (possibleSwaps.size() == 0 ||
                horizontalChains.size() > 0 || verticalChains.size() > 0 ||
                LChains.size() > 0 || TChains.size() > 0 || SuperSpecialChains.size() > 0);
        // Every tile, playable or not, is hidden when the method returns.
        for (int i = 0; i < Variables.NUM_COLUMNS; i++) {
            for (int j = 0; j < Variables.NUM_ROWS; j++) {
                tiles[i][j].setVisible(false);
            }
        }
    }

    /**
     * Writes the map's preset items over the random types; cells holding 0 keep their random type,
     * and levelStructure is not consulted, so the item layer alone decides which cells get items.
     */
    private void applyGameItems() {
        for (int i = 0; i < Variables.NUM_COLUMNS; i++) {
            for (int j = 0; j < Variables.NUM_ROWS; j++) {
                if (levelItems[i][j] != 0) {
                    tiles[i][j].setTileType(levelItems[i][j]);
                }
            }
        }
    }

    /**
     * Same as applyGameItems but from the snapshot reshuffle took, so specials and items already
     * on the board return to their cells.
     */
    private void applySavedItems() {
        for (int i = 0; i < Variables.NUM_COLUMNS; i++) {
            for (int j = 0; j < Variables.NUM_ROWS; j++) {
                if (saveLevelItemsForReshuffle[i][j] != 0) {
                    tiles[i][j].setTileType(saveLevelItemsForReshuffle[i][j]);
                }
            }
        }
    }

    /**
     * Takes one second off the clock, carrying only after seconds drop below zero: 2:00 becomes
     * 1:59 in one call, while 1:01 goes to 1:00 and then 0:59. When seconds reach 0 with no
     * minutes left the stop flag is set and later calls change nothing until addMovesAndTime
     * clears it; on a clock already at 0:00 the call leaves seconds at -1 before stopping.
     */
    public void decreaseTime() {
        if (!doNotUpdateTimeAnyFurther) {
            seconds--;
            if (seconds <= 0) {
                if (minutes <= 0) {
                    doNotUpdateTimeAnyFurther = true;
                } else if (seconds < 0) {
                    seconds = 59;
                    minutes--;
                    if (minutes <= 0) {
                        minutes = 0;
                    }
                }
            }
        }
    }

    /**
     * Counts the level's active goals and how many are met, and wins only when all are met, so a
     * level with no goals at all, where both counts are 0, is won on the first call. Move and time
     * limits are checked only while some goal is unmet, so meeting the last goal on the final move
     * still wins, and both limit checks can run in the same call.
     */
    public void checkIfGameOver() {
        int goalToReachScore = 0;
        int goalReachedScore = 0;
        if (isTargetLevel) {
            if (score >= targetScore) {
                goalReachedScore++;
            }
            goalToReachScore++;
        }
        if (isCoinLevel) {
            if (collectedCoins >= maxCoins) {
                goalReachedScore++;
            }
            goalToReachScore++;
        }
        if (isStrawBerryLevel) {
            if (collectedStrawBerrys >= maxStrawBerrys) {
                goalReachedScore++;
            }
            goalToReachScore++;
        }
        if (isCoffeeBeanLevel) {
            if (collectedCoffeeBeans >= maxCoffeeBeans) {
                goalReachedScore++;
            }
            goalToReachScore++;
        }
        if (isJellyLevel) {
            if (collectedJellys >= maxJellys) {
                goalReachedScore++;
            }
            goalToReachScore++;
        }
        if (isTileCollectLevel) {
            // A target of 0 is met from the start, so only types with a positive numTile value
            // hold this goal back.
            if (numTileCollected1 >= numTile1 && numTileCollected2 >= numTile2 &&
                    numTileCollected3 >= numTile3 && numTileCollected4 >= numTile4 &&
                    numTileCollected5 >= numTile5 && numTileCollected6 >= numTile6) {
                goalReachedScore++;
            }
            goalToReachScore++;
        }
        if (goalReachedScore >= goalToReachScore) {
            isGameOver = 1;
            AssetLoader.sfx_levelWon.play(Variables.soundVolume);
        } else {
            if (isMoveLevel && moves <= 0) {
                isGameOver = 2;
                AssetLoader.sfx_levelLoose.play(Variables.soundVolume);
            }
            if (isTimeLevel && minutes <= 0 && seconds <= 0) {
                isGameOver = 2;
                AssetLoader.sfx_levelLoose.play(Variables.soundVolume);
            }
        }
        // On a win the next stage goes into currentLevel, capped at 80, and is saved through
        // AssetLoader when it passes highestLevelUnlocked; the highestLevelUnlocked field itself
        // is not changed here, and each call that finds the level won adds one again.
        if (isGameOver == 1) {
            currentLevel++;
            if (currentLevel > 80) {
                currentLevel = 80;
            }
            if (highestLevelUnlocked < currentLevel) {
                AssetLoader.setHighestLevelUnlocked(currentLevel);
            }
        }
    }

    /**
     * Accepts a move that matches a recorded swap with its tiles in either order, compared by
     * reference, so the Swap passed in must hold the board's own Tile objects. A type-30 tile
     * swapped with any type canRemoveTile accepts is allowed separately, because hasChainAtColumn
     * answers false for type 30 and detectPossibleSwaps lists such a move only when the other tile
     * forms an ordinary run.
     */
    public boolean isPossibleSwap(Swap swap) {
        boolean possible;
        for (int i = 0; i < possibleSwaps.size(); i++) {
            if ((possibleSwaps.get(i).tileA == swap.tileA || possibleSwaps.get(i).tileA == swap.tileB) &&
                    (possibleSwaps.get(i).tileB == swap.tileA || possibleSwaps.get(i).tileB == swap.tileB)) {
                possible = true;
                return possible;
            }
        }
        possible = (swap.tileA.getTileType() == 30 && canRemoveTile(swap.tileB.getTileType())) ||
                (swap.tileB.getTileType() == 30 && canRemoveTile(swap.tileA.getTileType()));
        return possible;
    }

    /**
     * For each playable cell, tries exchanging its Tile with the next playable cell along each
     * index, up to index 7, asks hasChainAtColumn whether either position now sits in a run of
     * three, then exchanges them back. Only the array slots move during the trial; each Tile keeps
     * its stored column and row. The exchange back must happen before the next trial, or the board
     * would be left altered.
     */
    public void detectPossibleSwaps() {
        possibleSwaps.clear();
        for (int row = 0; row < Variables.NUM_ROWS; row++) {
            for (int column = 0; column < Variables.NUM_COLUMNS; column++) {
                if (levelStructure[column][row] != 0) {
                    Tile tile = tiles[column][row];
                    if (column < 7) {
                        Tile other = tiles[column + 1][row];
                        if (levelStructure[column + 1][row] != 0) {
                            tiles[column][row] = other;
                            tiles[column + 1][row] = tile;
                            if (hasChainAtColumn(column + 1, row) || hasChainAtColumn(column, row)) {
                                Swap swap = new Swap();
                                swap.tileA = tile;
                                swap.tileB = other;
                                possibleSwaps.add(swap);
                            }
                            tiles[column][row] = tile;
                            tiles[column + 1][row] = other;
                        }
                    }
                    if (row < 7) {
                        Tile other = tiles[column][row + 1];
                        if (levelStructure[column][row + 1] != 0) {
                            tiles[column][row] = other;
                            tiles[column][row + 1] = tile;
                            if (hasChainAtColumn(column, row + 1) || hasChainAtColumn(column, row)) {
                                Swap swap = new Swap();
                                swap.tileA = tile;
                                swap.tileB = other;
                                possibleSwaps.add(swap);
                            }
                            tiles[column][row] = tile;
                            tiles[column][row + 1] = other;
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs one matching pass on the board as it stands, in an order each step depends on: run
     * detection fills the horizontal and vertical lists, the L and T detectors take matching
     * three-long pairs out of them, makeSpecialTiles marks new specials on the four- and five-long
     * runs left, and applySpecial and applyBomb widen runs that hold existing specials. Jelly,
     * item collection and scores are then worked out from the final lists, and removeTiles comes
     * last because it hides tiles and applies their transformTo types.
     */
    public void removeMatches() {
        // Every list is cleared first because each detector appends to it.
        horizontalChains.clear();
        verticalChains.clear();
        LChains.clear();
        TChains.clear();
        SpecialChains.clear();
        BombChains.clear();
        SuperSpecialChains.clear();
        CoinChains.clear();
        StrawBerryChains.clear();
        CoffeeBeanChains.clear();
        JellyChains.clear();
        detectHorizontalMatches();
        detectVerticalMatches();
        detectLMatches();
        detectTMatches();
        detectSuperSpecialMatches();
        makeSpecialTiles();
        applySpecial();
        applyBomb();
        removeJellys();
        detectCoinMatches();
        detectStrawBerryMatches();
        detectCoffeeBeanMatches();
        calculateScores();
        removeTiles();
    }

    /**
     * Replaces each run holding a tile typed 10 to 19 with a chain clearing that tile's whole
     * column or row; only playable cells whose type canRemoveTile accepts are taken, so items and
     * type-30 tiles stay. The special is flagged with isLineExplosion and its type saved in
     * savedtileType2. Only the first special in a run counts, and specials caught in the cleared
     * line do not fire their own lines in this pass.
     */
    private void applySpecial() {
        // Scanned from the end so removing chain i does not shift the chains still to be visited.
        for (int i = verticalChains.size() - 1; i >= 0; i--)
        {
            for (Tile tile : verticalChains.get(i).tiles) {
                if (isSpecialType(tile.getTileType())) {
                    Chain newSpecialChain = new Chain(Chain.ChainType.ChainTypeVertical);
                    tile.isLineExplosion = true;
                    tile.savedtileType2 = tile.getTileType();
                    // getColumn is used for the vertical clear, so the whole column is taken.
                    int column = tile.getColumn();
                    for (int k = 0; k < Variables.NUM_ROWS; k++) {
                        if (levelStructure[column][k] != 0) {
                            if (canRemoveTile(tiles[column][k].getTileType())) {
                                newSpecialChain.addTile(tiles[column][k]);
                            }
                        }
                    }
                    SpecialChains.add(newSpecialChain);
                    // The run's tiles lie in the cleared line and are already in the new chain, so
                    // the run can be emptied and dropped; the break is needed because the for-each
                    // is over this emptied list, and going on would throw
                    // ConcurrentModificationException.
                    verticalChains.get(i).tiles.clear();
                    verticalChains.remove(verticalChains.get(i));
                    specialDestroySound = true;
                    break;
                }
            }
        }
        for (int i = horizontalChains.size() - 1; i >= 0; i--) {
            for (Tile tile : horizontalChains.get(i).tiles) {
                if (isSpecialType(tile.getTileType())) {
                    Chain newSpecialChain = new Chain(Chain.ChainType.ChainTypeHorizontal);
                    tile.isLineExplosion = true;
                    tile.savedtileType2 = tile.getTileType();
                    // The row comes from the Tile's stored row, so a horizontal run through a
                    // special clears that entire row of removable tiles.
                    int row = tile.getRow();
                    for (int k = 0; k < Variables.NUM_COLUMNS; k++) {
                        if (levelStructure[k][row] != 0) {
                            if (canRemoveTile(tiles[k][row].getTileType())) {
                                newSpecialChain.addTile(tiles[k][row]);
                            }
                        }
                    }
                    SpecialChains.add(newSpecialChain);
                    horizontalChains.get(i).tiles.clear();
                    horizontalChains.remove(horizontalChains.get(i));
                    specialDestroySound = true;
                    break;
                }
            }
        }
    }

    /**
     * Like applySpecial but for tiles typed 20 to 29: the run becomes a chain of the removable
     * playable cells in the three-by-three square around the bomb plus any of the run's own tiles
     * outside it. applySpecial runs first, so a run holding both kinds of special is already gone
     * from these lists and only clears its line.
     */
    private void applyBomb() {
        for (int i = verticalChains.size() - 1; i >= 0; i--) {
            for (Tile tile : verticalChains.get(i).tiles) {
                if (isBombType(tile.getTileType())) {
                    Chain newSpecialChain = new Chain(Chain.ChainType.ChainTypeVertical);
                    tile.isBombExplosion = true;
                    tile.savedtileType2 = tile.getTileType();
                    for (int k = tile.getColumn() - 1; k <= tile.getColumn() + 1; k++) {
                        for (int l = tile.getRow() - 1; l <= tile.getRow() + 1; l++) {
                            // Clips the square to the board; a bomb at column 0, row 0 covers only
                            // the four cells with indices 0 and 1.
                            if (k < Variables.NUM_COLUMNS && l < Variables.NUM_ROWS && k >= 0 && l >= 0) {
                                if (levelStructure[k][l] != 0) {
                                    if (canRemoveTile(tiles[k][l].getTileType())) {
                                        newSpecialChain.addTile(tiles[k][l]);
                                    }
                                }
                            }
                        }
                    }
                    // The contains check keeps a tile that is both in the square and in the run
                    // from being added twice; for a five-long run with the bomb at one end, the
                    // three far tiles are added here.
                    for (int k = verticalChains.get(i).tiles.size() - 1; k >= 0; k--) {
                        if (!newSpecialChain.tiles.contains(verticalChains.get(i).tiles.get(k))) {
                            newSpecialChain.addTile(verticalChains.get(i).tiles.get(k));
                        }
                    }
                    BombChains.add(newSpecialChain);
                    verticalChains.get(i).tiles.clear();
                    verticalChains.remove(verticalChains.get(i));
                    // Stops on this run, whose list was just cleared, so at most one bomb per run
                    // takes effect.
                    break;
                }
            }
        }
        for (int i = horizontalChains.size() - 1; i >= 0; i--) {
            for (Tile tile : horizontalChains.get(i).tiles) {
                if (isBombType(tile.getTileType())) {
                    Chain newSpecialChain = new Chain(Chain.ChainType.ChainTypeHorizontal);
                    tile.isBombExplosion = true;
                    tile.savedtileType2 = tile.getTileType();
                    for (int k = tile.getColumn() - 1; k <= tile.getColumn() + 1; k++) {
                        for (int l = tile.getRow() - 1; l <= tile.getRow() + 1; l++) {
                            if (k < Variables.NUM_COLUMNS && l < Variables.NUM_ROWS && k >= 0 && l >= 0) {
                                if (levelStructure[k][l] != 0) {
                                    if (canRemoveTile(tiles[k][l].getTileType())) {
                                        newSpecialChain.addTile(tiles[k][l]);
                                    }
                                }
                            }
                        }
                    }
                    for (int k = horizontalChains.get(i).tiles.size() - 1; k >= 0; k--) {
                        if (!newSpecialChain.tiles.contains(horizontalChains.get(i).tiles.get(k))) {
                            newSpecialChain.addTile(horizontalChains.get(i).tiles.get(k));
                        }
                    }
                    BombChains.add(newSpecialChain);
                    horizontalChains.get(i).tiles.clear();
                    horizontalChains.remove(horizontalChains.get(i));
                    break;
                }
            }
        }
    }

    /**
     * Takes one jelly layer off the cell under every tile in every chain list and records the tile
     * in JellyChains, never going below zero since each step checks for nonzero first. A tile
     * listed more than once, such as the shared tile an L or T chain holds twice or a tile where
     * crossing runs meet, lowers its cell once per listing. Item lists are filled after this, so
     * collecting an item removes no jelly.
     */
    private void removeJellys() {
        for (Chain chain : verticalChains) {
            for (Tile tile : chain.tiles) {
                if (jellyStructure[tile.getColumn()][tile.getRow()] != 0) {
                    jellyStructure[tile.getColumn()][tile.getRow()]--;
                    JellyChains.add(tile);
                }
            }
        }
        for (Chain chain : horizontalChains) {
            for (Tile tile : chain.tiles) {
                if (jellyStructure[tile.getColumn()][tile.getRow()] != 0) {
                    jellyStructure[tile.getColumn()][tile.getRow()]--;
                    JellyChains.add(tile);
                }
            }
        }
        for (Chain chain : SpecialChains) {
            for (Tile tile : chain.tiles) {
                if (jellyStructure[tile.getColumn()][tile.getRow()] != 0) {
                    jellyStructure[tile.getColumn()][tile.getRow()]--;
                    JellyChains.add(tile);
                }
            }
        }
        for (Chain chain : BombChains) {
            for (Tile tile : chain.tiles) {
                if (jellyStructure[tile.getColumn()][tile.getRow()] != 0) {
                    jellyStructure[tile.getColumn()][tile.getRow()]--;
                    JellyChains.add(tile);
                }
            }
        }
        for (Chain chain : LChains) {
            for (Tile tile : chain.tiles) {
                if (jellyStructure[tile.getColumn()][tile.getRow()] != 0) {
                    jellyStructure[tile.getColumn()][tile.getRow()]--;
                    JellyChains.add(tile);
                }
            }
        }
        for (Chain chain : TChains) {
            for (Tile tile : chain.tiles) {
                if (jellyStructure[tile.getColumn()][tile.getRow()] != 0) {
                    jellyStructure[tile.getColumn()][tile.getRow()]--;
                    JellyChains.add(tile);
                }
            }
        }
        for (Tile tile : SuperSpecialChains) {
            if (jellyStructure[tile.getColumn()][tile.getRow()] != 0) {
                jellyStructure[tile.getColumn()][tile.getRow()]--;
                JellyChains.add(tile);
            }
        }
    }

    /**
     * Collects a type-40 tile wherever it rests on a cell marked 999, whether or not any chain
     * formed in this pass; removeTiles then hides and counts it.
     */
    private void detectCoinMatches() {
        for (int row = 0; row < Variables.NUM_ROWS; row++) {
            for (int column = 0; column < Variables.NUM_COLUMNS; column++) {
                if (coinEndStructure[column][row] == 999) {
                    if (tiles[column][row].getTileType() == 40) {
                        Tile newCoinTile = tiles[column][row];
                        CoinChains.add(newCoinTile);
                    }
                }
            }
        }
    }

    /**
     * Same test as detectCoinMatches, for type 60.
     */
    private void detectStrawBerryMatches() {
        for (int row = 0; row < Variables.NUM_ROWS; row++) {
            for (int column = 0; column < Variables.NUM_COLUMNS; column++) {
                if (coinEndStructure[column][row] == 999) {
                    if (tiles[column][row].getTileType() == 60) {
                        Tile newStawBerryTile = tiles[column][row];
                        StrawBerryChains.add(newStawBerryTile);
                    }
                }
            }
        }
    }

    /**
     * Same test as detectCoinMatches, for type 70.
     */
    private void detectCoffeeBeanMatches() {
        for (int row = 0; row < Variables.NUM_ROWS; row++) {
            for (int column = 0; column < Variables.NUM_COLUMNS; column++) {
                if (coinEndStructure[column][row] == 999) {
                    if (tiles[column][row].getTileType() == 70) {
                        Tile newCoffeeBeanTile = tiles[column][row];
                        CoffeeBeanChains.add(newCoffeeBeanTile);
                    }
                }
            }
        }
    }

    /**
     * Scores every chain list and plays one set of sounds for the pass. SpecialChains, BombChains
     * and the runs earn (size - 2) * 60 * comboMultiplier, so a three-tile run at combo 1 gives 60
     * and a five-tile run at combo 2 gives 360; L and T chains earn a flat 2500 * comboMultiplier.
     * The super-special list is scored as one chain of all its tiles, the type-30 tile included.
     */
    private void calculateScores() {
        boolean playSound = false;
        for (Chain chain : SpecialChains) {
            chain.score = (chain.tiles.size() - 2) * 60 * comboMultiplier;
            score += chain.score;
            playSound = true;
        }
        for (Chain chain : BombChains) {
            chain.score = (chain.tiles.size() - 2) * 60 * comboMultiplier;
            score += chain.score;
            playSound = true;
        }
        for (Chain chain : horizontalChains) {
            chain.score = (chain.tiles.size() - 2) * 60 * comboMultiplier;
            score += chain.score;
            playSound = true;

        }
        for (Chain chain : verticalChains) {
            chain.score = (chain.tiles.size() - 2) * 60 * comboMultiplier;
            score += chain.score;
            playSound = true;
        }
        for (Chain chain : LChains) {
            chain.score = comboMultiplier * 2500;
            score += chain.score;
            bombCreateSound = true;
            playSound = true;
        }
        for (Chain chain : TChains) {
            chain.score = comboMultiplier * 2500;
            score += chain.score;
            bombCreateSound = true;
            playSound = true;
        }
        if (SpecialChains.size() > 0) {
            playSound = true;
        }
        if (BombChains.size() > 0) {
            playSound = true;
        }
        if (horizontalChains.size() > 0) {
            playSound = true;
        }
        if (verticalChains.size() > 0) {
            playSound = true;
        }
        if (LChains.size() > 0) {
            playSound = true;
        }
        if (TChains.size() > 0) {
            playSound = true;
        }
        if (SuperSpecialChains.size() != 0) {
            score += (SuperSpecialChains.size() - 2) * 60 * comboMultiplier;
            playSound = true;
        }
        // Sounds play only when something was scored; the special and super-special sounds can
        // stack, and the shape sound takes the place of the combo sound when an L or T chain
        // formed. Combos 1 to 9 use sfx_match entries 0 to 8 and any higher combo reuses entry 9,
        // so that array needs ten entries.
        if (playSound) {
            if (specialCreateSound) {
                AssetLoader.sfx_specialCreate.play(Variables.soundVolume);

            }
            if (specialDestroySound) {
                AssetLoader.sfx_specialDestroy.play(Variables.soundVolume);

            }
            if (superSpecialCreateSound) {
                AssetLoader.sfx_superSpecialCreate.play(Variables.soundVolume);

            }
            if (superSpecialDestroySound) {
                AssetLoader.sfx_superSpecialDestroy.play(Variables.soundVolume);

            }
            if (bombCreateSound) {
                AssetLoader.sfx_t_l_shape.play(Variables.soundVolume);
            } else {
                if (comboMultiplier <= 9) {
                    AssetLoader.sfx_match[comboMultiplier - 1].play(Variables.soundVolume);
                } else {
                    AssetLoader.sfx_match[9].play(Variables.soundVolume);
                }
            }
        }
        // Raised after every pass, even one with no chains, and the sound flags are cleared
        // whether or not they played, so flags set in this pass never carry into the next.
        comboMultiplier++;
        specialCreateSound = false;
        specialDestroySound = false;
        superSpecialCreateSound = false;
        superSpecialDestroySound = false;
        bombCreateSound = false;
    }

    /**
     * Applies the pass to the board: collected items and super-special tiles are hidden and
     * counted, and each chain tile is hidden unless it has a transformTo type, in which case it
     * takes that type and stays visible as the new special. transformTo is cleared in a second
     * sweep because a tile can sit in more than one list; clearing it in the first would let a
     * later list hide a tile an earlier one had just turned into a special.
     */
    private void removeTiles() {
        for (Tile tile : CoinChains) {
            tile.setVisible(false);
            collectedCoins++;
        }
        for (Tile tile : StrawBerryChains) {
            tile.setVisible(false);
            collectedStrawBerrys++;
        }
        for (Tile tile : CoffeeBeanChains) {
            tile.setVisible(false);
            collectedCoffeeBeans++;
        }
        for (Tile tile : SuperSpecialChains) {
            tile.setVisible(false);
        }
        for (Chain chain : SpecialChains) {
            for (Tile tile : chain.tiles) {
                if (tile.transformTo == 0) {
                    tile.setVisible(false);
                } else {
                    tile.setTileType(tile.transformTo);
                    tile.setVisible(true);
                }
            }
        }
        for (Chain chain : BombChains) {
            for (Tile tile : chain.tiles) {
                if (tile.transformTo == 0) {
                    tile.setVisible(false);
                } else {
                    tile.setTileType(tile.transformTo);
                    tile.setVisible(true);
                }
            }
        }
        for (Chain chain : horizontalChains) {
            for (Tile tile : chain.tiles) {
                if (tile.transformTo == 0) {
                    tile.setVisible(false);
                } else {
                    tile.setTileType(tile.transformTo);
                    tile.setVisible(true);
                }
            }
        }
        for (Chain chain : verticalChains) {
            for (Tile tile : chain.tiles) {
                if (tile.transformTo == 0) {
                    tile.setVisible(false);
                } else {
                    tile.setTileType(tile.transformTo);
                    tile.setVisible(true);
                }
            }
        }
        for (Chain chain : LChains) {
            for (Tile tile : chain.tiles) {
                if (tile.transformTo == 0) {
                    tile.setVisible(false);
                } else {
                    tile.setTileType(tile.transformTo);
                    tile.setVisible(true);
                }
            }
        }
        for (Chain chain : TChains) {
            for (Tile tile : chain.tiles) {
                if (tile.transformTo == 0) {
                    tile.setVisible(false);
                } else {
                    tile.setTileType(tile.transformTo);
                    tile.setVisible(true);
                }
            }
        }
        for (Chain chain : TChains) {
            for (Tile tile : chain.tiles) {
                tile.transformTo = 0;
            }
        }
        for (Chain chain : LChains) {
            for (Tile tile : chain.tiles) {
                tile.transformTo = 0;
            }
        }
        for (Chain chain : horizontalChains) {
            for (Tile tile : chain.tiles) {
                tile.transformTo = 0;
            }
        }
        for (Chain chain : verticalChains) {
            for (Tile tile : chain.tiles) {
                tile.transformTo = 0;
            }
        }
        for (Chain chain : SpecialChains) {
            for (Tile tile : chain.tiles) {
                tile.transformTo = 0;
            }
        }
        for (Chain chain : BombChains) {
            for (Tile tile : chain.tiles) {
                tile.transformTo = 0;
            }
        }
        for (Tile tile : SuperSpecialChains) {
            tile.transformTo = 0;
        }
    }

    /**
     * Works only while a swap is set. If one swapped tile has type 30 and the other a type
     * canRemoveTile accepts, the type-30 tile's cell and every playable tile whose normalized type
     * equals the partner's go into SuperSpecialChains, so swapping with a 13 also takes every 3
     * and 23. When both tiles are 30 neither test passes and nothing is added.
     */
    private void detectSuperSpecialMatches() {
        if (swap != null) {
            int matchType = 0;
            if (swap.tileA.getTileType() == 30 && canRemoveTile(swap.tileB.getTileType())) {
                SuperSpecialChains.add(tiles[swap.tileA.getColumn()][swap.tileA.getRow()]);
                matchType = normalizedTileType(swap.tileB.getTileType());
            }
            if (swap.tileB.getTileType() == 30 && canRemoveTile(swap.tileA.getTileType())) {
                SuperSpecialChains.add(tiles[swap.tileB.getColumn()][swap.tileB.getRow()]);
                matchType = normalizedTileType(swap.tileA.getTileType());
            }
            // A partner of type 0 gives matchType 0 and ends here, with the type-30 tile possibly
            // already added.
            if (matchType == 0) {
                return;
            }
            for (int i = 0; i < Variables.NUM_COLUMNS; i++) {
                for (int j = 0; j < Variables.NUM_ROWS; j++) {
                    if (levelStructure[i][j] != 0) {
                        if (normalizedTileType(tiles[i][j].getTileType()) == matchType) {
                            SuperSpecialChains.add(tiles[i][j]);
                            superSpecialDestroySound = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * Marks where new specials appear once removeTiles runs: a run of exactly four turns one tile
     * into its normalized type plus 10, so a four-run of type 3 yields a 13, and a run of exactly
     * five turns its middle tile, index 2, into type 30. Runs of three, or of six or more, create
     * nothing here.
     */
    private void makeSpecialTiles() {
        for (Chain chain : verticalChains) {
            if (chain.tiles.size() == 4) {
                int randomTileFromThisChain = -1;
                // The special goes on whichever swapped tile appears first in the run, testing
                // tileA before tileB at each position; when neither is in the run, as in a cascade
                // pass, a random tile is picked.
                if (swap != null) {
                    for (int i = 0; i < chain.tiles.size(); i++) {
                        if (chain.tiles.get(i) == swap.tileA) {
                            randomTileFromThisChain = i;
                            break;
                        } else if (chain.tiles.get(i) == swap.tileB) {
                            randomTileFromThisChain = i;
                            break;
                        }
                    }
                }
                if (randomTileFromThisChain == -1) {
                    randomTileFromThisChain = random.nextInt(chain.tiles.size());
                }
                chain.tiles.get(randomTileFromThisChain).transformTo = normalizedTileType(chain.tiles.get(randomTileFromThisChain).getTileType()) + 10;
                specialCreateSound = true;
            } else if (chain.tiles.size() == 5) {
                int randomTileFromThisChain = 2;
                chain.tiles.get(randomTileFromThisChain).transformTo = 30;
                superSpecialCreateSound = true;
            }
        }
        for (Chain chain : horizontalChains) {
            if (chain.tiles.size() == 4) {
                int randomTileFromThisChain = -1;
                if (swap != null) {
                    for (int i = 0; i < chain.tiles.size(); i++) {
                        if (chain.tiles.get(i) == swap.tileA) {
                            randomTileFromThisChain = i;
                            break;
                        } else if (chain.tiles.get(i) == swap.tileB) {
                            randomTileFromThisChain = i;
                            break;
                        }
                    }
                }
                if (randomTileFromThisChain == -1) {
                    randomTileFromThisChain = random.nextInt(chain.tiles.size());
                }
                chain.tiles.get(randomTileFromThisChain).transformTo = normalizedTileType(chain.tiles.get(randomTileFromThisChain).getTileType()) + 10;
                specialCreateSound = true;
            } else if (chain.tiles.size() == 5) {
                int randomTileFromThisChain = 2;
                chain.tiles.get(randomTileFromThisChain).transformTo = 30;
                superSpecialCreateSound = true;
            }
        }
    }

    /**
     * Looks for runs starting at indices 0 to 5 of each row, since a run needs its start and the
     * two cells after it. Cells match when their normalized types agree, so a special joins a run
     * of its base type, while types canRemoveTile rejects never form a run because the following
     * cells must pass that check.
     */
    private void detectHorizontalMatches() {
        for (int row = 0; row < Variables.NUM_ROWS; row++) {
            for (int column = 0; column < 6; column++) {
                if (levelStructure[column][row] != 0) {
                    int matchType = normalizedTileType(tiles[column][row].getTileType());
                    if ((tiles[column + 1][row].getTileType() == matchType
                            || normalizedTileType(tiles[column + 1][row].getTileType()) == matchType)
                            && canRemoveTile(tiles[column + 1][row].getTileType())) {
                        if ((tiles[column + 2][row].getTileType() == matchType
                                || normalizedTileType(tiles[column + 2][row].getTileType()) == matchType)
                                && canRemoveTile(tiles[column + 2][row].getTileType())) {
                            Chain chain = new Chain(Chain.ChainType.ChainTypeHorizontal);
                            // Extends the run to the end of the row, then steps back one so the
                            // loop's increment resumes just after it: a run over 1 to 4 leaves
                            // column at 4 and the scan goes on at 5, so no shorter run inside it
                            // is reported again.
                            do {
                                chain.addTile(tiles[column][row]);
                                column += 1;
                            }
                            while ((column < Variables.NUM_COLUMNS && (tiles[column][row].getTileType() == matchType
                                    || normalizedTileType(tiles[column][row].getTileType()) == matchType))
                                    && canRemoveTile(tiles[column][row].getTileType()));
                            column -= 1;
                            horizontalChains.add(chain);
                        }
                    }
                }
            }
        }
    }

    /**
     * Same scan as detectHorizontalMatches along the second index, with the same start limit and
     * the same step back after each run.
     */
    private void detectVerticalMatches() {
        for (int column = 0; column < Variables.NUM_COLUMNS; column++) {
            for (int row = 0; row < 6; row++) {
                if (levelStructure[column][row] != 0) {
                    int matchType = normalizedTileType(tiles[column][row].getTileType());
                    if ((tiles[column][row + 1].getTileType() == matchType
                            || normalizedTileType(tiles[column][row + 1].getTileType()) == matchType)
                            && canRemoveTile(tiles[column][row + 1].getTileType())) {
                        if ((tiles[column][row + 2].getTileType() == matchType
                                || normalizedTileType(tiles[column][row + 2].getTileType()) == matchType)
                                && canRemoveTile(tiles[column][row + 2].getTileType())) {
                            Chain chain = new Chain(Chain.ChainType.ChainTypeVertical);
                            do {
                                chain.addTile(tiles[column][row]);
                                row += 1;
                            }
                            while ((row < Variables.NUM_ROWS && (tiles[column][row].getTileType() == matchType
                                    || normalizedTileType(tiles[column][row].getTileType()) == matchType))
                                    && canRemoveTile(tiles[column][row].getTileType()));
                            row -= 1;
                            verticalChains.add(chain);
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges a vertical and a horizontal run, each exactly three long, that share an end tile into
     * one L chain. The shared tile gets transformTo of its normalized type plus 20, so a corner of
     * type 2 becomes 22 in removeTiles. The new chain lists that tile twice, once from each run,
     * and both runs are emptied and removed.
     */
    private void detectLMatches() {
        int vertLen;
        int horLen;
        Tile lastTile;
        Tile firstTile;
        Tile lastTile2;
        Tile firstTile2;
        Chain newLChain;
        // Both loops go from the end so removing chain j or i leaves the lower indices valid; the
        // break is needed because run i is gone, and the outer loop carries on at i - 1, so each
        // vertical run joins at most one horizontal run.
        for (int i = verticalChains.size() - 1; i >= 0; i--) {
            vertLen = verticalChains.get(i).tiles.size();
            if (vertLen == 3) {
                firstTile = verticalChains.get(i).firstTile();
                lastTile = verticalChains.get(i).lastTile();
                for (int j = horizontalChains.size() - 1; j >= 0; j--) {
                    horLen = horizontalChains.get(j).tiles.size();
                    if (horLen == 3) {
                        firstTile2 = horizontalChains.get(j).firstTile();
                        lastTile2 = horizontalChains.get(j).lastTile();
                        if (firstTile == firstTile2) {
                            firstTile.transformTo = normalizedTileType(firstTile.getTileType()) + 20;
                            newLChain = new Chain(Chain.ChainType.ChainTypeL);
                            newLChain.addTile(verticalChains.get(i).tiles.get(0));
                            newLChain.addTile(verticalChains.get(i).tiles.get(1));
                            newLChain.addTile(verticalChains.get(i).tiles.get(2));
                            newLChain.addTile(horizontalChains.get(j).tiles.get(0));
                            newLChain.addTile(horizontalChains.get(j).tiles.get(1));
                            newLChain.addTile(horizontalChains.get(j).tiles.get(2));
                            LChains.add(newLChain);
                            horizontalChains.get(j).tiles.clear();
                            verticalChains.get(i).tiles.clear();
                            horizontalChains.remove(horizontalChains.get(j));
                            verticalChains.remove(verticalChains.get(i));
                            break;
                        } else if (firstTile == lastTile2) {
                            firstTile.transformTo = normalizedTileType(firstTile.getTileType()) + 20;
                            newLChain = new Chain(Chain.ChainType.ChainTypeL);
                            newLChain.addTile(verticalChains.get(i).tiles.get(0));
                            newLChain.addTile(verticalChains.get(i).tiles.get(1));
                            newLChain.addTile(verticalChains.get(i).tiles.get(2));
                            newLChain.addTile(horizontalChains.get(j).tiles.get(0));
                            newLChain.addTile(horizontalChains.get(j).tiles.get(1));
                            newLChain.addTile(horizontalChains.get(j).tiles.get(2));
                            LChains.add(newLChain);
                            horizontalChains.get(j).tiles.clear();
                            verticalChains.get(i).tiles.clear();
                            horizontalChains.remove(horizontalChains.get(j));
                            verticalChains.remove(verticalChains.get(i));
                            break;
                        } else if (lastTile == firstTile2) {
                            lastTile.transformTo = normalizedTileType(lastTile.getTileType()) + 20;
                            newLChain = new Chain(Chain.ChainType.ChainTypeL);
                            newLChain.addTile(verticalChains.get(i).tiles.get(0));
                            newLChain.addTile(verticalChains.get(i).tiles.get(1));
                            newLChain.addTile(verticalChains.get(i).tiles.get(2));
                            newLChain.addTile(horizontalChains.get(j).tiles.get(0));
                            newLChain.addTile(horizontalChains.get(j).tiles.get(1));
                            newLChain.addTile(horizontalChains.get(j).tiles.get(2));
                            LChains.add(newLChain);
                            horizontalChains.get(j).tiles.clear();
                            verticalChains.get(i).tiles.clear();
                            horizontalChains.remove(horizontalChains.get(j));
                            verticalChains.remove(verticalChains.get(i));
                            break;
                        } else if (lastTile == lastTile2) {
                            lastTile.transformTo = normalizedTileType(lastTile.getTileType()) + 20;
                            newLChain = new Chain(Chain.ChainType.ChainTypeL);
                            newLChain.addTile(verticalChains.get(i).tiles.get(0));
                            newLChain.addTile(verticalChains.get(i).tiles.get(1));
                            newLChain.addTile(verticalChains.get(i).tiles.get(2));
                            newLChain.addTile(horizontalChains.get(j).tiles.get(0));
                            newLChain.addTile(horizontalChains.get(j).tiles.get(1));
                            newLChain.addTile(horizontalChains.get(j).tiles.get(2));
                            LChains.add(newLChain);
                            horizontalChains.get(j).tiles.clear();
                            verticalChains.get(i).tiles.clear();
                            horizontalChains.remove(horizontalChains.get(j));
                            verticalChains.remove(verticalChains.get(i));
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Merges three-long runs where the middle tile of one is an end tile of the other into a T
     * chain, giving the shared tile its normalized type plus 20. The first loop tests vertical
     * middles against horizontal ends, the second horizontal middles against vertical ends; runs
     * already taken by detectLMatches are no longer in the lists.
     */
    private void detectTMatches() {
        int vertLen;
        int horLen;
        Tile lastTile;
        Tile firstTile;
        Chain newTChain;
        for (int i = verticalChains.size() - 1; i >= 0; i--) {
            vertLen = verticalChains.get(i).tiles.size();
            if (vertLen == 3) {
                Tile midTile = verticalChains.get(i).tiles.get(1);
                for (int j = horizontalChains.size() - 1; j >= 0; j--) {
                    horLen = horizontalChains.get(j).tiles.size();
                    if (horLen == 3) {
                        firstTile = horizontalChains.get(j).firstTile();
                        lastTile = horizontalChains.get(j).lastTile();
                        if (midTile == firstTile) {
                            midTile.transformTo = normalizedTileType(midTile.getTileType()) + 20;
                            newTChain = new Chain(Chain.ChainType.ChainTypeT);
                            newTChain.addTile(verticalChains.get(i).tiles.get(0));
                            newTChain.addTile(verticalChains.get(i).tiles.get(1));
                            newTChain.addTile(verticalChains.get(i).tiles.get(2));
                            newTChain.addTile(horizontalChains.get(j).tiles.get(0));
                            newTChain.addTile(horizontalChains.get(j).tiles.get(1));
                            newTChain.addTile(horizontalChains.get(j).tiles.get(2));
                            TChains.add(newTChain);
                            horizontalChains.get(j).tiles.clear();
                            verticalChains.get(i).tiles.clear();
                            horizontalChains.remove(horizontalChains.get(j));
                            verticalChains.remove(verticalChains.get(i));
                            break;
                        } else if (midTile == lastTile) {
                            midTile.transformTo = normalizedTileType(midTile.getTileType()) + 20;
                            newTChain = new Chain(Chain.ChainType.ChainTypeT);
                            newTChain.addTile(verticalChains.get(i).tiles.get(0));
                            newTChain.addTile(verticalChains.get(i).tiles.get(1));
                            newTChain.addTile(verticalChains.get(i).tiles.get(2));
                            newTChain.addTile(horizontalChains.get(j).tiles.get(0));
                            newTChain.addTile(horizontalChains.get(j).tiles.get(1));
                            newTChain.addTile(horizontalChains.get(j).tiles.get(2));
                            TChains.add(newTChain);
                            horizontalChains.get(j).tiles.clear();
                            verticalChains.get(i).tiles.clear();
                            horizontalChains.remove(horizontalChains.get(j));
                            verticalChains.remove(verticalChains.get(i));
                            break;
                        }
                    }
                }
            }
        }
        // Pairs merged by the first loop are already gone from both lists, so no run is used
        // twice.
        for (int j = horizontalChains.size() - 1; j >= 0; j--) {
            horLen = horizontalChains.get(j).tiles.size();
            if (horLen == 3) {
                Tile midTile = horizontalChains.get(j).tiles.get(1);
                for (int i = verticalChains.size() - 1; i >= 0; i--) {
                    vertLen = verticalChains.get(i).tiles.size();
                    if (vertLen == 3) {
                        firstTile = verticalChains.get(i).firstTile();
                        lastTile = verticalChains.get(i).lastTile();
                        if (midTile == firstTile) {
                            midTile.transformTo = normalizedTileType(midTile.getTileType()) + 20;
                            newTChain = new Chain(Chain.ChainType.ChainTypeT);
                            newTChain.addTile(verticalChains.get(i).tiles.get(0));
                            newTChain.addTile(verticalChains.get(i).tiles.get(1));
                            newTChain.addTile(verticalChains.get(i).tiles.get(2));
                            newTChain.addTile(horizontalChains.get(j).tiles.get(0));
                            newTChain.addTile(horizontalChains.get(j).tiles.get(1));
                            newTChain.addTile(horizontalChains.get(j).tiles.get(2));
                            TChains.add(newTChain);
                            horizontalChains.get(j).tiles.clear();
                            verticalChains.get(i).tiles.clear();
                            horizontalChains.remove(horizontalChains.get(j));
                            verticalChains.remove(verticalChains.get(i));
                            break;
                        } else if (midTile == lastTile) {
                            lastTile.transformTo = normalizedTileType(lastTile.getTileType()) + 20;
                            newTChain = new Chain(Chain.ChainType.ChainTypeT);
                            newTChain.addTile(verticalChains.get(i).tiles.get(0));
                            newTChain.addTile(verticalChains.get(i).tiles.get(1));
                            newTChain.addTile(verticalChains.get(i).tiles.get(2));
                            newTChain.addTile(horizontalChains.get(j).tiles.get(0));
                            newTChain.addTile(horizontalChains.get(j).tiles.get(1));
                            newTChain.addTile(horizontalChains.get(j).tiles.get(2));
                            TChains.add(newTChain);
                            horizontalChains.get(j).tiles.clear();
                            verticalChains.get(i).tiles.clear();
                            horizontalChains.remove(horizontalChains.get(j));
                            verticalChains.remove(verticalChains.get(i));
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Lets tiles drop into hidden playable cells. Here the array is indexed [row][column] with the
     * loop names, so the outer loop fixes the second index and each hole pulls the nearest visible
     * nonzero tile at a higher first index, takes its type and is shown with
     * setTemporaryInVisible(true), while the source cell is hidden and becomes a hole itself. With
     * a hole at 0 and tiles at 1 and 2, cell 0 takes from 1, cell 1 then takes from 2, and cell 2
     * is left for reFillHoles.
     */
    public ArrayList<ArrayList<Tile>> fillHoles() {
        for (int i = 0; i < columns.size(); i++) {
            columns.get(i).clear();
        }
        columns.clear();
        for (int column = 0; column < Variables.NUM_COLUMNS; column++) {
            ArrayList<Tile> array = null;
            for (int row = 0; row < Variables.NUM_ROWS; row++) {
                if (!tiles[row][column].isVisible() && levelStructure[row][column] != 0) {
                    for (int lookup = row + 1; lookup < Variables.NUM_ROWS; lookup++) {
                        Tile tile = tiles[lookup][column];
                        // Skipping type 0 lets tiles fall past non-playable cells, which shuffle
                        // sets to 0 but leaves visible.
                        if (tile.isVisible() && tile.getTileType() != 0) {
                            tiles[lookup][column].setVisible(false);
                            tiles[row][column].setVisible(true);
                            tiles[row][column].setTemporaryInVisible(true);
                            tiles[row][column].setTileType(tile.getTileType());
                            // The returned lists hold the source tiles, each given its target
                            // index through setNewColumn and with its type copied into
                            // savedtileType.
                            tile.setNewColumn(row);
                            tile.savedtileType = tile.getTileType();
                            if (array == null) {
                                array = new ArrayList<Tile>();
                                columns.add(array);
                            }
                            array.add(tile);
                            break;
                        }
                    }
                }
            }
        }
        return columns;
    }

    /**
     * Spawns new types into every hidden playable cell, walking the first index from 7 down to 0
     * for each second index, and returns them grouped per column like fillHoles; each filled cell
     * is made visible with setTemporaryInVisible(true) and gets its type in savedtileType.
     */
    public ArrayList<ArrayList<Tile>> reFillHoles() {
        for (int i = 0; i < columns.size(); i++) {
            columns.get(i).clear();
        }
        columns.clear();
        // Kept across all columns, so the first cell filled in a column also differs from the last
        // cell filled before it.
        int tileType = 0;
        for (int column = 0; column < Variables.NUM_COLUMNS; column++) {
            ArrayList<Tile> array = null;
            for (int row = 7; row >= 0; row--) {
                if (!tiles[row][column].isVisible() && levelStructure[row][column] != 0) {
                    int newTileType;
                    // never spawn the same type twice in a row
                    do {
                        newTileType = random.nextInt(Variables.NUM_TILES) + 1;
                        // While a limit is not yet reached, each draw has a 1 in 25 chance to
                        // become an item, tried in the order coin, strawberry, coffee bean, each
                        // only when the earlier one was not chosen. Because a draw equal to the
                        // previous type is rejected, two items of one kind never spawn back to
                        // back, and with NUM_TILES of 1 and no item left to spawn the draw can
                        // repeat forever.
                        if (spawnedCoins < maxCoins && random.nextInt(25) == 0) {
                            newTileType = 40;
                        } else if (spawnedStrawBerrys < maxStrawBerrys && random.nextInt(25) == 0) {
                            newTileType = 60;
                        } else if (spawnedCoffeeBeans < maxCoffeeBeans && random.nextInt(25) == 0) {
                            newTileType = 70;
                        }
                    }
                    while (newTileType == tileType);
                    // Counted only for the accepted draw, so rejected attempts never use up a
                    // limit.
                    if (newTileType == 40) {
                        spawnedCoins++;
                    }
                    if (newTileType == 60) {
                        spawnedStrawBerrys++;
                    }
                    if (newTileType == 70) {
                        spawnedCoffeeBeans++;
                    }
                    tileType = newTileType;
                    Tile tile = tiles[row][column];
                    tile.savedtileType = tileType;
                    tiles[row][column].setTileType(tileType);
                    tiles[row][column].setVisible(true);
                    tiles[row][column].setTemporaryInVisible(true);
                    if (array == null) {
                        array = new ArrayList<Tile>();
                        columns.add(array);
                    }
                    array.add(tile);
                }
            }
        }
        return columns;
    }

    /**
     * Tells whether the tile now at [column][row] sits in a run of three or more by counting
     * matching normalized types to the left, then adding those to the right, then doing the same
     * vertically, and answering true as soon as a direction reaches 3. Left and right are summed,
     * so a tile between two of its type counts as 3; a type canRemoveTile rejects always gives
     * false.
     */
    private boolean hasChainAtColumn(int column, int row) {
        boolean hasChain = false;
        int tileType = normalizedTileType(tiles[column][row].getTileType());
        if (!canRemoveTile(tileType)) {
            return hasChain;
        }
        int horzLenght = 1;
        int i = column - 1;
        while (i >= 0
                && (tiles[i][row].getTileType() == tileType
                || normalizedTileType(tiles[i][row].getTileType()) == tileType)) {
            horzLenght++;
            i--;
        }
        if (horzLenght >= 3) {
            hasChain = true;
        } else {
            i = column + 1;
            while (i < Variables.NUM_COLUMNS
                    && (tiles[i][row].getTileType() == tileType
                    || normalizedTileType(tiles[i][row].getTileType()) == tileType)) {
                horzLenght++;
                i++;
            }
            if (horzLenght >= 3) {
                hasChain = true;
            } else {
                int vertLenght = 1;
                i = row - 1;
                while (i >= 0
                        && (tiles[column][i].getTileType() == tileType
                        || normalizedTileType(tiles[column][i].getTileType()) == tileType)) {
                    vertLenght++;
                    i--;
                }
                if (vertLenght >= 3) {
                    hasChain = true;
                } else {
                    for (i = row + 1; i < Variables.NUM_ROWS
                            && (tiles[column][i].getTileType() == tileType
                            || normalizedTileType(tiles[column][i].getTileType()) == tileType); i++) {
                        vertLenght++;
                    }
                    if (vertLenght >= 3) {
                        hasChain = true;
                    }
                }
            }
        }
        return hasChain;
    }

    /**
     * Besides the type, stores the cell's own position in the Tile; getColumn and getRow read
     * these values back across the class.
     */
    private void createTileAtColumn(int column, int row, int cookieType) {
        tiles[column][row].setTileType(cookieType);
        tiles[column][row].setColumn(column);
        tiles[column][row].setRow(row);
        tiles[column][row].setVisible(true);
    }

    /**
     * Returns null for positions off the board and for non-playable cells, so a Tile is handed out
     * only where play can happen.
     */
    public Tile tileAtColumn(int column, int row) {
        if (column < 0 || column >= Variables.NUM_COLUMNS || row < 0 || row >= Variables.NUM_ROWS ||
                levelStructure[column][row] == 0) {
            return null;
        } else {
            return tiles[column][row];
        }
    }

    /**
     * Types 10 to 19 are the ones applySpecial turns into a full row or column clear.
     */
    private boolean isSpecialType(int tileType) {
        if (tileType >= 10 && tileType < 20) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Types 20 to 29 are the ones applyBomb turns into a three-by-three clear.
     */
    private boolean isBombType(int tileType) {
        if (tileType >= 20 && tileType < 30) {
            return true;
        } else {
            return false;
        }
    }

    // 30 = super special, 40 = coin, 60 = strawberry, 70 = coffee bean
    private boolean canRemoveTile(int tileType) {
        // Every other value, 0 and the types 1 to 29 included, counts as removable.
        if (tileType != 30 && tileType != 40 &&
                tileType != 60 && tileType != 70) {
            return true;
        }
        return false;
    }

    /**
     * Maps a special back to its base type by taking off 10 for 10 to 19 and 20 for 20 to 29, so
     * 14 gives 4 and 23 gives 3, while 0, plain types and 30 and above come back unchanged;
     * matching compares these values, which lets specials join runs of their base type.
     */
    public int normalizedTileType(int tileType) {
        if (tileType >= 10) {
            if (tileType >= 10 && tileType < 20) {
                tileType -= 10;
            } else if (tileType >= 20 && tileType < 30) {
                tileType -= 20;
            } else {
                return tileType;
            }
            return tileType;
        } else {
            return tileType;
        }
    }

    /**
     * Stays set until resetSwap; while set, detectSuperSpecialMatches and makeSpecialTiles act on
     * it in every removeMatches pass.
     */
    public void setSwap(Swap swap) {
        this.swap = swap;
    }

    public void resetSwap() {
        swap = null;
    }

    /**
     * Exchanges the two types in place and hides both cells; the Tile objects do not move, so each
     * keeps its column and row and only its type changes. swap must be set, or the first line
     * throws NullPointerException, and endSwap shows both cells again.
     */
    public void performSwap() {
        int columnA = swap.tileA.getColumn();
        int rowA = swap.tileA.getRow();
        int typeA = swap.tileA.getTileType();
        int columnB = swap.tileB.getColumn();
        int rowB = swap.tileB.getRow();
        int typeB = swap.tileB.getTileType();
        tiles[columnA][rowA].setTileType(typeB);
        tiles[columnA][rowA].setVisible(false);
        tiles[columnB][rowB].setTileType(typeA);
        tiles[columnB][rowB].setVisible(false);
    }

    /**
     * Reads positions only, so it makes both swapped cells visible without changing any type.
     */
    public void endSwap() {
        int columnA = swap.tileA.getColumn();
        int rowA = swap.tileA.getRow();
        int columnB = swap.tileB.getColumn();
        int rowB = swap.tileB.getRow();
        tiles[columnA][rowA].setVisible(true);
        tiles[columnB][rowB].setVisible(true);
    }

    /**
     * Grants 10 more moves on a move level and 25 more seconds on a time level, then carries whole
     * minutes out of seconds, so 0:50 becomes 1:15. Clearing the stop flag and isGameOver lets the
     * clock and the game resume after a loss.
     */
    public void addMovesAndTime() {
        if (isMoveLevel) {
            moves += 10;
        }
        if (isTimeLevel) {
            seconds += 25;
        }
        int tmpTargetTime = targetTime;
        while (seconds - 60 >= 0) {
            seconds -= 60;
            minutes++;
        }
        doNotUpdateTimeAnyFurther = false;
        isGameOver = 0;
    }

    /**
     * Acts on the shared static map, which stays null until beginGame has run, so calling it
     * before any level is loaded throws NullPointerException.
     */
    public static void dispose() {
        map.dispose();
    }
}
