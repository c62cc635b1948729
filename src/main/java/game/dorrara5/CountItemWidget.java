/*
 * Menu entry that paints an item's sprite with its count beside it, and can also show an animated
 * progress bar. paint looks up the template for the record's index. If one is found, it draws the
 * sprite at that template's level, then the bar when the animator's weight is set, then the count.
 * The bar's phase lives in the animator's stack field, so each paint call moves it forward.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class CountItemWidget extends MenuItem {

    private final ItemRecord itemData;
    private final ItemTemplate animator;

    public CountItemWidget(Board2 board, String label, Action handler, ItemRecord itemData, ItemTemplate animator) {
        super(label, handler);
        this.itemData = itemData;
        this.animator = animator;
    }

    public final void paint(Graphics graphics, int x, int y) {
        ItemTemplate itemEntry = Resources.findEntry(itemData.index);
        // With no template for the index, nothing is drawn, not even the count.
        if (itemEntry != null) {
            Resources.drawSpriteMedium(graphics, Resources.findEntry(itemData.index).level, x, y);

            // A weight of -1 means no bar. Any other weight is used as an index into
            // ItemTemplate.cachedValues, so it must lie within that array.
            if (animator.weight != (-304 - 161 ^ 0x1d0)) {
                Resources.drawProgressBar(graphics, x - (0x1a2 ^ 0x1ab), y - (241 - 156 ^ 0x5c), 619 - 261 ^ 0x177, 612 - 110 ^ 0x1e7, animator.stack, ItemTemplate.cachedValues[animator.weight], 0xd5 ^ 0xfc05c4);
                // stack steps by 3 per paint and wraps: from 66 it becomes 69, which is over 68,
                // so it resets to 0, giving phases 0, 3, …, 66.
                animator.stack += 0xf9 ^ 0xfa;
                if (animator.stack > 967 - 899) {
                    animator.stack = 490 - 490;
                }
            }
            BitmapFont.fontFrames[321 - 262 ^ 0x38].drawString(graphics, new StringBuffer(String.valueOf(itemData.count)).toString(), x + (0x14e ^ 0x146), y + (958 - 468 ^ 0x1eb), 0x321 ^ 0x320);
        }
    }

    private static int pickSwitchAmount(int u) {
        switch (u) {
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
