/*
 * Holder for six public two-dimensional int buffers and one Image field, shared by reference with
 * any code that holds the instance.
 */
package game.dorrara;

import javax.microedition.lcdui.Image;

public final class PixelBuffers {
    public int[][] pixelsA;
    public int[][] pixelsB;
    public int[][] pixelsC;
    public int[][] pixelsD;
    public int[][] pixelsE;
    public int[][] pixelsF;

    public Image image;
    
    /**
     * Each buffer is 4 rows of 8 ints, zero-filled; image is not assigned here, so it stays null
     * until other code sets it.
     */
    public PixelBuffers() {
        this.pixelsA = new int[264 - 260][0x2a1 ^ 0x2a9];
        this.pixelsB = new int[659 - 307 ^ 0x164][98 - 77 ^ 0x1d];
        this.pixelsC = new int[0x220 ^ 0x224][0x22d ^ 0x225];
        this.pixelsD = new int[265 - 261][0x2a3 ^ 0x2ab];
        this.pixelsE = new int[0x92 ^ 0x96][358 - 350];
        this.pixelsF = new int[566 - 484 ^ 0x56][596 - 259 ^ 0x159];
    }
    
    // Unused lookup from 1..5 to itself
    @SuppressWarnings("unused")
	private static int mapIndex(final int i) {
        switch (i) {
            case 1: {
                return 913 - 481 ^ 0x1b1;
            }
            case 2: {
                return 854 - 852;
            }
            case 3: {
                return 331 - 328;
            }
            case 4: {
                return 750 - 746;
            }
            case 5: {
                return 0xeb ^ 0xee;
            }
            default: {
                return 0x20d ^ 0x20d;
            }
        }
    }
}
