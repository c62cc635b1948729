package game.dorrara7;

import javax.microedition.lcdui.Image;

/**
 * Holds a source Image and six public 4-by-8 int arrays, each allocated when an instance is
 * created; the class itself never reads or writes them.
 */
public final class TileBuffers {

    public Image sourceImage;

    public int redPlane[][] = new int[4][8];

    public int greenPlane[][] = new int[4][8];

    public int bluePlane[][] = new int[4][8];

    public int alphaPlane[][] = new int[4][8];

    public int maskPlane[][] = new int[4][8];

    public int tilePixels[][] = new int[4][8];

    /**
     * Returns 1 through 5 unchanged, 0 otherwise.
     */
    private static int decodeFlag(int encoded) {
        switch (encoded) {
            case 4:
                return 4;
            case 3:
                return 3;
            case 5:
                return 5;
            case 1:
                return 1;
            case 2:
                return 2;
        }
        return 0;
    }
}
