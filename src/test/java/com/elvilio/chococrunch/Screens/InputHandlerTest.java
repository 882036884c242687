/*
 * Checks how the input handler turns touches into swaps and button presses: where the board's
 * edges lie, which neighbour each swipe direction picks, how far a swipe must go, and that a
 * button acts only if both press and release fall inside it.
 */
package com.elvilio.chococrunch.Screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.elvilio.chococrunch.GameObjects.Level;
import com.elvilio.chococrunch.GameWorld_And_Renderer.GameWorld.GameState;
import com.elvilio.chococrunch.Headless;
import com.elvilio.chococrunch.Helper.Variables;
import org.junit.jupiter.api.Test;

/** Touches on the board's edges, the four swipe directions and button presses. */
class InputHandlerTest extends GameScreenTest {

	@Test
	void theBoardReachesFromItsDrawnLeftEdgeToItsRightEdge() {
		play(1);
		Level level = world.level;
		// the bottom row keeps a swap possible, so the board is not reshuffled between swipes
		Headless.board(level, "5 5 1 5 3 4 1 2");
		// Column 0 spans x 12.5 to 47.5, so a press at 15 lands on it and a drag to 55 reaches
		// column 1.
		drag(15, cellY(3), 55, cellY(3));
		assertEquals(GameState.SWAPPING, world.getGameState());
		assertSame(level.tiles[3][0], level.swap.tileA);
		assertSame(level.tiles[3][1], level.swap.tileB);
		runUntil(GameState.RUNNING);

		// Column 7 ends at 292.5; a press at 292 is on it, while 295 and 10 lie off the board and
		// start no swap.
		drag(292, cellY(3), 252, cellY(3));
		assertSame(level.tiles[3][7], level.swap.tileA);
		runUntil(GameState.RUNNING);
		drag(295, cellY(3), 255, cellY(3));
		drag(10, cellY(3), 50, cellY(3));
		assertEquals(GameState.RUNNING, world.getGameState());
	}

	@Test
	void aSwipeOfOneCellSwapsWithTheNeighbourInItsDirection() {
		play(1);
		Level level = world.level;
		Headless.board(level, "5 5 1 5 3 4 1 2");
		int[][] directions = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};
		for (int[] d : directions) {
			// 36 units is just over one 35-unit cell.
			drag(cellX(3), cellY(3), cellX(3) + 36 * d[0], cellY(3) + 36 * d[1]);
			assertSame(level.tiles[3 + d[1]][3 + d[0]], level.swap.tileB);
			runUntil(GameState.RUNNING);
		}
		// A drag of 20 each way, less than a cell, swaps nothing.
		drag(cellX(3), cellY(3), cellX(3) + 20, cellY(3) + 20);
		assertEquals(GameState.RUNNING, world.getGameState());
	}

	@Test
	void aButtonActsOnlyWhenReleasedInsideIt() {
		float playY = (Variables.V_GAMEHEIGHT - 90) * 0.5f - 99;
		// Pressing Play and releasing elsewhere, or the reverse, does nothing; only a full tap on
		// Play opens the selection.
		press(152.5f, playY);
		release(20, 20);
		assertEquals(GameState.SPLASH, world.getGameState());
		assertFalse(world.btnPlay.isPressed());
		press(20, 20);
		release(152.5f, playY);
		assertEquals(GameState.SPLASH, world.getGameState());
		tap(152.5f, playY);
		assertEquals(GameState.LEVELSELECTION, world.getGameState());
	}
}
