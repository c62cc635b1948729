/*
 * Draws a button as a sprite icon with a short text beside it. The constructor passes the first
 * string and the action to UiElement and keeps the icon id and a second label here for painting.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class IconButton extends UiElement
{
    private final int iconId;
    private final String label4;
    
    public IconButton(final GameState state, final String s, final Action action, final int iconId, final String label4) {
        super(s, action);
        this.iconId = iconId;
        this.label4 = label4;
    }
    
    /**
     * Draws the icon at (n, n2), then draws label4, not the string given to the superclass, 8
     * pixels right and 1 pixel down in the fourth small font.
     */
    public void paint(final Graphics graphics, final int n, final int n2) {
        SpriteManager.drawSprite(graphics, (short)this.iconId, n, n2);
        BitmapFont.smallFonts[3]
            .drawString(graphics, this.label4, n + 8, n2 + 1, 1);
    }

    /**
     * Returns n for 1 through 5 and 0 for any other value.
     */
    private static int lookupCode(final int n) { switch (n) { case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0; } }
}
