/*
 * Holds a single public, mutable Image reference in icon, with no behaviour of its own.
 */
package game.dorrara;

import javax.microedition.lcdui.Image;

public final class ImageHolder {
    public Image icon;

    private static int spot(int sp) {
        switch (sp) {
            case 1:  return 0x27 ^ 0x26;
            case 2:  return 0x27 ^ 0x25;
            case 3:  return 0x27 ^ 0x24;
            case 4:  return 0x27 ^ 0x23;
            case 5:  return 0x27 ^ 0x22;
            default: return 0x27 ^ 0x27;
        }
    }
}
