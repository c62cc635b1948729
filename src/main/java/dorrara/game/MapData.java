/*
 * Holds one map's state as public fields that other code fills and reads: a mission sprite,
 * vectors of units, buildings and tiles, the map's width and height, and a turn counter. The class
 * has no behaviour of its own.
 */
package dorrara.game;

import java.util.Vector;

public final class MapData {
    public Sprite mission;
    public Vector units;
    public Vector buildings;
    public Vector tiles;
    public int width;
    public int height;
    public int turnCount;

    private static int lookupConstant(int constantId) {
        switch (constantId) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
