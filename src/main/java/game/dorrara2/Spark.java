/*
 * A 2x2 particle that waits out a delay, then falls under a velocity that grows by 1 per update up
 * to 10. It drifts sideways by a fixed offset and is marked finished once its y reaches floor.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;

public final class Spark
        extends AnimEffect {


    private byte drift;
    private int floor;
    private int delay8;
    /**
     * Sideways offsets are -2, -1, 1 and 2. The abs of nextInt modulo 4 always picks a valid slot.
     */
    private byte offsets2[];
    private int velocity;
    private int kick;

    public Spark(int x, int y, int delay, int floor, int strike) {
        kick = 0x135 ^ 0x134;
        offsets2 = (new byte[]{
                (byte) (0x2e2 ^ 0xfffffd1c), (byte) (192 - 193), (byte) (399 - 92 ^ 0x132), (byte) (590 - 309 ^ 0x11b)
        });
        this.posX = x;
        this.posY = y;
        this.delay8 = delay;
        this.floor = floor;
        sequence = (short) (0xce ^ 0xffffff31);
        // A strike of -1 gives a random kick from randomInt(5, 15) and a random drift; otherwise
        // kick stays 1 and drift stays 0.
        if (strike == (0x17b ^ 0xfffffe84)) {
            kick = Game.randomInt(0x48 ^ 0x4d, 325 - 267 ^ 0x35);
            drift = offsets2[Math.abs(Game.random.nextInt() % offsets2.length)];
        }
    }

    @Override
    public final void render(Graphics g) {
        g.setColor(15268189 - 356);
        g.fillRect(posX, posY, 0x253 ^ 0x251, 0x202 ^ 0x200);
    }

    /*
     * update position
     */
    public final void update() {
        if (delay8 >= 0) {
            delay8 -= 0x313 ^ 0x312;
        }
        // Vertical motion starts only once the delay has dropped below zero, but drift and
        // velocity keep changing during the delay.
        if (delay8 < 0) {
            posY += velocity;
        }
        posX += drift;
        if (velocity < 161 - 151) {
            velocity += 663 - 662;
        }
        // On the first update the kick overrides velocity, so kick 7 sets it to -7 (upward), after
        // which it climbs by 1 per update. Clearing kick makes this happen only once.
        if (kick != 0) {
            posX += offsets2[Math.abs(Game.random.nextInt() % offsets2.length)];
            velocity = -kick;
            kick = 174 - 174;
        }
        if (posY >= floor) {
            finished = (293 - 131 ^ 0xa3) != 0;
        }
    }
}
