/*
 * Holds the state of one board cell: row, column, tile type, visibility and temporary
 * invisibility, two saved type values, a new column, explosion flags and a transformTo type. No
 * method computes anything; each accessor reads or writes one field, and the public fields are
 * used directly.
 */
package com.elvilio.chococrunch.GameObjects;

public class Tile {
    private int row;
    private int column;

    private int tileType;
    private boolean isVisible;

    public int savedtileType;
    public int savedtileType2;

    private int newColumn;

    public boolean isLineExplosion;
    public boolean isBombExplosion;

    private boolean temporaryInVisible;

    public int transformTo;

    public Tile(){

    }

    /**
     * Returns every field to zero or false, including the public ones, so a reused instance
     * carries nothing over from its last use.
     */
    public void reset(){
        column = 0;
        row = 0;
        tileType = 0;
        isVisible = false;
        temporaryInVisible = false;
        newColumn = 0;
        savedtileType = 0;
        savedtileType2 = 0;
        transformTo = 0;
        isBombExplosion = false;
        isLineExplosion = false;
    }

    public void setRow(int val){
        this.row = val;
    }

    public void setColumn(int val){
        this.column = val;
    }

    public void setTileType(int val){
        this.tileType = val;
    }

    public int getRow() {
        return row;
    }

    public int getColumn(){
        return column;
    }

    public int getTileType(){
        return tileType;
    }

    public boolean isVisible(){
        return this.isVisible;
    }

    public void setVisible(boolean bool){
        this.isVisible = bool;
    }

    public int getNewColumn(){
        return newColumn;
    }

    public void setNewColumn(int val){
        this.newColumn = val;
    }

    public boolean isTemporaryInVisible() {
        return temporaryInVisible;
    }

    public void setTemporaryInVisible(boolean bool) {
        temporaryInVisible = bool;
    }
}
