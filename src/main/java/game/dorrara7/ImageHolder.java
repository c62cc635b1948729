/*
 * Mutable holder with a single public Image field, letting code share one reference whose image
 * can be set after the holder is passed around.
 */
package game.dorrara7;

import javax.microedition.lcdui.Image;

public final class ImageHolder {
    private static int pickSlotConstant(int code) {
        switch (code) {
            case 1:
                return 0x01;
            case 2:
                return 0x02;
            case 3:
                return 0x03;
            case 4:
                return 0x04;
            case 5:
                return 0x05;
            default:
                return 0;
        }
    }

    public Image image;
}
