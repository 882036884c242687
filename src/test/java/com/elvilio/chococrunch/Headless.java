package com.elvilio.chococrunch;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.elvilio.chococrunch.GameObjects.Level;
import com.elvilio.chococrunch.GameObjects.Tile;
import java.nio.IntBuffer;

/**
 * libGDX's headless backend with a 540x960 screen, a GL20 that accepts every call, and audio
 * whose music and sounds record what the game asks of them. Saved progress lives under
 * target/test-home (see the surefire settings) and is cleared by {@link #clearProgress()}.
 */
public final class Headless {

	static {
		// The application is made first because it sets Gdx's statics; the assignments below
		// replace its graphics, GL and audio.
		new HeadlessApplication(new ApplicationAdapter() {});
		// Variables reads the screen size once, so the size must be in place before it loads.
		Gdx.graphics = new MockGraphics() {
			@Override
			public int getWidth() { return 540; }
			@Override
			public int getHeight() { return 960; }
		};
		// stubOnly records no calls, which keeps the many GL calls of rendering cheap.
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		// Shaders and programs get id 1 and report compiled and linked, so SpriteBatch's shader
		// builds without a GPU.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), eq(GL20.GL_COMPILE_STATUS), any());
		doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any());
		Gdx.gl = Gdx.gl20 = gl;
		Audio audio = mock(Audio.class);
		// Every asset gets its own mock, so a verify on one sound does not see another's plays.
		when(audio.newMusic(any())).thenAnswer(call -> mock(Music.class));
		when(audio.newSound(any())).thenAnswer(call -> mock(Sound.class));
		Gdx.audio = audio;
	}

	private Headless() {
	}

	/** Rows of a board with no line and no possible swap, top row first. */
	public static final String[] DEAD_BOARD = {
			"1 2 3 4 1 2 3 4", "3 4 1 2 3 4 1 2", "1 2 3 4 1 2 3 4", "3 4 1 2 3 4 1 2",
			"1 2 3 4 1 2 3 4", "3 4 1 2 3 4 1 2", "1 2 3 4 1 2 3 4", "3 4 1 2 3 4 1 2"};

	/**
	 * Lays out the level's tiles, top row first, one tile type a cell, and finds the possible
	 * swaps. Rows left out keep DEAD_BOARD's.
	 */
	public static void board(Level level, String... rows) {
		for (int i = 0; i < 8; i++) {
			// Example with three rows: i 0 to 4 take DEAD_BOARD, and i 5 to 7 take rows 0 to 2.
			// Row i goes to y 7 - i, so the last row given is y 0.
			String row = i < 8 - rows.length ? DEAD_BOARD[i] : rows[i - (8 - rows.length)];
			String[] cells = row.trim().split(" +");
			for (int x = 0; x < 8; x++) {
				Tile tile = level.tiles[7 - i][x];
				// Each row needs at least eight numbers, or the indexing throws.
				tile.setTileType(Integer.parseInt(cells[x]));
				tile.setVisible(true);
				tile.setTemporaryInVisible(false);
			}
		}
		// Possible swaps depend on the new types, and tests read possibleSwaps right after.
		level.detectPossibleSwaps();
	}

	/** Sets up the backend once and starts from a fresh install: no level unlocked beyond 1. */
	public static void clearProgress() {
		// The first use of Headless runs the static block, so the backend exists before
		// preferences are read.
		Gdx.app.getPreferences("CHOCOCRUNCH").clear();
		// Flushing makes the cleared state the one a newly created game reads.
		Gdx.app.getPreferences("CHOCOCRUNCH").flush();
	}
}
