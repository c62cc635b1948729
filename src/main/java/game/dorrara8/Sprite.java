/*
 * Static image actor that is drawn at its position while its hp is not negative. The image comes
 * from SpriteCache under an id offset by 3200, and its height is read and kept on the first
 * successful draw.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class Sprite extends Actor2 {
    /**
     * 1 marks the height as not yet read; draw replaces it with the image's real height.
     */
    public int cachedHeight = 1;
    public byte imageIndex = 0;
    public short hp = 0;

    /**
     * Values are narrowed: imageId 200 is stored as byte -56, and startX or startY above 32767
     * wrap to negatives.
     */
    public Sprite(int hpCount, int startX, int startY, int imageId) {
        hp = (short) hpCount;
        this.idX = (short) startX;
        this.idY = (short) startY;
        imageIndex = (byte) imageId;
        // frameIndex2 starts at 11 for every Sprite.
        frameIndex2 = (byte) 11;
        cachedHeight = 1;
    }

    public final void draw(Graphics g) {
        // hp 0 still draws; only negative hp hides the sprite.
        if (hp > -1) {
            // imageIndex 5 looks up entry 3205; a negative byte index gives a lower id, such as
            // -56 giving 3144.
            SpriteFrame2 e = SpriteCache.getEntryById((short) (imageIndex + 3200));
            // The image is drawn only when an entry exists and its visible flag is false.
            if (e != null && !e.visible) {
                if (cachedHeight == 1) {
                    cachedHeight = e.image.getHeight();
                }
                // The anchor puts idX at the image's horizontal center and idY at its bottom edge.
                g.drawImage(e.image, this.idX, this.idY, Graphics.BOTTOM | Graphics.HCENTER);
            }

        }
    }

    public final void moveTo(short x, short y) {

    }

    private static int option(int value) {
        switch (value) {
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
