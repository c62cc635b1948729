/*
 * Abstract base for painters that spawn between two points and sprites, take a state, update each
 * tick and draw.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public abstract class AbstractPainter {
    public boolean dirty;

    public abstract void spawn(int x, int y, int targetX, int targetY, byte type, Sprite source, Sprite target);

    public abstract void setState(int state);

    public abstract void update();

    public abstract void draw(Graphics g);
}
