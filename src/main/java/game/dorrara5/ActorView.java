/*
 * A menu entry that also carries an ItemTemplate: the label and action go straight to the MenuItem
 * base, and paint renders the template as a medium sprite chosen by its level value.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public final class ActorView
        extends MenuItem {

    private final ItemTemplate model;

    public final void paint(Graphics gc, int x, int y) {
        // The sprite is picked by the template's level field, so templates sharing a level draw
        // identically.
        Resources.drawSpriteMedium(gc, this.model.level, x, y);
    }

    private static int mapSize(int val) {
        switch (val) {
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
            default: {
                return 0;
            }
        }
    }

    public ActorView(Board2 canvas, String label, Action action, ItemTemplate model) {
        super(label, action);
        this.model = model;
    }
}
