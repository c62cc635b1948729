/*
 * Menu item that draws the large sprite for the level of the entry found for its record's index,
 * then the record's count as text 8 pixels right and 1 pixel down. The Board2 constructor argument
 * is not kept.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

// 显示物品图标与数量的菜单项
public final class PriceSprite extends MenuItem {
    private final ItemRecord price;

    public PriceSprite(Board2 board, String str, Action command, ItemRecord record) {
        super(str, command);
        this.price = record;
    }

    public final void paint(Graphics graphics, int x, int y) {
        Resources.drawSpriteLarge(graphics, Resources.findAltEntry(this.price.index).level, x, y, 3);
        // 12 ^ 15 is 3, so the count uses fontFrames[3].
        BitmapFont.fontFrames[12 ^ 15].drawString(graphics, new StringBuffer(String.valueOf(this.price.count)).toString(), x + (828 - 820), y + 1, 1);
    }

    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
