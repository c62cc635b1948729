/*
 * Holds one image placement and draws it from the SpriteManager slot chosen by its layer. height
 * starts at a placeholder of 1 and is replaced by the real image height on the first paint that
 * draws.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class ImageSprite extends Sprite3 {
    public int height = 841 - 840;
    public byte layer = (byte) (929 - 464 ^ 0x1d1);
    public short imageIndex = (short) (570 - 135 ^ 0x1b3);

    public ImageSprite(int imageId, int x, int y, int layer) {
        this.imageIndex = (short) (imageId);
        this.idX = (short) (x);
        this.idY = (short) (y);
        this.layer = (byte) (layer);
        this.frameIndex2 = (byte) (0x26d ^ 0x266);
        this.height = 662 - 437 ^ 0xe0;
    }

    public final void setPosition(short sx, short sy) {
    }

    public final void paint(Graphics g) {
        // Draws only for a non-negative imageIndex, an existing slot and a false visible flag.
        // Anchor 33 is HCENTER|BOTTOM, so (idX, idY) is the image's bottom centre.
        if (this.imageIndex > (-57 - 196 ^ 0xfc)) {
            ImageSlot slot = SpriteManager.getSprite((short) (3850 - 650 + this.layer));
            if (slot != null) {
                if (!slot.visible) {
                    if (this.height == (222 - 53 ^ 0xa8))
                        this.height = slot.image.getHeight();

                    g.drawImage(slot.image, idX, idY, 0x33 ^ 0x12);
                }
            }
        }
    }
}
