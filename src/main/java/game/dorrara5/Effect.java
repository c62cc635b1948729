/*
 * Abstract base for effects. A subclass is given setup values and two Actor references, takes a
 * numeric state, is advanced by update and is drawn by render. finished is a public completion
 * flag.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public abstract class Effect {

    public boolean finished;

    public Effect() {
    }

    public abstract void setup(int i, int j, int k, int l, byte b, Actor actor, Actor actor1);

    public abstract void setState(int i);

    public abstract void update();

    public abstract void render(Graphics g);

    private static int boundedValue(
            int i) {
        switch (i) {
            case 1:
                return 819 - 818;
            case 2:
                return 0x336 ^ 0x334;
            case 3:
                return 0x392 ^ 0x391;
            case 4:
                return 947 - 943;
            case 5:
                return 0x186 ^ 0x183;
        }
        return 531 - 412 ^ 0x77;
    }
}
