/*
 * Holds six public 4-by-8 integer grids and one Image reference as plain shared state; nothing in
 * this class reads or writes them, so callers decide what they hold.
 */
package game.dorrara6;

import javax.microedition.lcdui.Image;

public final class ImageBuffers {
    public int[][] bufferB = new int[4][8];
    public int[][] bufferC = new int[4][8];
    public int[][] bufferA = new int[4][8];
    public int[][] bufferD = new int[4][8];
    public int[][] bufferE = new int[4][8];
    public int[][] bufferF = new int[4][8];
    
    public Image image;

    public ImageBuffers() {}
    
    private static int codeToValue(final int code) {
        switch (code) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
