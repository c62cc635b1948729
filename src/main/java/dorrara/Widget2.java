/*
 * Abstract base for a drawable element: subclasses supply bounds setup, state changes, a per-tick
 * update and drawing, and this class holds only a visible flag.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public abstract class Widget2 {

    /**
     * visible starts false until a caller sets it.
     */
    public boolean visible;

    public abstract void setBounds(int x, int y, int w, int h, byte b,
            SpriteObject o, SpriteObject o1);

    public abstract void setState(int state);

    public abstract void update();

    public abstract void draw(Graphics gG);

    /**
     * Identity for 1 to 5, 0 for any other input.
     */
    private static int codeFor(int i) {
        switch (i) {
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
}
