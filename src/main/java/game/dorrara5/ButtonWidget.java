package game.dorrara5;

import javax.microedition.lcdui.Graphics;

/**
 * Menu item whose picture is drawn by a sprite info.
 */
public final class ButtonWidget extends MenuItem {

    /**
     * Draws the picture of this item.
     */
    private final SpriteInfo2 drawer;

    /**
     * Create a widget with given label, command and picture.
     */
    public ButtonWidget(final Board2 p, final String l, final Action c,
                    final SpriteInfo2 i) {
        super(l, c);
        drawer = i;
    }

    public void paint(final Graphics g, final int x, final int y) {
        drawer.draw(g, x, y);
    }

    private static int selectMode(final int val) {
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
