/*
 * Holds an Image together with six tile maps, each allocated as 4 rows of 8 ints that start at 0;
 * the private constantFor helper returns 1 through 5 unchanged and 0 otherwise.
 */
package game.dorrara3;

import javax.microedition.lcdui.Image;

public final class SpriteSheet2 {
    public Image image;
    public int[][] tileMapA = new int[4][8];
    public int[][] tileMapB = new int[4][8];
    public int[][] tileMapC = new int[4][8];
    public int[][] tileMapD = new int[4][8];
    public int[][] tileMapE = new int[4][8];
    public int[][] tileMapF = new int[4][8];

    private static int constantFor(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
        }
        return 0;
    }
}
