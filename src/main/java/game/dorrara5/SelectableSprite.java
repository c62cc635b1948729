/*
 * Menu item that draws its item, first filling a highlight square behind it when the item has
 * hasBonus set.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

// 物品菜单项，可高亮显示
public final class SelectableSprite extends MenuItem {
    private final ItemInfo2 item;

    public SelectableSprite(Board2 board, String str, Action command, ItemInfo2 item) {
        super(str, command);
        this.item = item;
    }

    public final void paint(Graphics graphics, int x, int y) {
        if (this.item.hasBonus) {
            graphics.setColor(7707115 - 763); // 高亮背景
            // 289 ^ 305 is 16, so the fill is a 16 by 16 square centred on (x, y), drawn before
            // the item so the item stays on top.
            graphics.fillRect(x - (971 - 963), y - 8, 16, 289 ^ 305);
        }

        this.item.draw(graphics, x, y);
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
