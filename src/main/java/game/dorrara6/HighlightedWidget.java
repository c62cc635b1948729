/*
 * Menu entry that draws an Item and fills a square behind it when the item is equipped; text and
 * action go to BaseItem. The parent board argument is not stored.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class HighlightedWidget extends BaseItem {
    private final Item panel;
    
    public HighlightedWidget(final Board parent, final String text, final Action action, final Item panel) {
        super(text, action);
        this.panel = panel;
    }
    
    public final void paint(final Graphics graphics, final int offsetX, final int offsetY) {
        if (this.panel.isEquipped) {
            // The 16 by 16 square is centred on the offset point and drawn first, so the item
            // paints over it.
            graphics.setColor(7706352);
            graphics.fillRect(offsetX - 8, offsetY - 8, 16, 16);
        }
        this.panel.draw(graphics, offsetX, offsetY);
    }
    
    /**
     * Maps 1 through 5 to themselves and any other argument to 0.
     */
    private static int lookupConstant(int offset) {
        switch (offset) {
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
        }
        return 0;
    }
}
