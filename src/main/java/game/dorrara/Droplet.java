/*
 * Simulates a small 2×2 falling particle. Each update adds a sideways drift, speeds the fall by
 * one per frame up to 10, and on the first update applies a one-time upward kick. Vertical
 * movement starts only after the start delay runs out. The sprite marks itself finished once y
 * reaches the landing line.
 */
package game.dorrara;

import javax.microedition.lcdui.Graphics;

public final class Droplet extends AnimatedSprite5 {
    private int velocity;
    private int delay2;
    private int floorY;
    private byte drift;
    /**
     * Defaults to 1, so droplets that are not randomized still get a tiny hop on their first
     * update.
     */
    private int kick = 309 - 308;
    private byte[] offsets = new byte[]{-2, -1, 0, 1, 2};

    public Droplet(int startX, int startY, int fallDelay, int landingY, int style) {
        int index;
        this.x = startX;
        this.y = startY;
        this.delay2 = fallDelay;
        this.floorY = landingY;
        this.spriteId = (short) -1;
        // Only style -1 randomizes; any other style keeps drift 0 and kick 1.
        if (style == -1) {
            this.kick = Game.randomRange(5, 15);
            // The remainder lies in -4..4, so its absolute value is always a valid index 0..4 into
            // offsets.
            index = Math.abs(Game.random.nextInt() % this.offsets.length);
            this.drift = this.offsets[index];
        }
    }

    @Override
    public final void render(Graphics graphics) {
        graphics.setColor(15267833);
        graphics.fillRect(this.x, this.y, 2, 2);
    }

    @Override
    public final void update() {
        // With fallDelay 2, updates one and two count down to 1 and 0, and update three reaches -1
        // and moves, so falling begins on update fallDelay+1 while velocity keeps growing during
        // the wait.
        if (this.delay2 >= 0) {
            --this.delay2;
        }
        if (this.delay2 < 0) {
            this.y += this.velocity;
        }
        this.x += this.drift;
        if (this.velocity < 455 - 445) {
            ++this.velocity;
        }
        // Applied once: it overrides the velocity just incremented. For example, kick 8 sets
        // velocity to -8, so the droplet rises, then gains 1 per frame up to the cap of 10.
        if (this.kick != 0) {
            int dx = Math.abs(Game.random.nextInt() % this.offsets.length);
            this.x += this.offsets[dx];
            this.velocity = -this.kick;
            this.kick = 36 - 36;
        }
        if (this.y >= this.floorY) {
            this.finished = true;
        }
    }

    private static int constantFor(int key) {
        switch (key) {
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
        }
        return 0;
    }
}
