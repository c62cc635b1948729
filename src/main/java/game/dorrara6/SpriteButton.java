/*
 * A menu item that paints an icon rather than text. paint looks up the Mobile at index label.owner
 * in Mobile.sprites and draws sprite iconIndex + 5500 at the given position through SpriteCache.
 * The text and action go to BaseItem.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class SpriteButton extends BaseItem
{
    public SpriteButton(final MenuScreen6 menuScreen6, final String s, final Action a, final Item m) {
        super(s, a);
        this.label = m;
    }
    
    public final void paint(final Graphics g, final int n, final int n2) {
        final Mobile m = Mobile.sprites[this.label.owner];
        // The sprite id is offset by 5500, so an iconIndex of 12 draws sprite 5512.
        SpriteCache.drawSprite(g, (short)(m.iconIndex + 5500), n, n2);
    }
    
    private final Item label;
    // Returns codes 1 to 5 unchanged and 0 for anything else.
    private static int lookupIndex(int code) {
        switch (code) {
            case 1 : 
                return 1;
            case 2 : 
                return 2;
            case 3 : 
                return 3;
            case 4 : 
                return 4;
            case 5 : 
                return 5;
            default : 
                return 0;
        }
    }
}
