/*
 * Pairs the two tiles involved in one swap, as public fields.
 */
package com.elvilio.chococrunch.GameObjects;

public class Swap {
    public Tile tileA;
    public Tile tileB;

    public Swap() {
    }
}
