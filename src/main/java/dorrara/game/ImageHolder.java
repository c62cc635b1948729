/*
 * Plain holder for a single public, mutable Image field, with no behaviour of its own; callers set
 * and read icon directly.
 */
package dorrara.game;

import javax.microedition.lcdui.Image;

public final class ImageHolder {

    public Image icon;
    private static int selectOffset(int value) {
        switch (value) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
