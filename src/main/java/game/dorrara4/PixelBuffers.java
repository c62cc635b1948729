/*
 * Holds six public 4-by-8 int grids, each allocated and zero-filled by the constructor, and a
 * public Image that stays null until something outside sets it.
 */
package game.dorrara4;

import javax.microedition.lcdui.Image;

public final class PixelBuffers
{

    public PixelBuffers()
    {
        firstGrid = new int[4][8];
        secondGrid = new int[4][8];
        thirdGrid = new int[4][8];
        fourthGrid = new int[4][8];
        fifthGrid = new int[4][8];
        sixthGrid = new int[4][8];
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other int.
     */
    private static int indexOrZero(int i)
    {
        switch (i)
        {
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
        default:
            return 0;
        }
    }

    public int firstGrid[][];
    public int secondGrid[][];
    public int thirdGrid[][];
    public int fourthGrid[][];
    public int fifthGrid[][];
    public int sixthGrid[][];
    public Image image;
}
