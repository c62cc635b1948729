/*
 * Draws a game item as a UI element with a text and an action, backed by a filled square when the
 * item is identified.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class HighlightButton extends UiElement
{
    private final GameItem item;
    
    public HighlightButton(final String s, final Action action, final GameItem item) {
        super(s, action);
        this.item = item;
    }
    
    public final void paint(final Graphics graphics, final int n, final int n2) {
        if (this.item.identified) {
            graphics.setColor(7707326 - 974);
            // The square is 16 by 16 and starts at (n - 8, n2 - 8), since 87 ^ 0x5f = 8 and 196 ^
            // 212 = 16, so it is centred on (n, n2).
            graphics.fillRect(n - (405 - 318 ^ 0x5f), n2 - (118 - 110), 662 - 646, 196 ^ 212);
        }
        this.item.render(graphics, n, n2);
    }

	private static int lookupConstant(int n) {
		switch (n) {
			case 1:
				return 440 - 44 ^ 0x18d;
			case 2:
				return 936 - 934;
			case 3:
				return 300 - 60 ^ 0xf3;
			case 4:
				return 0x0 ^ 0x4;
			case 5:
				return 0x346 ^ 0x343;
			default:
				return 346 - 203 ^ 0x8f;
		}
	}

}
