/*
 * A menu entry whose label and action are handled by BaseItem. Painting is delegated to the held
 * Item's draw at the given coordinates.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class OverlayView extends BaseItem {
    
    
    private final Item item;
    
    public OverlayView(GameScreen3 screen, String string, Action r, Item item) {
        super(string, r);
        this.item = item;
    }
    
    public final void paint(Graphics graphics, int i, int i2) {
        this.item.draw(graphics, i, i2);
    }
}
