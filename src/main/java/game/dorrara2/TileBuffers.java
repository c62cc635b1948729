package game.dorrara2;

import javax.microedition.lcdui.Image;

public final class TileBuffers {
    public Image sprite;
    public int[][] grid0 = new int[4][8];
    public int[][] grid1 = new int[4][8];
    public int[][] grid2 = new int[4][8];
    public int[][] grid3 = new int[4][8];
    public int[][] grid4 = new int[4][8];
    public int[][] grid5 = new int[4][8];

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
