/*
 * A bouncing effect that starts at a given point and waits 0 or 1 ticks. It then drifts sideways
 * at a fixed speed while falling faster each tick. Each time it reaches its ground line it bounces
 * back up with the current bounce strength, and that strength drops to a third. Once the strength
 * is 2 or less it stops moving sideways and marks itself finished. render draws icon 60 centred on
 * the position whenever that image is available.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite3 extends AnimEffect {
    private int velX;
    private int velY;
    private int gravity;
    private int groundY;
    private int delay;
    private int[] groundOffsets;
    private int[] delays;

    public Sprite3(int x, int y) {
        // The third ground offset stays 0, so groundY is y - 10, y + 12 or y itself.
        int[] offsets = new int[3];
        offsets[0] = -10;
        offsets[1] = 12;
        this.groundOffsets = offsets;
        // The delay choices are {0, 1}. Because update decrements before it tests, delay 0 moves
        // on the first tick and delay 1 on the second.
        int[] delayChoices = new int[2];
        delayChoices[1] = 1;
        this.delays = delayChoices;
        this.posX = x;
        this.posY = y;
        this.velX = Game.randomRange(-1, 3);
        this.gravity = Game.randomRange(5, 10);
        // nextInt % 3 can be negative, and abs keeps the index in 0 to 2. With the -10 offset, the
        // first move already lands below groundY and bounces at once.
        this.groundY = y + this.groundOffsets[Math.abs(Game.random.nextInt() % this.groundOffsets.length)];
        this.delay = this.delays[MathUtil.absValue(Game.random.nextInt() % this.delays.length)];
    }

    public final void render(Graphics graphics) {
        Image iconImage = GameAssets.getIconImage(60);
        if (iconImage != null) {
            graphics.drawImage(iconImage, this.posX, this.posY, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    public final void update() {
        if (this.delay >= 0) {
            this.delay--;
        }
        if (this.delay < 0) {
            this.posX += this.velX;
            // Position moves before velocity changes. velY gains 2 only while below 10, so it tops
            // out at 10 from 0, or at 11 when it starts odd, for example -9.
            this.posY += this.velY;
            if (this.velY < 10) {
                this.velY += 2;
            }
            // Bounce off the ground, losing height each time
            if (this.posY >= this.groundY) {
                this.velY = -this.gravity;
                this.gravity /= 3;
            }
            if (this.gravity <= 2) {
                this.velX = 0;
                this.finished = true;
            }
        }
    }

    private static int clampIndex(int i) {
        switch (i) {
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
