/*
 * A MenuItem that paints a sprite instead of text: paint takes the kind of the GameCanvas.npcs
 * entry at the item's slot, adds 5500 and draws that sprite at the given point. The Board argument
 * is not kept.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class ItemIconWidget extends MenuItem {
    private final ItemInfo2 item;

    public ItemIconWidget(Board board, String text, Action command, ItemInfo2 item) {
        super(text, command);
        this.item = item;
    }

    public final void paint(Graphics g, int x, int y) {
        // Kind 3 gives sprite id 5503; the sum is cast to short.
        SpriteManager.drawSprite(g, (short)(GameCanvas.npcs[item.slot].kind + 5500), x, y);
    }

    private static int indexOrZero(int i) {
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
