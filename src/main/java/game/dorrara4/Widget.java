/*
 * Base type with public position and visibility fields and empty update and draw hooks that
 * subclasses may override.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public class Widget {

    public int x;
    public int y;
    public boolean visible;

    public void update() {
    }

    public void draw(Graphics graphics) {
    }
}
