/*
 * A short-lived particle that waits zero or one updates, then moves by its velocity each update,
 * its downward speed growing by 2 per update. It bounces whenever it reaches a floor at its start
 * y, 10 less or 12 more. Each bounce throws it upward at the current gravity and divides gravity
 * by 3. Once gravity is 2 or less, sideways motion stops and finished is set. draw renders image
 * 60 at its position when that image is available.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sparkle extends AnimatedSprite6
{
    private int velocityX;
    private int velocityY;
    private int gravity;
    private int floorY;
    private int delay43;
    private int[] speeds;
    private int[] delays;
    
    public Sparkle(final int posX, final int posY) {
        this.speeds = new int[] { -10, 12, 0 };
        this.delays = new int[] { 0, 1 };
        this.posX = posX;
        this.posY = posY;
        this.velocityX = Game.randomRange(-1, 3);
        this.gravity = Game.randomRange(5, 10);
        // Math.abs of the remainder keeps the index in 0..2 even for negative random ints.
        this.floorY = posY + this.speeds[Math.abs(Game.random.nextInt() % this.speeds.length)];
        this.delay43 = this.delays[GeometryUtil.abs(Game.random.nextInt() % this.delays.length)];
    }
    
    @Override
    public final void draw(final Graphics graphics) {
        final Image image;
        if ((image = Resources.getImage(60)) != null) {
            // Anchor 3 is HCENTER|VCENTER, so posX and posY mark the image centre.
            graphics.drawImage(image, this.posX, this.posY, 3);
        }
    }
    
    @Override
    public final void update() {
        if (this.delay43 >= 0) {
            // Subtracts 1 per update; a delay of 0 becomes -1 on the first update, so that
            // particle moves at once, while a delay of 1 waits one update.
            this.delay43 -= (631 + 125 - 755) | (113 + 155 - 268);
        }
        if (this.delay43 < 0) {
            this.posX += this.velocityX;
            this.posY += this.velocityY;
            // Speed grows only while below 10, so it peaks at 11.
            if (this.velocityY < 9 + 1) {
                this.velocityY += 2;
            }
            // Bounce off the floor, losing two thirds of the rebound each time
            if (this.posY >= this.floorY) {
                // With gravity 9, the first bounce sends velocityY to -9 and gravity to 3. The
                // next bounce gives -3, and gravity becomes 1, which finishes the particle.
                this.velocityY = -this.gravity;
                this.gravity /= 3;
            }
            if (this.gravity <= 2) {
                // Evaluates to 0, halting sideways drift.
                this.velocityX = (612 + 30 - 642) & (171 + 184 - 260);
                this.finished = true;
            }
        }
    }
}
