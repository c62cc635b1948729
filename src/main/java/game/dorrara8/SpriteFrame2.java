/*
 * Mutable record that pairs an image with frame, visibility, time and layer values, with layer
 * starting at 0; apart from a private helper that returns 1 to 5 unchanged and 0 otherwise, it has
 * no behaviour.
 */
package game.dorrara8;

import javax.microedition.lcdui.Image;

public final class SpriteFrame2 {
    public Image image;
    public int frame;
    public boolean visible;
    public long timestamp;
    public byte layer = (byte) 0;

    private static int slotIndex(int i) {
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
            default:
                return 0;
        }
    }
}
