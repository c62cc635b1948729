/*
 * Draws one cached image anchored at the sprite's position. The image height is recorded on the
 * first draw that finds the image, and the sprite ignores moves.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class ImageSprite
extends Sprite2 {
    /**
     * Starts at 1 to mean not yet measured; it is replaced by the real image height on the first
     * draw.
     */
    public int height = 1;
    public byte imageIndex = 0;
    public short layer = 0;

    public ImageSprite(int layer, int x, int y, int frameRef) {
        this.layer = (short)layer;
        this.idX = (short)x;
        this.idY = (short)y;
        this.imageIndex = (byte)frameRef;
        this.frameIndex2 = 11;
        this.height = 1;
    }

    @Override
    public final void draw(Graphics g) {
        // A negative layer keeps the sprite from drawing.
        if (this.layer > -1) {
            // Cache keys for these images start at 3200, so an imageIndex of 5 looks up entry
            // 3205.
            AnimFrame frameData = SpriteCache.getEntry((short)(this.imageIndex + 3200));
            // Draws only when the entry exists and its visible flag is false.
            if (frameData != null && !frameData.visible) {
                if (this.height == 1) {
                    this.height = frameData.image.getHeight();
                }
                // Anchor 33 is Graphics.BOTTOM | Graphics.HCENTER, so (idX, idY) is the bottom
                // centre of the image.
                g.drawImage(frameData.image, this.idX, this.idY, 33);
            }
        }
    }

    /**
     * Moves are ignored, so the sprite stays where it was built.
     */
    @Override
    public final void moveTo(short x, short y) {
    }

    // Returns the argument when it is 1 to 5, else 0.
    private static final int smallIndex(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
