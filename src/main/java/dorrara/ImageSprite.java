/*
 * Entity that draws one image, found in the sprite manager under imageId plus 3200, with its
 * bottom centre at idX, idY, and records that image's height on the first draw.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class ImageSprite extends Entity {
    /**
     * Overwritten by paint; an image exactly 1 pixel high keeps it at 1, so its height is read
     * again on every draw.
     */
    public int spriteHeight = 1;
    public byte imageId = (byte) 0;
    public short state = (short) 0;

    /**
     * imageId is cast to byte, so 200 wraps to -56 and the lookup key becomes 3144 instead of
     * 3400.
     */
    public ImageSprite(int state, int x, int y, int imageId) {
        this.state = (short) state;
        this.idX = (short) x;
        this.idY = (short) y;
        this.imageId = (byte) imageId;
        this.frameIndex2 = (byte) 11;
        this.spriteHeight = 1;
    }

    public final void onMove(short i, short i2) {
    }

    public final void paint(Graphics graphics) {
        // A negative state hides the sprite and leaves spriteHeight untouched.
        if (this.state <= -1) {
            return;
        }
        FrameData spriteEntry = SpriteManager.getSpriteEntry((short) (this.imageId + 3200));
        // Drawing happens only when the entry exists and its visible flag is false.
        if (spriteEntry != null && !spriteEntry.visible) {
            // 1 marks a height not yet taken from the image
            if (this.spriteHeight == 1) {
                this.spriteHeight = spriteEntry.image.getHeight();
            }
            graphics.drawImage(spriteEntry.image, this.idX, this.idY, Graphics.BOTTOM | Graphics.HCENTER);
        }
    }

    private static int decodeValue(int i) {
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
