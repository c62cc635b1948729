/*
 * Draws one image for a sprite at a fixed spot. The constructor sets the position and layer. draw
 * looks up SpriteManager entry layer + 3200 on each call, so layer 2 uses entry 3202; tileIndex
 * only decides whether drawing happens.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class TileSprite extends Sprite2 {

    public int imageHeight = 1;
    public byte layer = (byte) 0;
    public short tileIndex = (short) 0;

    public TileSprite(int tileIndex, int x, int y, int layer) {
        this.tileIndex = (short) tileIndex;
        idX = (short) x;
        idY = (short) y;
        this.layer = (byte) layer;
        frameIndex2 = (byte) 11;
        imageHeight = 1;
    }

    /**
     * Empty, so the sprite stays where the constructor put it.
     */
    public final void moveTo(short x, short y) {
    }

    public final void draw(Graphics graphics) {
        SpriteEntry entry;
        // Drawing is skipped when tileIndex is negative, the entry is null, or its visible flag is
        // set.
        if (tileIndex > -1 && (entry = SpriteManager.getOrLoadSprite((short) (layer + 3200))) != null && !entry.visible) {
            // Height 1 means it has not been read from the image yet
            if (imageHeight == 1) {
                imageHeight = entry.image.getHeight();
            }
            // 0x21 is Graphics.HCENTER | Graphics.BOTTOM, so (idX, idY) is the bottom centre of
            // the image.
            graphics.drawImage(entry.image, idX, idY, 0x21);
        }
    }

    private static int pickStep(int key) {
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
