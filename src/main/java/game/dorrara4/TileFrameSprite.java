/*
 * Particle whose draw takes a 39 by 24 cell from the splash image, picked by imageId, and centres
 * it on (x, y). It draws only on even game ticks, so the cell blinks.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class TileFrameSprite extends ParticleSystem2
{
    
    public TileFrameSprite(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final boolean b, final boolean b2) {
        // Only the first three arguments are used. The superclass gets zeros and false for the
        // rest, and x, y and imageId are then assigned again here.
        super(n, n2, n3, 0, 0, 0, false, false);
        super.x = n;
        super.y = n2;
        super.imageId = n3;
    }
    
    @Override
    public final void draw(final Graphics graphics) {
        if (Game.ticks % 2 == 0x0) {
            // Cells are stacked 24 pixels apart, so imageId 2 starts at source row 48. Anchor 3 is
            // HCENTER | VCENTER.
            graphics.drawRegion(GameResources.getSplashImage(), 0, super.imageId * 24, 39, 24, 0, super.x, super.y, 3);
        }
    }
    /**
     * Returns n for 1 through 5 and 0 for any other input.
     */
    private static int indexToValue(final int n) {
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
