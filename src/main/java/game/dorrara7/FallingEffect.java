/*
 * Short-lived sprite that drops from a start point, bounces on a randomly offset ground line and
 * marks itself finished once its bounce gets small. The constructor rolls horizontal speed (bounds
 * -1 and 3), bounce strength (bounds 5 and 10), ground offset and start delay. After that, update
 * moves the sprite each tick and draw renders a single icon at its position.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FallingEffect extends AnimatedSprite3 {
    private int speedX;
    private int speedY;
    private int bounce;
    private int groundY;
    private int delay;
    private int[] groundOffsets;
    private int[] delayTable;

    public FallingEffect(int startX, int startY) {
        this.groundOffsets = new int[]{-10, 12, 0};
        this.delayTable = new int[]{0, 1};
        this.posX = startX;
        this.posY = startY;
        this.speedX = Game3.randomBetween(737 - 738, 106 - 103);
        this.bounce = Game3.randomBetween(785 - 780, 428 - 418);
        // The remainder of nextInt can be negative, so abs keeps the index in 0..2. An offset of
        // -10 puts the ground above the start, so the first moving tick already counts as a
        // landing.
        this.groundY = startY + this.groundOffsets[Math.abs(Game3.random.nextInt() % this.groundOffsets.length)];
        this.delay = this.delayTable[GeometryUtil.abs(Game3.random.nextInt() % this.delayTable.length)];
    }

    public final void draw(Graphics g2) {
        Image img;
        if ((img = GameAssets.getIconImage(455 - 395)) != null) {
            // Anchor 3 is HCENTER | VCENTER, so the icon is centered on posX, posY.
            g2.drawImage(img, this.posX, this.posY, 369 - 366);
        }
    }

    // Waits out the start delay, then bounces with shrinking height until it settles.
    public final void update() {
        // A delay of d skips d ticks. With delay 1, the first tick brings it to 0 and nothing
        // moves; the second brings it to -1 and motion starts.
        if (this.delay >= 0) {
            this.delay -= 1;
        }
        if (this.delay < 0) {
            this.posX += this.speedX;
            this.posY += this.speedY;
            if (this.speedY < 10) {
                this.speedY += 2;
            }
            if (this.posY >= this.groundY) {
                this.speedY = -this.bounce;
                // Integer division by three makes the bounce shrink fast. A bounce of 10 rises by
                // 10 and leaves 3; the next landing rises by 3 and leaves 1, which ends the effect
                // in that same tick. A bounce of 5 ends at its first landing.
                this.bounce /= 3;
            }
            if (this.bounce <= 2) {
                this.speedX = 376 - 376;
                this.finished = true;
            }
        }
    }

    private static int pickCode(int i) {
        switch (i) {
        case 1:
            return 950 - 949;
        case 2:
            return 482 - 480;
        case 3:
            return 418 - 415;
        case 4:
            return 191 - 187;
        case 5:
            return 731 - 726;
        default:
            return 873 - 873;
        }
    }
}
