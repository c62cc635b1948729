/*
 * Plain holder for an image with an id, a ready flag, a last-used time and a byte state that
 * starts at 0, plus a private lookup that keeps 1 to 5 and maps other values to 0.
 */
package game.dorrara7;

import javax.microedition.lcdui.Image;

public final class ImageSlot2 {
            public Image image;
            public int id;
            public boolean ready;
            public long lastUsed;
            public byte state = 0;

            private static final int mapIndex(int v) {
                switch (v) {
                case 1: return 1;
                case 2: return 2;
                case 3: return 3;
                case 4: return 4;
                case 5: return 5;
                default: return 0;
                }
            }
        }
