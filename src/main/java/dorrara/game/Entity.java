/*
 * Abstract base for game entities. Subclasses supply spawning from two coordinate pairs, a kind
 * byte and two sprites, plus a mode setter, a per-tick update and rendering to a Graphics. The
 * public visible flag starts false and is not set by the base.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public abstract class Entity {

    public boolean visible;

    public abstract void spawn(int x, int y, int coord3, int coord4, byte kind, Sprite first, Sprite second);

    public abstract void setMode(int mode);

    public abstract void update();

    public abstract void render(Graphics graphics);

    public Entity() {
    }

    private static int selectorValue(int selector) {
        switch (selector) {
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
