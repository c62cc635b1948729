/*
 * Menu entry that paints an icon and a quantity for the CharacterData it was given, looking both
 * up in GameResources by the item's exp value; label text and action go to MenuItem.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class ItemCountLabel extends MenuItem {

    private final CharacterData item;
    
    public ItemCountLabel(final GameState state, final String s, final game.dorrara4.Action action, final CharacterData item) {
        super(s, action);
        this.item = item;
    }
    
    public final void paint(final Graphics graphics, final int x, final int y) {
        // Sprite id is a fixed base plus the entry's iconId, narrowed to short, so a sum past the
        // short range wraps.
        SpriteStore.drawSprite(graphics, (short)((5818 - 439 ^ 0x7f) + GameResources.findSecondaryEntryById(this.item.exp).iconId), x, y);
        // Shows the entry's amount truncated to int when exp exceeds 1, otherwise 1, drawn with
        // bankFonts[3] at 8 right and 1 down from the icon.
        game.dorrara4.BitmapFont.bankFonts[930 - 927].drawString(graphics, new StringBuffer(String.valueOf((this.item.exp > (0x102 ^ 0x103)) ? (int)GameResources.findSecondaryEntryById(this.item.exp).amount : (0x3d ^ 0x3c))).toString(), x + (0x303 ^ 0x30b), y + (725 - 228 ^ 0x1f0), 0x1B2 ^ 0x33 ^ 0x180);
    }
    
    /**
     * Returns n for 1 through 5, else 0.
     */
    private static int countFor(final int n) {
        switch (n) {
            default: {
                return 468 - 250 ^ 0xda;
            }
            case 1: {
                return 601 - 342 ^ 0x102;
            }
            case 2: {
                return 770 - 768;
            }
            case 3: {
                return 0x37e ^ 0x37d;
            }
            case 4: {
                return 0xe6 ^ 0xe2;
            }
            case 5: {
                return 0x326 ^ 0x323;
            }
        }
    }
}
