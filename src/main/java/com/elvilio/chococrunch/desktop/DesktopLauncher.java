package com.elvilio.chococrunch.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.elvilio.chococrunch.ChocoCrunch;

/**
 * Starts the game in a portrait desktop window; the layout in Variables needs a screen about 1.77
 * times taller than wide.
 */
public class DesktopLauncher {

	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Match 3");
		// 540x960 is the 1.77 ratio; Headless uses the same size for the tests.
		config.setWindowedMode(540, 960);

		new Lwjgl3Application(new ChocoCrunch(new DesktopActionResolver()), config);
	}
}
