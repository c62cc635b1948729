/*
 * A menu element that draws an ItemInfo5 through the item's own draw method. When the item is
 * equipped, it first fills a 16 by 16 square of a fixed colour behind it.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class SelectableWidget extends Element
{
    private final ItemInfo5 widget;
    
    public SelectableWidget(final Board board, final String s, final Action action, final ItemInfo5 widget) {
        // The Board argument is not stored; only the label and the action go to Element.
        super(s, action);
        this.widget = widget;
    }
    
    public final void paint(final Graphics graphics, final int n, final int n2) {
        if (this.widget.equipped) {
            graphics.setColor(7706568 - 208 ^ 8);
            // The square reaches 8 pixels left of and above the draw point and is 16 wide and
            // high, so it is centred on (n, n2). At (40, 30) it covers x 32 to 47 and y 22 to 37.
            graphics.fillRect(n - (0x1ed ^ 0x1e5), n2 - (8099 - 8091), 969 - 953, 518 - 278 ^ 0xe0);
        }
        // Drawn after the fill so the item appears on top of the highlight.
        this.widget.draw(graphics, n, n2);
    }
    
    private static int xorKey(final int n) {
        switch (n) {
            case 1: {
                return 0x39a ^ 0x39b;
            }
            case 2: {
                return 327 - 325;
            }
            case 3: {
                return 653 - 650;
            }
            case 4: {
                return 0x157 ^ 0x153;
            }
            case 5: {
                return 394 - 122 ^ 0x115;
            }
            default: {
                return 0xa7 ^ 0xa7;
            }
        }
    }
}
