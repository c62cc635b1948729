package game.dorrara5;

import javax.microedition.lcdui.Graphics;

/**
 * List item that draws an icon and a label which scrolls when it is too wide.
 */
public final class ListItemWidget extends MenuItem {

    /**
     * The list this item belongs to.
     */
    private Board list;

    /**
     * The index of the button whose icon and label are drawn.
     */
    private final int itemIndex;

    /**
     * The position compared with the list cursor to decide whether the label scrolls.
     */
    private final int selected;

    /**
     * Create a new item list with given parameters.
     */
    public ListItemWidget(final Board o, final String l, final Action c,
                    final int i, final int s) {
        super(l, c);
        list = o;
        itemIndex = i;
        selected = s;
    }

    public void paint(final Graphics g, final int x, final int y) {
        g.setClip(x - list.cellWidth / 2, y - list.cellHeight / 2,
                        list.cellWidth, list.cellHeight);
        SpriteManager.drawSprite(g, (short) (itemIndex + 1600), x - list.cellWidth
                        / 2 + 9, y);
        int offset = 0;
        if (selected == list.cursor && !list.highlight) {
            final int textWidth = BitmapFont.fontHeader
                            .measureWidth(Game.display.buttonsA[itemIndex].name);
            if (textWidth > list.viewWidth - (list.cellWidth / 2 + 16)) {
                list.scrollOffset += 2;
                if (list.scrollOffset > textWidth - (list.cellWidth / 2 + 30)) {
                    list.scrollOffset = -20;
                }
            }

            offset = list.scrollOffset;
            if (list.scrollOffset < 0) {
                offset = 0;
            }
        }
        g.setClip(x - list.cellWidth / 2 + 18, y - list.cellHeight / 2,
                        list.cellWidth - 20, list.cellHeight);
        BitmapFont.fontHeader.drawString(g, Game.display.buttonsA[itemIndex].name, x
                        - list.cellWidth / 2 + 18 - offset, y
                        - BitmapFont.fontHeader.getCharHeight() / 2, 0);
    }

    private static int pickMargin(final int val) {
        switch (val) {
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
