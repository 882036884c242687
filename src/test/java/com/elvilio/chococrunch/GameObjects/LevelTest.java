/*
 * Checks Level's board rules directly, without the screen: lines, L and T shapes and their scores,
 * what special tiles leave and clear, jelly and coins, falling and refilling, swap validity, combo
 * scoring, winning and losing, the clock and the extra chance. Each test calls start to load a
 * level's map, lays chosen tile types with Headless.board, then calls Level's methods and asserts
 * on its public fields. Sounds are the mocks Headless's audio hands to AssetLoader, so verify can
 * check which were played.
 */
package com.elvilio.chococrunch.GameObjects;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.Mockito.verify;

import com.elvilio.chococrunch.Headless;
import com.elvilio.chococrunch.Helper.AssetLoader;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The board rules play rests on, on levels loaded from their maps. Tiles are [y][x]. */
class LevelTest {

	/**
	 * One Level serves each test; start resets it, so a test can restart it several times.
	 */
	Level level = new Level();

	/**
	 * Clearing saved progress before loading assets means every test begins with only level 1
	 * unlocked, which the unlock checks below rely on.
	 */
	@BeforeEach
	void freshInstall() {
		Headless.clearProgress();
		AssetLoader.load();
	}

	/**
	 * resetEverything comes first so state from an earlier start in the same test is wiped before
	 * level n's map is loaded.
	 */
	Level start(int n) {
		level.resetEverything();
		level.beginGame(n);
		return level;
	}

	/**
	 * Builds a Swap without performing it; tests either set it on the level or ask isPossibleSwap
	 * about it.
	 */
	Swap swap(Tile a, Tile b) {
		Swap swap = new Swap();
		swap.tileA = a;
		swap.tileB = b;
		return swap;
	}

	@Test
	void linesOfThreeAlongBothAxesAreRemovedAndScored() {
		start(1);
		// The last row given becomes tiles[0], so there are 5s at [0][0..2] and 6s at [0..2][7]:
		// one horizontal and one vertical line.
		Headless.board(level, "3 4 1 2 3 4 1 6", "1 2 3 4 1 2 3 6", "5 5 5 2 3 4 1 6");
		level.removeMatches();
		assertEquals(1, level.verticalChains.size());
		assertEquals(1, level.horizontalChains.size());
		// Each line of three scores 60 on the first combo step, so 2 × 60 = 120.
		assertEquals(120, level.score);
		for (int i = 0; i < 3; i++) {
			assertFalse(level.tiles[0][i].isVisible());
			assertFalse(level.tiles[i][7].isVisible());
		}
		assertTrue(level.tiles[0][3].isVisible());
		assertTrue(level.tiles[3][7].isVisible());
	}

	@Test
	void lAndTShapesLeaveABombOnTheirSharedTile() {
		start(1);
		// 5s run down column 0 and along row 0, meeting at the corner [0][0], which becomes type
		// 25 and stays visible.
		Headless.board(level, "5 4 1 2 3 4 1 2", "5 2 3 4 1 2 3 4", "5 5 5 2 3 4 1 2");
		level.removeMatches();
		assertEquals(1, level.LChains.size());
		assertEquals(2500, level.score);
		assertEquals(25, level.tiles[0][0].getTileType());
		assertTrue(level.tiles[0][0].isVisible());
		assertFalse(level.tiles[2][0].isVisible());
		assertFalse(level.tiles[0][2].isVisible());

		// Row 0 holds 6 6 6 and column 1 rises from [0][1], so the shared tile is the middle of
		// the horizontal line: a T, leaving type 26 at [0][1].
		Headless.board(level, "3 6 1 2 3 4 1 2", "1 6 3 4 1 2 3 4", "6 6 6 2 3 4 1 2");
		level.removeMatches();
		assertEquals(1, level.TChains.size());
		assertEquals(26, level.tiles[0][1].getTileType());
		assertFalse(level.tiles[0][0].isVisible());
		assertFalse(level.tiles[2][1].isVisible());
	}

	@Test
	void fourInALineLeaveALineTileOnTheSwappedTileAndFiveASuperTileInTheMiddle() {
		start(1);
		Headless.board(level, "5 5 5 5 3 4 1 2");
		// With a swap set, the new line tile goes on the swap's cell in the line, [0][2], rather
		// than anywhere else.
		level.setSwap(swap(level.tiles[1][2], level.tiles[0][2]));
		level.removeMatches();
		assertEquals(15, level.tiles[0][2].getTileType());
		assertTrue(level.tiles[0][2].isVisible());
		assertFalse(level.tiles[0][1].isVisible());
		assertFalse(level.tiles[0][3].isVisible());

		// The swap is cleared so the five-in-a-line case picks the middle, column 2 of columns 0
		// to 4.
		level.resetSwap();
		Headless.board(level, "5 5 5 5 5 4 1 2");
		level.removeMatches();
		assertEquals(30, level.tiles[0][2].getTileType());
		assertTrue(level.tiles[0][2].isVisible());
		assertFalse(level.tiles[0][4].isVisible());
	}

	@Test
	void lineTilesClearTheirLineBombsTheirSquareAndSuperTilesEveryTileOfTheirPartner() {
		start(1);
		// Row 0 reads 5 5 15; matching the line tile clears all eight cells of row 0, while row 1
		// above is untouched.
		Headless.board(level, "5 5 15 1 3 4 1 2");
		level.removeMatches();
		assertEquals(360, level.score);
		for (int x = 0; x < 8; x++) {
			assertFalse(level.tiles[0][x].isVisible());
		}
		assertTrue(level.tiles[1][0].isVisible());

		// Column 7 holds 6, 6 and 16 in rows 0 to 2; matching 16 clears all eight rows of column
		// 7, and column 6 survives.
		Headless.board(level, "3 4 1 2 3 4 1 16", "1 2 3 4 1 2 3 6", "3 4 1 2 3 4 1 6");
		level.removeMatches();
		for (int y = 0; y < 8; y++) {
			assertFalse(level.tiles[y][7].isVisible());
		}
		assertTrue(level.tiles[7][6].isVisible());

		// Row 3 reads 5 5 25, so the bomb sits at [3][2].
		Headless.board(level, "5 5 25 4 1 2 3 4", "3 4 1 2 3 4 1 2", "1 2 3 4 1 2 3 4", "3 4 1 2 3 4 1 2");
		level.removeMatches();
		assertEquals(1, level.BombChains.size());
		assertEquals(10, level.BombChains.get(0).tiles.size());
		// Cells one step away, even diagonally like [4][3] and [2][1], are cleared; cells two
		// steps away, [3][4] and [1][2], remain.
		assertFalse(level.tiles[4][3].isVisible());
		assertFalse(level.tiles[2][1].isVisible());
		assertTrue(level.tiles[3][4].isVisible());
		assertTrue(level.tiles[1][2].isVisible());

		Headless.board(level, "30 2 1 2 3 4 1 2");
		// The swap is set, performed and ended before removeMatches, so the super tile acts on the
		// type it was swapped with, here 2.
		level.setSwap(swap(level.tiles[0][0], level.tiles[0][1]));
		level.performSwap();
		level.endSwap();
		level.removeMatches();
		assertEquals(18, level.SuperSpecialChains.size());
		for (int i = 0; i < 64; i++) {
			Tile tile = level.tiles[i / 8][i % 8];
			// After the blast a tile is hidden exactly when its type is 2 or 30, checked over all
			// 64 cells.
			assertEquals(tile.getTileType() != 2 && tile.getTileType() != 30, tile.isVisible());
		}
		verify(AssetLoader.sfx_superSpecialDestroy).play(anyFloat());
	}

	@Test
	void jellyLosesOneLayerAMatchAndCountsWhenCleared() {
		// Level 7's map puts two jelly layers on [3][3].
		start(7);
		assertEquals(2, level.jellyStructure[3][3]);
		// Row 3 holds 5 5 5 at columns 1 to 3, over [3][3] and [3][2].
		String[] rows = {"3 5 5 5 1 2 3 4", "3 4 1 2 3 4 1 2", "1 2 3 4 1 2 3 4", "3 4 1 2 3 4 1 2"};
		Headless.board(level, rows);
		level.removeMatches();
		// countJellysOnField turns cleared jelly into the collected count, so it follows each
		// removeMatches.
		level.countJellysOnField();
		assertEquals(1, level.jellyStructure[3][3]);
		assertEquals(0, level.jellyStructure[3][2]);
		assertEquals(1, level.collectedJellys);
		// The same rows are laid again because the first pass hid the line's tiles.
		Headless.board(level, rows);
		level.removeMatches();
		level.countJellysOnField();
		assertEquals(0, level.jellyStructure[3][3]);
		assertEquals(2, level.collectedJellys);
	}

	@Test
	void collectiblesLeaveTheBoardOnlyAtAnExit() {
		// Level 5's map gives a coin an exit; here the coin at [0][0] in the bottom row leaves and
		// is counted, while the one at [1][1] stays.
		start(5);
		Headless.board(level, "1 40 3 4 1 2 3 4", "40 4 1 2 3 4 1 2");
		level.removeMatches();
		assertEquals(1, level.collectedCoins);
		assertFalse(level.tiles[0][0].isVisible());
		assertTrue(level.tiles[1][1].isVisible());
	}

	@Test
	void tilesFallPastAHoleAndNewTilesFillOnlyCellsInPlay() {
		// Column 3 of the dead board, bottom up, reads 2 4 2 0 0 4 2 4 once rows 3 and 4 are taken
		// out of play; hiding [2][3] opens a gap below them.
		start(1);
		Headless.board(level);
		for (int y = 3; y <= 4; y++) {
			level.levelStructure[y][3] = 0;
			level.tiles[y][3].setTileType(0);
		}
		level.tiles[2][3].setVisible(false);
		// The tiles above drop past the two out-of-play cells: [5][3] 4 falls to [2][3], [6][3] 2
		// to [5][3], [7][3] 4 to [6][3], leaving [7][3] empty and hidden.
		level.fillHoles();
		assertEquals(4, level.tiles[2][3].getTileType());
		assertEquals(2, level.tiles[5][3].getTileType());
		assertEquals(4, level.tiles[6][3].getTileType());
		assertFalse(level.tiles[7][3].isVisible());
		assertEquals(0, level.tiles[3][3].getTileType());

		// reFillHoles fills only [7][3], with a type from 1 to 5; the out-of-play cells keep type
		// 0.
		level.reFillHoles();
		assertTrue(level.tiles[7][3].isVisible());
		assertTrue(level.tiles[7][3].getTileType() >= 1 && level.tiles[7][3].getTileType() <= 5);
		assertEquals(0, level.tiles[3][3].getTileType());
		assertEquals(0, level.tiles[4][3].getTileType());
	}

	@Test
	void possibleSwapsAreThoseThatMakeALineOrInvolveASuperTile() {
		start(1);
		// Swapping [0][2] and [0][3] gives 5 5 5, in either order; swapping 3 and 4 at columns 4
		// and 5 makes no line.
		Headless.board(level, "5 5 1 5 3 4 1 2");
		assertTrue(level.isPossibleSwap(swap(level.tiles[0][2], level.tiles[0][3])));
		assertTrue(level.isPossibleSwap(swap(level.tiles[0][3], level.tiles[0][2])));
		assertFalse(level.isPossibleSwap(swap(level.tiles[0][4], level.tiles[0][5])));

		// The super tile at [0][0] gets no entry in possibleSwaps, yet isPossibleSwap accepts it
		// with its neighbour; once that neighbour is type 40 it does not.
		Headless.board(level, "30 4 40 2 3 4 1 2");
		assertEquals(0, level.possibleSwaps.size());
		assertTrue(level.isPossibleSwap(swap(level.tiles[0][1], level.tiles[0][0])));
		level.tiles[0][1].setTileType(40);
		assertFalse(level.isPossibleSwap(swap(level.tiles[0][0], level.tiles[0][1])));
	}

	@Test
	void eachPassOfACascadeScoresOneComboStepHigher() {
		start(1);
		// The same line is laid twice to stand for two passes of one cascade.
		Headless.board(level, "5 5 5 2 3 4 1 2");
		level.removeMatches();
		Headless.board(level, "5 5 5 2 3 4 1 2");
		level.removeMatches();
		// The first pass scores 60 and the second 120, one combo step higher; the multiplier ends
		// at 3.
		assertEquals(60 + 120, level.score);
		assertEquals(3, level.comboMultiplier);
		verify(AssetLoader.sfx_match[1]).play(anyFloat());
	}

	@Test
	void theLevelIsWonWhenItsGoalsAreMetEvenOnTheLastMoveAndLostWhenMovesOrTimeRunOut() {
		start(1);
		// Level 1's goal is 800 points; meeting it with zero moves left still counts as a win (1),
		// moves to level 2 and saves 2 as unlocked.
		level.score = 800;
		level.moves = 0;
		level.checkIfGameOver();
		assertEquals(1, level.isGameOver);
		assertEquals(2, level.currentLevel);
		assertEquals(2, AssetLoader.getHighestLevelUnlocked());

		// Winning level 1 when 5 is already unlocked leaves 5 saved, so progress never drops.
		AssetLoader.setHighestLevelUnlocked(5);
		start(1);
		level.highestLevelUnlocked = 5;
		level.score = 800;
		level.checkIfGameOver();
		assertEquals(5, AssetLoader.getHighestLevelUnlocked());

		start(1);
		// Running out of moves below the goal loses (2), as does level 2's clock reaching 0:00.
		level.moves = 0;
		level.checkIfGameOver();
		assertEquals(2, level.isGameOver);

		start(2);
		level.minutes = 0;
		level.seconds = 0;
		level.checkIfGameOver();
		assertEquals(2, level.isGameOver);
	}

	@Test
	void theClockCountsThroughEveryMinuteAndStopsAtZero() {
		start(2);
		// From 1:01, one tick gives 1:00 and the next borrows a minute to 0:59.
		level.minutes = 1;
		level.seconds = 1;
		level.decreaseTime();
		assertEquals(1, level.minutes);
		assertEquals(0, level.seconds);
		level.decreaseTime();
		assertEquals(0, level.minutes);
		assertEquals(59, level.seconds);

		// At 0:01 a tick reaches zero and sets the stop flag, after which ticks leave the clock at
		// 0:00.
		level.seconds = 1;
		level.decreaseTime();
		assertTrue(level.doNotUpdateTimeAnyFurther);
		level.decreaseTime();
		assertEquals(0, level.seconds);
	}

	@Test
	void anExtraChanceAddsTenMovesOrTwentyFiveSecondsAndResumesPlay() {
		start(1);
		// After a loss on moves the extra chance gives 10 moves and sets isGameOver back to 0.
		level.moves = 0;
		level.checkIfGameOver();
		level.addMovesAndTime();
		assertEquals(10, level.moves);
		assertEquals(0, level.isGameOver);

		start(2);
		level.minutes = 0;
		// On a time level 0:50 plus 25 s gives 1:15, and the stop flag is cleared so the clock
		// runs again.
		level.seconds = 50;
		level.doNotUpdateTimeAnyFurther = true;
		level.addMovesAndTime();
		assertEquals(1, level.minutes);
		assertEquals(15, level.seconds);
		assertFalse(level.doNotUpdateTimeAnyFurther);
	}
}
