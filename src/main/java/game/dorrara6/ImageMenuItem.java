/*
 * Menu entry that keeps its label and action in the base item and paints itself as a frame border
 * chosen by the level of the stat block it was given.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public final class ImageMenuItem extends BaseItem {
    private static int sizeValue(final int n) {
        switch (n) {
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

    /**
     * Its level is read on every paint, so a change to this same block's level shows on the next
     * repaint.
     */
    private final StatBlock sprite;

    public ImageMenuItem(final MenuScreen6 menuScreen6,
            final String s, final Action action,
            final StatBlock statBlock) {
        // Only the label and action go to the base item; the menu screen argument is not kept.
        super(s, action);
        this.sprite = statBlock;
    }

    @Override
    public final void paint(final Graphics graphics,
            final int n, final int n2) {
        GameAssets.drawFrameBorder(graphics,
                this.sprite.level, n, n2);
    }
}
