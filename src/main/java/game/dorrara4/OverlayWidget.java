/*
 * Menu item that paints its host item. When the host's showTime flag is set, it first fills a 16
 * by 16 square centred on the draw point, so the host is drawn over that square.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public final class OverlayWidget extends MenuItem {
    private final Item4 host;

    public final void paint(Graphics graphics, int x, int y) {
        if (this.host.showTime) {
            graphics.setColor(7706352);
            // Offsets of 8 centre the square, so a point of (40, 30) fills x 32 to 47 and y 22 to
            // 37.
            graphics.fillRect(x - 8, y - 8, 16, 16);
        }
        this.host.draw(graphics, x, y);
    }

    public OverlayWidget(Board board, String label, Action action, Item4 host) {
        super(label, action);
        this.host = host;
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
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
