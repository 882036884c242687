/*
 * Checks that a SwapTile sent from one cell centre to its neighbour's, 35 units right, finishes
 * exactly there.
 */
package com.elvilio.chococrunch.GameObjects;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.badlogic.gdx.math.Vector2;
import org.junit.jupiter.api.Test;

/** A swap animation ends on the neighbour's cell. */
class SwapTileTest {

	@Test
	void aSwapTileStopsOnItsTarget() {
		SwapTile tile = new SwapTile();
		Vector2 position = new Vector2(12.5f, 100f);
		tile.setPosition(position);
		tile.moveTo(new Vector2(47.5f, 100f), 0.2f, 1);
		// At most 30 frames of 1/30 s, stopping early once the move completes.
		for (int i = 0; i < 30 && !tile.isMoveCompleted(); i++) {
			tile.update(1 / 30f);
		}
		assertEquals(new Vector2(47.5f, 100f), position);
	}
}
