package game.dorrara8;

import javax.microedition.lcdui.Graphics;

/**
 * Menu item drawn as an icon with a count.
 */
public final class IconItem extends LabeledItem {
    /** Parent board */
    private Board owner;
    /** Item index */
    private final int index;

    /** Creates a new inventory item
     * @param owner the Board instance
     * @param display the item's display text
     * @param actionView the action to execute when selected
     * @param index the item's index
     */
    public IconItem(Board owner, String display, Action actionView, int index) {
        super(display, actionView);
        this.owner = owner;
        this.index = index;
    }

    /** Draws the item's icon and its count to the right of it.
     */
    public final void paint(Graphics g, int x, int y) {
        Resources.drawFrameA(g,
                             MapWalker.items3[this.index].iconFrame,
                             x, y, 3);
        BitmapFont.fontSheets[3].drawString(g, new StringBuffer(String.valueOf(Board.getCount(this.index))).toString(), x + 8,
                y + 1, 1);
    }

    /**
     * Constant lookup
     **/
    private static int selectConstantL(int R) {
        switch(R) {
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
