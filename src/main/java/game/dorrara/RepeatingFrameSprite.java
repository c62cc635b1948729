/*
 * Sprite that draws one 39-by-24 cell from the banner image, chosen by imageId. It draws only on
 * even ticks, so it flickers.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class RepeatingFrameSprite extends ParticleEmitter2 {
    /**
     * The start and flag parameters are accepted but not used; zeros and false go to the
     * superclass. x, y and imageId are then stored again in mapWidth, engine and imageId.
     */
    public RepeatingFrameSprite(int x, int y, int imageId, int startX, int startY, int startZ, boolean preprocess, boolean flip) {
        super(x, y, imageId, 0, 0, 0, false, false);
        this.mapWidth = x;
        this.engine = y;
        this.imageId = imageId;
    }
    
    public final void render(final Graphics graphics) {
        // Drawing only when the tick is even makes the banner show on alternate ticks.
        if (Game.tick % 2 == 0) {
            final int srcX = 0;
            final Image banner = AssetCache.getBanner();
            // Cells are stacked 24 pixels apart, so imageId 2 reads from row 48.
            final int srcY = this.imageId * 24;
            final int width = 39;
            final int height = 24;
            final int mapWidth = this.mapWidth;
            final int engine = this.engine;
            final int transform = 0;
            // Anchor 3 is HCENTER|VCENTER, so the cell is centred on (mapWidth, engine).
            graphics.drawRegion(banner, srcX, srcY, width, height, transform, mapWidth, engine, 3);
        }
    }
    
    /**
     * Returns n for 1 through 5 and 0 otherwise.
     */
    private static int selectConstant(final int n) {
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
            default: {
                return 0;
            }
        }
    }
}
