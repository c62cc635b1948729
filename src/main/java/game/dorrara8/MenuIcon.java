/*
 * A menu entry that keeps its label and action from LabeledItem but paints a sprite instead of
 * text. The sprite comes from the icon index of the item-table entry at its GameItem's slot.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public final class MenuIcon extends LabeledItem {


    private final GameItem entry;

    /**
     * The screen argument is not stored.
     */
    public MenuIcon(GameScreen3 screen, String label, Action action, GameItem item) {
        super(label, action);
        this.entry = item;
    }

    @Override // game.dorrara8.LabeledItem, game.dorrara8.TextItem
    public void paint(Graphics graphics, int x, int y) {
        // The sprite id is iconIndex plus 5500, narrowed to short, so iconIndex 12 draws sprite
        // 5512; entry.slot must index ItemTable.items3.
        SpriteCache.drawSprite(graphics, (short) (ItemTable.items3[this.entry.slot].iconIndex + 5500), x, y);
    }

    /**
     * Maps 1 through 5 to themselves and everything else to 0.
     */
    private static int codeFor(int ctrl) {
        switch (ctrl) {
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
