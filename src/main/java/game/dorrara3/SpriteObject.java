/*
 * A game object that draws one cached image with its bottom centre at idX, idY; moveTo does
 * nothing, so the object ignores move requests.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public final class SpriteObject
extends GameObject {
    /**
     * The value 1 marks the height as unknown; paint replaces it with the image's real height on
     * the first draw.
     */
    public int imageHeight = 841 - 840;
    public byte imageIndex = (byte)(929 - 464 ^ 0x1d1);
    public short spriteId = (short)(570 - 135 ^ 0x1b3);

    public SpriteObject(int n2, int n3, int n4, int n5) {
        this.spriteId = (short)n2;
        this.idX = (short)n3;
        this.idY = (short)n4;
        this.imageIndex = (byte)n5;
        this.frameIndex2 = (byte)(0x26d ^ 0x266);
        this.imageHeight = 662 - 437 ^ 0xe0;
    }

    @Override
    public final void moveTo(short s2, short s3) {
    }

    @Override
    public final void paint(Graphics graphics) {
        AnimFrame imageStrip;
        // Draws only when spriteId is 0 or more and the cache returns a strip. The cache key is
        // imageIndex plus 3200, e.g. imageIndex 5 reads sprite 3205.
        if (this.spriteId > (-57 - 196 ^ 0xfc) && (imageStrip = SpriteCache.getSprite((short)(this.imageIndex + (3850 - 650)))) != null) {
            if (imageStrip.visible) {
                return;
            }
            if (this.imageHeight == (222 - 53 ^ 0xa8)) {
                this.imageHeight = imageStrip.image.getHeight();
            }
            // Anchor 0x21 is Graphics.HCENTER | Graphics.BOTTOM.
            graphics.drawImage(imageStrip.image, this.idX, this.idY, 0x12 ^ 0x33);
        }
    }

    private static int caseValue(int n2) {
        switch (n2) {
            case 1: {
                return 0x3a1 ^ 0x3a0;
            }
            case 2: {
                return 299 - 185 ^ 0x70;
            }
            case 3: {
                return 595 - 422 ^ 0xae;
            }
            case 4: {
                return 838 - 834;
            }
            case 5: {
                return 374 - 369;
            }
        }
        return 0x75 ^ 0x75;
    }
}
