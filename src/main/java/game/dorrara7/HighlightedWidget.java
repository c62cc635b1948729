package game.dorrara7;

import javax.microedition.lcdui.Graphics;

/**
 * Menu element that paints an ItemInfo5 and, when the item is equipped, first fills a square under
 * it.
 */
public final class HighlightedWidget extends Element {
    private final ItemInfo5 unit;

    public HighlightedWidget(GameContext context, String label, Action action,
                             ItemInfo5 unit) {
        super(label, action);
        this.unit = unit;
    }

    public final void paint(Graphics graphics, int x,
                            int y) {
        // Backdrop behind equipped items
        if (this.unit.equipped) {
            graphics.setColor(7707115 - 763);
            // Offsets of 8 and 8 (0x3cf ^ 0x3c7, 180 ^ 0xbc) with a 16 by 16 size centre the
            // square on x, y; for example, x 40 covers columns 32 to 47.
            graphics.fillRect(x - (0x3cf ^ 0x3c7), y - (497 - 317 ^ 0xbc),
                    0x228 ^ 0x238, 0x121 ^ 0x131);
        }
        // Drawn after the fill, so the item sits on top of the square.
        this.unit.draw(graphics, x, y);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value; each case constant evaluates to its
     * case number, e.g. 374 - 43 = 331 and 331 ^ 0x14f = 4.
     */
    private static int clampIndex(int value) {
        int result;
        switch (value) {
            case 1:
                result = 0x199 ^ 0x198;
                break;
            case 2:
                result = 0x358 ^ 0x35a;
                break;
            case 3:
                result = 346 - 250 ^ 0x63;
                break;
            case 4:
                result = 374 - 43 ^ 0x14f;
                break;
            case 5:
                result = 0x319 ^ 0x31c;
                break;
            default:
                result = 955 - 955;
                break;
        }
        return result;
    }
}
