/*
 * Collects the tiles of one match in insertion order, together with its shape and score. firstTile
 * and lastTile read the two ends, and both throw IndexOutOfBoundsException when no tile has been
 * added.
 */
package com.elvilio.chococrunch.GameObjects;

import java.util.ArrayList;

public class Chain {

    public ArrayList<Tile> tiles = new ArrayList<Tile>();
    public ChainType chainType;
    public int score;

    public enum ChainType {

        ChainTypeHorizontal,
        ChainTypeVertical,
        ChainTypeL,
        ChainTypeT
    }

    public Chain(ChainType chainType) {

        this.chainType = chainType;
    }

    public void addTile (Tile tile)
    {
        tiles.add(tile);

    }

    public Tile firstTile()
    {
        return tiles.get(0);
    }

    public Tile lastTile()
    {
        return tiles.get(tiles.size() - 1);
    }
}
