/*
 * Holds one public image reference; its private helper maps keys 1 to 5 to themselves and every
 * other key to 0.
 */
package game.dorrara3;

import javax.microedition.lcdui.Image;

public final class IconHolder {
    public Image image;

    private static int iconConstant(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
