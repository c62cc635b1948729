/*
 * Sprite of type 11 that draws a cached image chosen by its level, anchored at the bottom centre
 * (33 is HCENTER|BOTTOM in MIDP) of its idX/idY.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class Tile extends Sprite2 {

    public int frame;
    public byte level;
    public short imageId;

    public Tile(int imageId, int x, int y, int level) {
        this.frame = 1;
        this.level = 0;
        this.imageId = 0;
        spriteType = (byte) 11;

        this.imageId = (short) imageId;
        idX = (short) x;
        idY = (short) y;
        this.level = (byte) level;
    }

    /**
     * Ignores its arguments, so the position stays as set by the constructor.
     */
    public final void setPosition(short x, short y) {
    }

    public final void paint(Graphics g) {
        // A negative imageId turns drawing off.
        if (imageId > -1) {
            // Cache key is level + 3200, so level 2 reads entry 3202.
            SpriteFrame3 e = SpriteCache.lookupEntry((short) (level + 3200));
            if (e != null) {
                if (!e.visible) {
                    // frame starts at 1 and takes the image height on the first draw.
                    if (frame == 1) {
                        frame = e.image.getHeight();
                    }
                    g.drawImage(e.image, idX, idY, 33);
                }
            }
        }
    }

    private static int switchValueD(int v) {
        switch (v) {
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
