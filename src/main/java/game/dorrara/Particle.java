/*
 * A small sprite that waits a short random delay and then falls and bounces on a randomized ground
 * line. Each bounce keeps only a third of its strength, until it comes to rest and marks itself
 * finished. The constructor picks the horizontal speed, the bounce strength, the ground offset and
 * the delay. update advances the motion one tick, and paint draws icon 60 centered on the current
 * point.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Particle extends AnimatedSprite5 {

    public Particle(int x, int y) {
        this.x = x;
        this.y = y;
        // Field initializers have already run at this point, so offsetsX and delays are filled
        // before the constructor reads them.
        this.velocityX = Game3.randomBetween(-1, 3);
        this.gravity = Game3.randomBetween(5, 10);
        // The remainder of nextInt() lies strictly between -3 and 3, so its absolute value is a
        // valid index 0 to 2. The ground ends up 10 above, 12 below or level with the start.
        this.groundY = y + this.offsetsX[Math.abs(Game3.random.nextInt() % this.offsetsX.length)];
        this.delay5 = this.delays[MathUtil.abs(Game3.random.nextInt() % this.delays.length)];
    }

    public final void paint(Graphics graphics) {
        Image bitmap;
        if ((bitmap = Resources.getIconImage(60)) != null) {
            // Anchor 3 is HCENTER | VCENTER, so the image is centered on x, y. Nothing is drawn if
            // the icon is not available.
            graphics.drawImage(bitmap, this.x, this.y, 3);
        }
    }

    public final void update() {
        // With delay 0, the first update takes it to -1 and the particle moves on that same tick.
        // With delay 1, motion starts on the second update.
        if (this.delay5 >= 0) {
            this.delay5 -= 1;
        }
        if (this.delay5 < 0) {
            this.x += this.velocityX;
            this.y += this.velocityY;
            // Downward speed grows by 2 per tick until it reaches 10 or more. From an odd start
            // such as -9, it can end at 11.
            if (this.velocityY < 10) {
                this.velocityY += 2;
            }
            // Bounce off the ground, losing energy each time.
            if (this.y >= this.groundY) {
                // The rebound starts at the current strength, and the strength for the next bounce
                // is cut to a third by integer division.
                this.velocityY = -this.gravity;
                this.gravity /= 3;
            }
            // For example, with a strength of 9, the first bounce launches at -9 and leaves 3. The
            // second launches at -3 and leaves 1, which ends the particle in that same tick.
            if (this.gravity <= 2) {
                this.velocityX = 0;
                this.finished = true;
            }
        }
    }

    // Unused lookup: returns the argument for 1..5, otherwise 0.
    private static int pickConstant(int callbackId) {
        switch (callbackId) {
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

    private int velocityX;
    private int velocityY;
    private int gravity;
    private int groundY;
    private int delay5;
    private int[] offsetsX = new int[]{-10, 12, 0};
    private int[] delays = new int[]{0, 1};
}
