/*
 * Simulates a small falling particle. It waits out a delay, then falls with capped acceleration
 * and optional sideways drift, and marks itself finished at a floor line. The constructor fixes
 * the start, the delay and the floor, update advances one tick, and draw paints a 2x2 square.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;

public final class Drop extends AnimatedSprite6 {

    private int lifetime;
    private int floorY;
    private int velocity;
    /**
     * Evaluates to 1, so a drop built with any effect index other than -1 still gets a one-step
     * upward kick on its first update.
     */
    private int kick = 52 ^ 0x35;
    private byte[] jitterTable = new byte[] { -2, -1, 0, 1, 2 };
    private byte drift;

    public Drop(int x, int y, int lifeTicks, int floorY, int effectIndex) {
        this.posX = x;
        this.posY = y;
        this.lifetime = lifeTicks;
        this.floorY = floorY;
        this.animId = -1;
        switch (effectIndex) {
            default:
                break;

            // -1 starts the drop with an upward kick and a sideways drift
            case -1:
                this.kick = Game.randomRange(5, 15);
                // nextInt() % 5 lies in -4..4, so Math.abs always yields an index from 0 to 4.
                this.drift = jitterTable[Math.abs(Game.random.nextInt() % jitterTable.length)];
                break;

        }
    }

    public final void draw(Graphics g) {
        g.setColor(15267833);
        g.fillRect(this.posX, this.posY, 2, 2);
    }

    public final void update() {
        if (this.lifetime >= 0) {
            this.lifetime -= 1;
        }
        // With lifeTicks 0, the first update decrements to -1, so vertical movement starts on that
        // same tick.
        if (this.lifetime < 0) {
            this.posY += this.velocity;
        }
        this.posX += this.drift;
        // 19 ^ 29 is 15, which caps the fall speed at 15 per tick.
        if (this.velocity < (19 ^ 29)) {
            this.velocity += 1;
        }
        // Runs once and overrides the velocity just incremented, so after the first tick velocity
        // is -kick; kick is then zeroed (155 ^ 155).
        if (this.kick != 0) {
            this.posX += jitterTable[Math.abs(Game.random.nextInt() % jitterTable.length)];
            this.velocity = -this.kick;
            this.kick = 155 ^ 155;
        }
        if (this.posY >= this.floorY) {
            // The mask expression evaluates to 3, so finished becomes true.
            this.finished = ((52 ^ 67) & (48 ^ 51)) != 0;
        }
    }

}
