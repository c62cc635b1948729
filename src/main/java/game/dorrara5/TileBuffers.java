/*
 * Holds a background image and six separate 4-by-8 int grids, each allocated zero-filled when the
 * object is created, so rows run 0 to 3 and columns 0 to 7.
 */
package game.dorrara5;

import javax.microedition.lcdui.Image;

public final class TileBuffers {
    public Image backImage;
    public int[][] mapTiles = new int[4][8];
    public int[][] mapFlags = new int[4][8];
    public int[][] mapHeights = new int[4][8];
    public int[][] spriteIndex = new int[4][8];
    public int[][] paletteMap = new int[4][8];
    public int[][] collisionGrid = new int[4][8];

    /**
     * Returns n for 1 to 5, else 0.
     */
    private static int valueFor(int n) {
        switch (n) {
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 1: {
                return 1;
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
