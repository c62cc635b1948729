/*
 * A small falling particle drawn as a pale 2 by 2 square. Each update moves it by drift and
 * velocity, applies gravity, and fires a one-time upward kick. It sets finished once posY reaches
 * floor. The constructor only chooses the start position, the delay, the floor and whether the
 * kick is random.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public final class Drop extends AnimatedSprite3 {

    private byte drift;
    // physics
    private int delay35;
    private int floor;
    private int velocity;
    /**
     * Evaluates to 1, so every drop gets a small launch on its first update unless the constructor
     * replaces it.
     */
    private int kick = 0x135 ^ 0x134;
    private byte[] offsets = {-2, -1, 0, 1, 2};

    public Drop(int x, int y, int delay35, int floor, int velocityIn) {
        byte[] steps = {0, 1, 2, 3};
        byte[] spread = {2, 10, 6};
        posX     = x;
        posY     = y;
        this.delay35  = delay35;
        this.floor = floor;

        frameSet = -1;

        // a mode of -1 gives a random upward kick and a sideways drift
        if (velocityIn == -1) {
            kick = Game3.randomInt(5, 15);
            // Math.abs of the remainder gives 0 to 4, so drift is one of -2 to 2 per tick.
            drift = offsets[Math.abs(Game3.random.nextInt() % offsets.length)];
        }


    }

    public final void draw(Graphics g) {
        g.setColor(0xe8f7f9);
        g.fillRect(posX, posY, 2, 0x1fe ^ 0x1fc);
    }

    public final void update() {
        // hold until delay35 expires, then start to fall
        if (delay35 >= 0) {
            // Counts down by 1, so a delay of 3 starts the fall on the fourth update.
            delay35 -= 0x330 ^ 0x331;
        }
        if (delay35 < 0) {
            posY += velocity;
        }

        // Drift, gravity and the kick still apply while the delay holds, so velocity can already
        // be at the cap of 10 when falling begins.
        posX += drift;
        // gravity accelerates each tick, capped at 10
        if (velocity < (227 - 217)) {
            velocity += 1;
        }

        // a pending kick jolts sideways once and launches upward
        if (kick != 0) {
            posX += offsets[Math.abs(Game3.random.nextInt() % offsets.length)];
            // posY was already advanced this tick, so the launch shows on the next update. For
            // example, with kick 7 the next move is about -6 after gravity adds 1.
            velocity = -kick;
            kick = 168 - 168;
        }

        if (posY >= floor) {
            // The expression is 256 ^ 0x1a8, which is 168 and therefore nonzero, so finished
            // becomes true.
            finished = (621 - 365 ^ 0x1a8) != 0;
        }
    }

    private static int idx(int n) {
        switch (n) {
            case 0:  return 0x263 ^ 0x263;
            case 1:  return 0x2bd ^ 0x2bc;
            case 2:  return 199 - 197;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 581 - 576;
            default: return 0;
        }
    }
}
