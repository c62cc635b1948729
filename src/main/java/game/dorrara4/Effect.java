/*
 * Base for visual effects that a caller spawns with a start point, a target point, a type byte and
 * two sprites, then steps with update and draws with paint. Subclasses and callers share the
 * public active flag.
 */
package game.dorrara4;

import javax.microedition.lcdui.Graphics;

public abstract class Effect {

    public boolean active;

    public abstract void spawn(int x, int y, int targetX, int targetY, byte type, Sprite source, Sprite target);

    public abstract void setState(int state);

    public abstract void update();

    public abstract void paint(Graphics g);

    private static int indexOrZero(int index) {
        switch (index) {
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
