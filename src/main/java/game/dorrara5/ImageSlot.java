/*
 * A mutable record with public fields pairing an Image with a frame number, a flag byte, a
 * visibility switch and a long timestamp; it has no accessors, so the fields are read and written
 * directly.
 */
package game.dorrara5;

import javax.microedition.lcdui.Image;

public final class ImageSlot {

    public Image image;

    public int frame;

    public byte flags = 0;

    public boolean visible;

    public long timestamp;

    private static int mapOffset(int val) {
        switch (val) {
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
            default: {
                return 0;
            }
        }
    }
}
