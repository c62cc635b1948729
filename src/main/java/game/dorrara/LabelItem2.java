/*
 * Draws an item template as a menu entry: its slot icon at the given point, with the template's
 * count printed beside it in a small font.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class LabelItem2 extends UiElement {

    /**
     * Its typeId chooses the icon and its count is the number drawn.
     */
    private final ItemTemplate cell;

    public LabelItem2(GameState state2, String string, Action onSend, ItemTemplate item) {
        super(string, onSend);
        this.cell = item;
    }

    public final void paint(Graphics g, int x, int y) {
        Resources.drawIconA(g, Resources.getItemSlot(cell.typeId).image, x, y, 3);
        // The count is turned into text with a StringBuffer and drawn 8 pixels right of and 1
        // pixel below the icon point, in small font 3.
        BitmapFont.smallFonts[3].drawString(g, (new StringBuffer()).append(cell.count).toString(), x + 8, y + 1, 1);
    }

    /**
     * Returns 1 to 5 as given and 0 for any other value.
     */
    private static int indexOrZero(int value) {
        switch (value) {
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
