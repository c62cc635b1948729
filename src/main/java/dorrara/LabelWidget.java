/*
 * Draws an item slot: its icon from GameResources, an optional progress bar whose fill value
 * advances each frame, and the item count in a small glyph font.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class LabelWidget extends Widget {

    /**
     * Supplies the bar's level index (defense) and its moving fill value (iconId), which render
     * mutates.
     */
    private final CharacterStats animation;
    private final SlotData item;

    public LabelWidget(final ItemBoard board, final String s, final Action action, final SlotData item, final CharacterStats animation) {
        super(s, action);
        this.item = item;
        this.animation = animation;
    }

    @Override
    public final void render(final Graphics graphics, final int x, final int y) {
        // Items without a resource entry draw nothing, not even the count.
        if (GameResources.findEntryById(this.item.itemId) != null) {
            GameResources.drawIcon(graphics, GameResources.findEntryById(this.item.itemId).icon, x, y);
            // A defense of -1 (-465 ^ 464) hides the bar; any other value indexes expTable for the
            // bar's maximum.
            if (this.animation.defense != (-304 - 161 ^ 0x1d0)) {
                GameResources.drawProgressBar(graphics, x - (0x1a2 ^ 0x1ab), y - (241 - 156 ^ 0x5c), 619 - 261 ^ 0x177, 612 - 110 ^ 0x1e7, this.animation.iconId, CharacterStats.expTable[this.animation.defense], 0xd5 ^ 0xfc05c4);
                // iconId advances by 3 per render and wraps to 0 once it passes 68, so starting
                // from 0 it cycles 0, 3, ..., 66.
                this.animation.iconId += 0xf9 ^ 0xfa;
                if (this.animation.iconId > 967 - 899) {
                    this.animation.iconId = 490 - 490;
                }
            }
            // The count is drawn with glyph font 3, 8 right of and 1 below the icon origin, with
            // anchor 1.
            BitmapFont.glyphFonts[321 - 262 ^ 0x38].drawString(graphics, new StringBuffer(String.valueOf(this.item.count)).toString(), x + (0x14e ^ 0x146), y + (958 - 468 ^ 0x1eb), 0x321 ^ 0x320);
        }
    }

    /**
     * Cases 1..5 each return their own value (e.g. 622-475 = 147 and 147 ^ 0x92 = 1); other inputs
     * return 0.
     */
    private static int constantFor(final int n) {
        switch (n) {
            case 2: {
                return 0x109 ^ 0x10b;
            }
            case 3: {
                return 196 - 193;
            }
            case 1: {
                return 622 - 475 ^ 0x92;
            }
            case 5: {
                return 0x263 ^ 0x266;
            }
            case 4: {
                return 0x158 ^ 0x15c;
            }
            default: {
                return 611 - 416 ^ 0xc3;
            }
        }
    }
}
