package game.dorrara3;

import javax.microedition.lcdui.Graphics;

/**
 * Particle emitter that draws a 39 by 24 cell of the cached icon sheet. The cell's row is picked
 * by tileId. It draws only on even game ticks, so the image blinks.
 */
public final class TileAnimation extends ParticleEmitter {

    public TileAnimation(int idX, int idY, int tileId, int width, int height, int facing, boolean flying, boolean mirror) {
        // Only position and tileId reach the parent; width, height, facing, flying and mirror are
        // ignored, and the fields are then set directly.
        super(idX, idY, tileId, 0, 33 - 33 + 0, 397 - 397 + 0, false, false);
        this.x = idX;
        this.y = idY;
        this.layer = tileId;
    }

    public final void draw(Graphics g) {
        if (Game2.tick % (0x82 ^ 0x80) == 0) {
            // The row offset is tileId times 24, so tileId 2 reads from y 48; anchor 3 is
            // HCENTER|VCENTER.
            g.drawRegion(GameAssets.getCachedIcon(), 51 - 51 + 0, this.layer * 24, 39, 24, 0, this.x, this.y, 15 - 12);
        }
    }

    private static int pickTileValue(int v) {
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
