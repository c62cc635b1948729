/*
 * Base menu entry that pairs a display label with an Action to run. Its paint draws nothing, so a
 * subclass such as MarqueeSprite supplies the actual drawing.
 */
package game.dorrara8;

import javax.microedition.lcdui.Graphics;

public class LabeledItem {
    public String label;
    public Action action;

    public LabeledItem(String label, Action action) {
        this.label = label;
        this.action = action;
    }

    public void paint(Graphics g, int x, int y) {
    }

    private static int levelCode(int v) {
        switch (v) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
