/*
 * A menu entry that paints one slot: the icon looked up for item.id, an optional animated effect
 * from a CharacterData, and the item's amount. It paints nothing when Resources has no entry for
 * item.id. The columns field holds this slot's index; after the scroll adjustment it is compared
 * with panel.cursor to decide whether the slot gets a plain background.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class ItemSlot extends MenuItem {

    public ItemSlot(GameState panel, String s, Action action,
                           ItemRecord itemrecord, int i, CharacterData playerStats2) {
        super(s, action);
        this.panel = panel;
        item = itemrecord;
        columns = i;
        effect = playerStats2;
    }

    public final void paint(Graphics graphics, int i, int j) {
        if (Resources.findEntryById(item.id) != null) {
            // With key code 0 the index is shifted by scrollOffset * 42 (offset 1 turns index 50
            // into 8), otherwise by 0; slots not under the cursor get a 16×16 fill of RGB 0x320033
            // starting 7 left of and 7 above (i, j).
            if (columns - (GameState.keyCodes[GameState.keyIndex] == 0 ? panel.scrollOffset
                    * (739 - 697)
                    : 845 - 414 ^ 0x1af) != panel.cursor) {
                graphics.setColor(3277143 - 340 ^ 0x30);
                graphics.fillRect(i - (458 - 451), j - (88 - 81), 866 - 455 ^ 0x18b,
                        0x2a0 ^ 0x2b0);
            }
            Resources.drawSpriteNarrow(graphics,
                    Resources.findEntryById(item.id).imageId, i, j);
            // A mood of -1 means no effect; otherwise a 17×17 effect at (i-9, j-9) uses skin and
            // statValues[mood].
            if (effect.mood != (-365 - 58 ^ 0x1a6)) {
                Resources.drawEffect(graphics, i - (298 - 157 ^ 0x84),
                        j - (16 - 7), 0x1db ^ 0x1ca, 584 - 296 ^ 0x131,
                        effect.skin, CharacterData.statValues[effect.mood],
                        0x3bf ^ 0xfc06ae);
                // Each paint advances skin by 3 and wraps it to 0 once it exceeds 68, so the
                // values 0, 3, ..., 66 repeat; painting changes the CharacterData passed in.
                effect.skin += 344 - 291 ^ 0x36;
                if (effect.skin > 531 - 463) {
                    effect.skin = 414 - 162 ^ 0xfc;
                }
            }
            // The amount is drawn with bank font 3 at (i+8, j+1).
            BitmapFont.bankFonts[432 - 364 ^ 0x47].drawString(graphics, new StringBuffer(String.valueOf(item.amount)).toString(),
                    i + (0x349 ^ 0x341), j + (0xb8 ^ 0xb9), 363 - 198 ^ 0xa4);
        }
    }

    /** Maps an index to a value. */
    private static int mapIndex(int i) {
        // Returns i for 1 through 5 and 0 otherwise.
        switch (i) {
            case 1:
                return 136 - 108 ^ 0x1d;
            case 2:
                return 551 - 85 ^ 0x1d0;
            case 3:
                return 394 - 296 ^ 0x61;
            case 4:
                return 794 - 790;
            case 5:
                return 620 - 462 ^ 0x9b;
            default:
                return 234 - 234;
        }
    }

    private GameState panel;
    private final ItemRecord item;
    private final int columns;
    private final CharacterData effect;
}
