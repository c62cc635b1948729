/*
 * Menu entry that paints an item's icon and, next to it, the count text for the same index. Both
 * are read from static tables keyed by the index given at construction.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class ItemSlotWidget extends MenuItem
{
    private GameState owner;
    private final int index;

    public ItemSlotWidget(GameState owner, String label, Action action, int index)
    {
        super(label, action);
        this.owner = owner;
        this.index = index;
    }

    public final void paint(Graphics graphics, int x, int y)
    {
        // The icon comes from ItemTable2.actions[index] and is drawn at (x, y) with 3 as the last
        // argument.
        IconRenderer.drawAt(graphics, ItemTable2.actions[this.index].icon, x, y, (407 - 404));
        // The text uses font bank 3 and is drawn 8 pixels right of and 1 pixel below the icon
        // origin (0x9d ^ 0x95 = 8), with 1 as the last argument.
        BitmapFont.bankFonts[153 - 150].drawString(graphics, new StringBuffer(String.valueOf(GameState.countText(this.index))).toString(), x + ((0x9d ^ 0x95)), y + (923 - 922), (0x4b ^ 0x4a));
    }

    /**
     * 1 to 5 map to themselves, anything else to 0.
     */
    private static int selectPadding(int i) {
        switch (i) {
            case 1:
                return 580 - 194 ^ 0x183;
            case 2:
                return 507 - 309 ^ 0xc4;
            case 3:
                return 559 - 556;
            case 4:
                return 0x111 ^ 0x115;
            case 5:
                return 0x1c8 ^ 0x1cd;
            default:
                return 716 - 365 ^ 0x15f;
        }
    }
}
