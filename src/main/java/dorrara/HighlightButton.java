/*
 * Draws a widget's item at (x, y). Whenever the item's z flag is set, it first fills a 16-by-16
 * square of colour 7706352 centred on that point, so the item is drawn on top of it.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public final class HighlightButton extends Widget {
    public final void render(Graphics graphicsA, int x, int y) {
        if (content.z) {
            graphicsA.setColor(7706352);
            graphicsA.fillRect(x - 8, y - 8, 16, 16);
        }
        content.draw(graphicsA, x, y);
    }

    private final Item content;

    public HighlightButton(String s, Action action, Item item) {
        super(s, action);
        content = item;
    }

    private static int keyForHighlight(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
