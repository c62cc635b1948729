/*
 * A spark that starts at a random offset around (x, y) and homes in on that point with growing
 * speed, drawing a flickering pair of 7-by-7 tiles until it is within 5 on both axes and removes
 * itself from EffectList.backList.
 */
package game.dorrara3;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class SparkEffect extends AnimatedSprite4
{
    public SparkEffect(int x, int y, MovingSprite target, Vector list) {
        new Vector();
        scale = 2;
        this.x = x;
        this.y = y;

        // Each pass overwrites posX and posY, so only the last random offset stays.
        for (int i = 0; i < 20; i++) {
            byte px = (byte)(20 - Resources.nextRandom(40));
            byte py = (byte)(20 - Resources.nextRandom(40));
            posX = x + px;
            posY = y + py;
        }
    }

    public final void update() {
        // Move both X and Y toward the target
        if (posX < x) posX += speed;
        if (posX >= x) posX -= speed;
        if (posY < y) posY += speed;
        if (posY > y) posY -= speed;

        // Speed grows by one per update, so the spark accelerates; arrival resets it to 0.
        speed++;

        int dx = Math.abs(x - posX);
        int dy = Math.abs(y - posY);

        if (dx <= 5 && dy <= 5) {
            finished4 = true;
            speed = 0;
            EffectList.backList.removeElement(this);
        }
    }

    public final void draw(Graphics g) {
        for (int i = 0; i < 5; i++) {
            // After arrival nothing is drawn; each pass draws one tile at the position and a
            // second with random jitter.
            if (finished4) break;

            g.drawRegion(Actor.altImage, 0, 7, 7, 7, 0, posX, posY, 0);
            g.drawRegion(Actor.altImage, 0, 14, 7, 7, 0,
                posX + 7 - Resources.nextRandom(15),
                posY + 7 - Resources.nextRandom(15),
                0);
        }
    }

    // State
    private int posX;
    private int posY;
    private int speed;
    private boolean finished4;
}
