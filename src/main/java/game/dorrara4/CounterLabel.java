/*
 * Menu item that paints an item's icon, looked up by its typeId, with the item count beside it.
 * When the character's mood is set, it also draws a 17 by 17 overlay whose skin offset advances on
 * every paint. Nothing is drawn when the lookup returns null.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class CounterLabel extends MenuItem {
    private final ItemRecord item;
    private final CharacterData data;

    public CounterLabel(final GameState state, final String s, final Action action, final ItemRecord item, final CharacterData data) {
        super(s, action);
        this.item = item;
        this.data = data;
    }

    @Override
    public final void paint(final Graphics graphics, final int n, final int n2) {
        if (Resources.findEntryById(this.item.typeId) != null) {
            Resources.drawFrame(graphics, Resources.findEntryById(this.item.typeId).frame, n, n2);
            // -465 ^ 0x1d0 is -1, so the overlay is skipped only when mood is -1.
            if (this.data.mood != (-304 - 161 ^ 0x1d0)) {
                // Drawn at (n - 9, n2 - 9), 17 wide and 17 high, with skin and statValues[mood]
                // passed along.
                Resources.drawImagePart(graphics, n - (0x1a2 ^ 0x1ab), n2 - (241 - 156 ^ 0x5c), 619 - 261 ^ 0x177, 612 - 110 ^ 0x1e7, this.data.skin, CharacterData.statValues[this.data.mood], 0xd5 ^ 0xfc05c4);
                final CharacterData data = this.data;
                // skin advances by 3 per paint and resets to 0 once it passes 68: 0, 3, …, 66,
                // then 69 becomes 0.
                data.skin += 0xf9 ^ 0xfa;
                if (this.data.skin > 967 - 899) {
                    this.data.skin = 490 - 490;
                }
            }
            // The count uses bankFonts[3], 8 pixels right of and 1 below the icon origin.
            BitmapFont.bankFonts[321 - 262 ^ 0x38].drawString(graphics, new StringBuffer(String.valueOf(this.item.count)).toString(), n + (0x14e ^ 0x146), n2 + (958 - 468 ^ 0x1eb), 0x321 ^ 0x320);
        }
    }

    /**
     * Returns j for 1 through 5 and 0 for any other value.
     */
    private static int unitCost(final int j) {
        switch (j) {
            case 1:
                return 622 - 475 ^ 0x92;
            case 2:
                return 0x109 ^ 0x10b;
            case 3:
                return 196 - 193;
            case 4:
                return 0x158 ^ 0x15c;
            case 5:
                return 0x263 ^ 0x266;
            default:
                return 611 - 416 ^ 0xc3;
        }
    }
}
