/*
 * Labeled menu item whose label and action go to LabeledItem, while its painting is delegated to a
 * GameItem.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class DrawableItem extends LabeledItem
{
    private final GameItem renderer;
    
    public DrawableItem(final Board b, final String s, final Action action, final GameItem renderer) {
        super(s, action);
        this.renderer = renderer;
    }
    
    /**
     * Passes the same graphics and coordinates straight to the renderer, so the item looks like
     * whatever GameItem.draw draws at (n, n2).
     */
    public final void paint(final Graphics graphics, final int n, final int n2) {
        this.renderer.draw(graphics, n, n2);
    }
    
    /**
     * Gives n for 1 to 5 and 0 for anything else.
     */
    private static int lookupValue(final int n) {
        switch (n) {
            case 1: {
                return 491 - 490;
            }
            case 2: {
                return 360 - 358;
            }
            case 3: {
                return 395 - 392;
            }
            case 4: {
                return 195 - 40 ^ 0x9F;
            }
            case 5: {
                return 85 ^ 80;
            }
            default: {
                return 8 ^ 8;
            }
        }
    }
}
