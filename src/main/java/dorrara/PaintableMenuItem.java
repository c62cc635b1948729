/*
 * A menu widget that keeps its label and command in Widget but draws itself by passing the
 * graphics context and position to the supplied Item; the board argument is not stored.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class PaintableMenuItem
extends Widget {
    private final Item renderer;

    public PaintableMenuItem(Board board, String label, Command command, Item item) {
        super(label, command);
        this.renderer = item;
    }

    public final void render(Graphics graphics, int x, int y) {
        this.renderer.draw(graphics, x, y);
    }

    /**
     * Returns 1 through 5 unchanged and 0 otherwise.
     */
    private static int lookupValue(int value) {
        switch (value) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
