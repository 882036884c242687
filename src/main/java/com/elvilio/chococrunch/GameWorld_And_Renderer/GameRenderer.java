/*
 * Draws every frame of the game from the state held in a GameWorld, through one SpriteBatch whose
 * projection comes from an orthographic camera sized to the virtual game width and height. render
 * clears the screen, opens the batch, and picks which screens to draw from the current game state:
 * the board and its animations, the splash screen, or level selection. Each screen is a fixed
 * sequence of private draw helpers that read GameWorld fields directly, so later helpers paint
 * over earlier ones. The batch is static, so it is created by the constructor and released by the
 * static dispose, which must not run before a GameRenderer exists.
 */
package com.elvilio.chococrunch.GameWorld_And_Renderer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elvilio.chococrunch.GameWorld_And_Renderer.GameWorld.GameState;
import com.elvilio.chococrunch.Helper.AssetLoader;
import com.elvilio.chococrunch.Helper.Variables;

public class GameRenderer {

	private GameWorld gameWorld;
	private OrthographicCamera camera;
	/**
	 * Static and shared by all instances: each new GameRenderer replaces it, and dispose releases
	 * whichever batch was made last.
	 */
	private static SpriteBatch batch;
	
	public GameRenderer(GameWorld gameWorld) {
		this.gameWorld = gameWorld;
		//cam 
		camera = new OrthographicCamera();
		// Passing false keeps y pointing up with the origin at the bottom-left, which every y
		// coordinate in this class assumes.
		camera.setToOrtho(false, Variables.V_GAMEWIDTH, Variables.V_GAMEHEIGHT);
		batch = new SpriteBatch();
		// The projection is set once here; moving or zooming the camera later has no effect unless
		// the matrix is set again.
		batch.setProjectionMatrix(camera.combined);
	}
	
	public void render(float delta){
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // Everything between begin and end is drawn in call order, so the order of the helper
        // calls below is the layering, back to front.
        batch.begin();
        //Render entities
        if(gameWorld.getGameState() == GameState.RUNNING || 
        		gameWorld.getGameState() == GameState.SWAPPING ||
        		gameWorld.getGameState() == GameState.REMOVING ||
        		gameWorld.getGameState() == GameState.FILLHOLES ||
        		gameWorld.getGameState() == GameState.REFILLHOLES ||
        		gameWorld.getGameState() == GameState.RESHUFFLE ||
        		gameWorld.getGameState() == GameState.RESHUFFLE_INFO ||
        		gameWorld.getGameState() == GameState.PRE_GAMEOVER ||
        		gameWorld.getGameState() == GameState.GAMEOVER ||
        		gameWorld.getGameState() == GameState.PAUSE){
        	// Board layers come first, then animations, then HUD, then the dialogs last so they
        	// sit above the board.
        	drawBackground();
        	drawBackTiles();
        	drawTiles();
   		 	drawPossibleSwap();
        	drawReshuffleTiles();
        	drawSwapTiles();
        	drawRemoveTiles();
        	drawMoveTiles();
        	drawNewMoveTiles();
        	drawJellys();
    		drawBombExplosions();
    		drawLineExplosions();
   		 	drawTextScores();
   		 	drawGameUI();
   		 	drawStarAnimations();
        	drawPauseScreen();
        	drawGameOverScreen();
   		 	drawOptionsScreen();
        }
        if(gameWorld.getGameState() == GameState.SPLASH){
        	drawBackground();
        	drawSplashScreen();
        }
        if(gameWorld.getGameState() == GameState.LEVELSELECTION || 
        		gameWorld.getGameState() == GameState.PRELEVEL_DIALOG){
        	drawBackground();
        	drawLevelSelectionScreen();
        	drawOptionsScreen();
        	drawInfoScreen();
        	if(gameWorld.getGameState() == GameState.PRELEVEL_DIALOG){
        		// Drawn after the info and options dialogs so the pre-level dialog covers them.
        		gameWorld.preLevelDialog.draw(batch);
        	}
        }

        batch.end();
	}

    
    private void drawStarAnimations(){
    	// The loop bound is fixed at 64, so the starAnimation array must hold at least that many
    	// entries; the other 64-entry loops in this class carry the same requirement.
    	for(int i = 0; i < 64; i++){
    		gameWorld.starAnimation[i].draw(batch);
    	}
    }
    
	private void drawLevelButtons(){
		// Shows only the buttons of the current page: with LEVELPAGE 2 and, for example, 20 levels
		// per page, i runs from 20 to 39.
		for(int i = (Variables.LEVELPAGE - 1) * Variables.NUM_LEVELS_TO_SHOW; i < Variables.LEVELPAGE * Variables.NUM_LEVELS_TO_SHOW; i++){
			gameWorld.levelButtons[i].draw(batch);
			//draw the stars
			if(!gameWorld.levelButtons[i].isLocked() &&
					    !(i+1 >= Variables.MAX_AMOUNT_OF_LEVEL) &&
					   !(gameWorld.levelButtons[i + 1].isLocked())){
				gameWorld.levelButtons[i].drawStars(batch, 0);
			}
		}
	}
	
	private void drawBackground(){
		// The background covers the whole screen, so blending is switched off for this single draw
		// and switched back on for everything drawn over it.
		batch.disableBlending();
		batch.draw(AssetLoader.gameBackground,
				0,
				0,
				Variables.V_GAMEWIDTH,
				Variables.V_GAMEHEIGHT);
		batch.enableBlending();
	}
	
	private void drawBackTiles(){
		//backgroundTiles
		for(int x = 0; x < 9; x++){
			for(int y = 0; y < 9; y++){
				// Values 0, 6 and 9 draw nothing; any other value v selects backgroundTiles[v -
				// 1].
				if(gameWorld.level.backgroundTiles[y][x] != 0 && gameWorld.level.backgroundTiles[y][x] != 6 && gameWorld.level.backgroundTiles[y][x] != 9){
					float xCoord = 12.5f;
					// The board starts 12.5 units from the left edge, and its bottom edge is
					// placed so that a 455-unit-tall area is centred vertically.
					float yCoord = (Variables.V_GAMEHEIGHT - 455)*0.5f;
					// Background tiles are shifted 17.5 units left and down from the grid
					// positions used by the other layers.
					batch.draw(AssetLoader.backgroundTiles[gameWorld.level.backgroundTiles[y][x] - 1],
							xCoord + Variables.TILE_WIDTH*x - 17.5f,
							yCoord + Variables.TILE_HEIGHT*y - 17.5f,
							Variables.TILE_WIDTH,
							Variables.TILE_HEIGHT);
				}
			}
		}
		//grid tiles
		for(int x = 0; x < Variables.NUM_ROWS; x++){
			for(int y = 0; y < Variables.NUM_COLUMNS; y++){
				// Level arrays are indexed [y][x], row first, while the loops run x on the
				// outside.
				if(gameWorld.level.levelStructure[y][x] != 0){
					batch.draw(AssetLoader.gridTile,
							12.5f + Variables.TILE_WIDTH*x,
							(Variables.V_GAMEHEIGHT - 455)*0.5f + Variables.TILE_HEIGHT*y,
							Variables.TILE_WIDTH,
							Variables.TILE_HEIGHT);
				}
			}
		}
	}
	
	private void drawTiles(){
		//regular tiles
		for(int x = 0; x < Variables.NUM_ROWS; x++){
			for(int y = 0; y < Variables.NUM_COLUMNS ; y++){
				if(gameWorld.level.levelStructure[y][x] != 0 && 
						gameWorld.level.tiles[y][x].isVisible() && 
						!gameWorld.level.tiles[y][x].isTemporaryInVisible()){
					float xCoord = 12.5f;
					float yCoord = (Variables.V_GAMEHEIGHT - 455)*0.5f;
					// The tile type selects the texture by range: 1 to 9 use tiles[type - 1], 10
					// to 19 use special_tiles[type - 11], 20 to 29 use bomb_tiles[type - 21], and
					// 30, 40, 60 and 70 each have a texture of their own. For example, type 12
					// draws special_tiles[1] and type 23 draws bomb_tiles[2]. Any other type draws
					// nothing.
					if(gameWorld.level.tiles[y][x].getTileType() < 10){
						batch.draw(AssetLoader.tiles[gameWorld.level.tiles[y][x].getTileType() - 1],
								xCoord + Variables.TILE_WIDTH*x,
								yCoord + Variables.TILE_HEIGHT*y,
								Variables.TILE_WIDTH,
								Variables.TILE_HEIGHT);
					}else if(gameWorld.level.tiles[y][x].getTileType() >= 10 && gameWorld.level.tiles[y][x].getTileType() < 20){
						batch.draw(AssetLoader.special_tiles[gameWorld.level.tiles[y][x].getTileType() - 1 - 10],
								xCoord + Variables.TILE_WIDTH*x,
								yCoord + Variables.TILE_HEIGHT*y,
								Variables.TILE_WIDTH,
								Variables.TILE_HEIGHT);
					}else if(gameWorld.level.tiles[y][x].getTileType() >= 20 && gameWorld.level.tiles[y][x].getTileType() < 30){
						batch.draw(AssetLoader.bomb_tiles[gameWorld.level.tiles[y][x].getTileType() - 1 - 20],
								xCoord + Variables.TILE_WIDTH*x,
								yCoord + Variables.TILE_HEIGHT*y,
								Variables.TILE_WIDTH,
								Variables.TILE_HEIGHT);
					}else if(gameWorld.level.tiles[y][x].getTileType() == 30){
						batch.draw(AssetLoader.special_super_tile,
								xCoord + Variables.TILE_WIDTH*x,
								yCoord + Variables.TILE_HEIGHT*y,
								Variables.TILE_WIDTH,
								Variables.TILE_HEIGHT);
					}else if(gameWorld.level.tiles[y][x].getTileType() == 40){
						batch.draw(AssetLoader.coin_tile,
								xCoord + Variables.TILE_WIDTH*x,
								yCoord + Variables.TILE_HEIGHT*y,
								Variables.TILE_WIDTH,
								Variables.TILE_HEIGHT);
					}else if(gameWorld.level.tiles[y][x].getTileType() == 60){
						batch.draw(AssetLoader.strawberry_tile,
								xCoord + Variables.TILE_WIDTH*x,
								yCoord + Variables.TILE_HEIGHT*y,
								Variables.TILE_WIDTH,
								Variables.TILE_HEIGHT);
					}else if(gameWorld.level.tiles[y][x].getTileType() == 70){
						batch.draw(AssetLoader.coffeebean_tile,
								xCoord + Variables.TILE_WIDTH*x,
								yCoord + Variables.TILE_HEIGHT*y,
								Variables.TILE_WIDTH,
								Variables.TILE_HEIGHT);
					}
				}
			}
		}
	}
	
	private void drawPossibleSwap(){
		gameWorld.possibleSwapTileA.draw(batch);
		gameWorld.possibleSwapTileB.draw(batch);
	}
	
	private void drawReshuffleTiles(){
		for(int x = 0; x < Variables.NUM_COLUMNS; x++){
			for(int y = 0; y < Variables.NUM_ROWS; y++){
				// Unlike the level arrays, reshuffleTiles is indexed [x][y].
				gameWorld.reshuffleTiles[x][y].draw(batch);
			}
		}
	}
	
	private void drawSwapTiles(){
		gameWorld.swapTileA.draw(batch);
		gameWorld.swapTileB.draw(batch);
	}
	
	private void drawRemoveTiles(){
		for(int i = 0; i < 64; i++){
			gameWorld.removeTiles[i].draw(batch);
		}
	}
	
	private void drawMoveTiles(){
		for(int i = 0; i < 64; i++){
			gameWorld.moveTiles[i].draw(batch);
		}
	}
	
	private void drawNewMoveTiles(){
		for(int i = 0; i < 64; i++){
			gameWorld.newMoveTiles[i].draw(batch);
		}
	}
	
	private void drawJellys(){
		//jellys
		for(int x = 0; x < Variables.NUM_ROWS; x++){
			for(int y = 0; y < Variables.NUM_COLUMNS ; y++){
				if(gameWorld.level.jellyStructure[y][x] != 0){
					float xCoord = 12.5f;
					float yCoord = (Variables.V_GAMEHEIGHT - 455)*0.5f;
					// A jelly value of 2 draws the full texture; any other non-zero value draws
					// the half texture.
					if(gameWorld.level.jellyStructure[y][x] == 2){
						batch.draw(AssetLoader.jellyFull,
								xCoord + Variables.TILE_WIDTH*x,
								yCoord + Variables.TILE_HEIGHT*y,
								Variables.TILE_WIDTH,
								Variables.TILE_HEIGHT);
					}else{
						batch.draw(AssetLoader.jellyHalf,
								xCoord + Variables.TILE_WIDTH*x,
								yCoord + Variables.TILE_HEIGHT*y,
								Variables.TILE_WIDTH,
								Variables.TILE_HEIGHT);
					}
				}
			}
		}
	}
	
	private void drawBombExplosions(){
		for(int i = 0; i < 64; i++){
			gameWorld.bombExplosions[i].draw(batch);
		}
	}
	
	private void drawLineExplosions(){
		for(int i = 0; i < 64; i++){
			gameWorld.lineExplosions[i].draw(batch);
		}
	}
	
	private void drawTextScores(){
		for(int i = 0; i < 64; i++){
			gameWorld.textScores[i].draw(batch);
		}
	}
	
	private void drawGameUI(){
		//hub elements
		batch.draw(AssetLoader.topLeft,
	    			0, 
	    			Variables.V_GAMEHEIGHT - Variables.TOPLEFT_HEIGHT, 
	    			Variables.TOPLEFT_WIDTH, 
	    			Variables.TOPLEFT_HEIGHT);
		gameWorld.labelWhichLevel.draw(batch);
		//buttons
		gameWorld.btnPause.draw(batch);
		gameWorld.btnOptions.draw(batch);
		//hud elements
		//score
		batch.draw(AssetLoader.hudBar,
	    			10,
	    			Variables.V_GAMEHEIGHT - Variables.TOPLEFT_HEIGHT - 55,
	    			Variables.HUDBAR_SCORE_WIDTH,
	    			Variables.HUDBAR_SCORE_HEIGHT);
		gameWorld.labelScore.draw(batch);
		gameWorld.labelNumScore.draw(batch);
	    //scorebar
	    if(gameWorld.level.isTargetLevel){
	   		gameWorld.scoreBar.draw(batch);
	   	}
	    //moves
	    if(gameWorld.level.isMoveLevel){
	        batch.draw(AssetLoader.hudBarSmall,
	        		130,
	    			Variables.V_GAMEHEIGHT - Variables.TOPLEFT_HEIGHT - 55,
	    			Variables.HUDBAR_MOVES_WIDTH,
	    			Variables.HUDBAR_MOVES_HEIGHT);
	   		gameWorld.labelMoves.draw(batch);
	   		gameWorld.labelNumMoves.draw(batch);
	    }
	    //time
	    if(gameWorld.level.isTimeLevel){
	    	// When a level counts both moves and time, the time box is stacked under the moves
	    	// box, one box height plus a 5-unit gap lower. The time caption is drawn only when
	    	// there is no moves box, while the time value is drawn in both cases.
	    	if(gameWorld.level.isMoveLevel){
	    		batch.draw(AssetLoader.hudBarSmall,
	    				130, 
	    				Variables.V_GAMEHEIGHT - Variables.TOPLEFT_HEIGHT - 55 - Variables.HUDBAR_MOVES_HEIGHT - 5,
	    				Variables.HUDBAR_MOVES_WIDTH,
	    				Variables.HUDBAR_MOVES_HEIGHT);
	    	}else{
	    		batch.draw(AssetLoader.hudBarSmall,
	    				130, 
	    				Variables.V_GAMEHEIGHT - Variables.TOPLEFT_HEIGHT - 55,
	    				Variables.HUDBAR_MOVES_WIDTH,
	    				Variables.HUDBAR_MOVES_HEIGHT);
	    		 gameWorld.labelTime.draw(batch);
	    	}
    		 gameWorld.labelNumTime.draw(batch);
	    }
	    //tile info
	    for(int i = 0; i < 10; i++){
	    	gameWorld.tileInfo[i].draw(batch);
	    }
	    //reshuffle
	    if(gameWorld.getGameState() == GameState.RESHUFFLE_INFO){
	    	gameWorld.labelReshuffleInfo.draw(batch);
	    	gameWorld.labelReshuffleInfo2.draw(batch);
	    }
	}
	
	private void drawGameOverScreen(){
		//game over
	    if(gameWorld.getGameState() == GameState.PRE_GAMEOVER){
	    	// PRE_GAMEOVER and GAMEOVER each show their own dialog, and at most one of them is
	    	// drawn in a frame.
	    	gameWorld.gameOverDialog2.draw(batch);
	    }
	    if(gameWorld.getGameState() == GameState.GAMEOVER){
	    	gameWorld.gameOverDialog.draw(batch);
	    }
	}
	
	private void drawPauseScreen(){
		//pause
    	if(gameWorld.getGameState() == GameState.PAUSE){
    		gameWorld.pauseDialog.draw(batch);
    	}
	}
	
	private void drawSplashScreen(){
		//splash
    	batch.draw(AssetLoader.splashBackground,
    			0,
   				0,
   				Variables.V_GAMEWIDTH,
   				Variables.V_GAMEHEIGHT);
    	gameWorld.btnPlay.draw(batch);
	}
	
	private void drawLevelSelectionScreen(){
		//levelselection
        //hub elements
        batch.draw(AssetLoader.topLeft,
    			0, 
    			Variables.V_GAMEHEIGHT - Variables.TOPLEFT_HEIGHT, 
    			Variables.TOPLEFT_WIDTH, 
    			Variables.TOPLEFT_HEIGHT);
        //buttons
        gameWorld.btnInfo.draw(batch);
        gameWorld.btnBackToSplash.draw(batch);
        gameWorld.btnLevelScreenOptions.draw(batch);
        gameWorld.btnNextLevelPage.draw(batch);
        gameWorld.btnPreviousLevelPage.draw(batch);
        drawLevelButtons();
        //page identifier
        for(int i = 0; i < Variables.NUM_LEVELPAGES; i++){
        	float stdPositionX = 112;
        	// This works out to (V_GAMEHEIGHT - 310) / 2, the same row for every page marker.
        	float stdPositionY = (Variables.V_GAMEHEIGHT + 160 + 150)*0.5f - 160 - 120 - 30;
        	// LEVELPAGE counts from 1 while i counts from 0, so on page 1 the marker at i = 0, at
        	// x = 112, gets the active texture. Each later marker is one marker width plus one
        	// spacing further right.
        	if((Variables.LEVELPAGE - 1) == i){
        		batch.draw(AssetLoader.levelPageIdentifierActive,
        				stdPositionX + i*Variables.LEVELPAGE_IDENTIFIER_WIDTH + Variables.SPACING_LEVELPAGE_IDENTIFIER*i,
        				stdPositionY,
        				Variables.LEVELPAGE_IDENTIFIER_WIDTH,
        				Variables.LEVELPAGE_IDENTIFIER_HEIGHT);
        	}else{
        		batch.draw(AssetLoader.levelPageIdentifier,
        				stdPositionX + i*Variables.LEVELPAGE_IDENTIFIER_WIDTH + Variables.SPACING_LEVELPAGE_IDENTIFIER*i,
        				stdPositionY,
        				Variables.LEVELPAGE_IDENTIFIER_WIDTH,
        				Variables.LEVELPAGE_IDENTIFIER_HEIGHT);
        	}
        }
	}
	
	private void drawOptionsScreen(){
		//options
    	if(gameWorld.isOptionsDialogShowing){
    		gameWorld.optionsDialog.draw(batch);
    	}
	}
	
	private void drawInfoScreen(){
		//info
    	if(gameWorld.isInfoDialogShowing){
    		gameWorld.infoDialog.draw(batch);
    	}
	}
	
	//--------------------------------------------------------------GETTER------------------------------------------------------------
	
	public OrthographicCamera getCamera() {
		return camera;
	}
	
	//---------------------------------DISPOSE
	
	public static void dispose(){
		// Releases the shared static batch; calling render after this uses a disposed batch.
		batch.dispose();
	}
}
