/*
 * A short-lived particle effect: six particles scatter near a point, age every update and are
 * drawn with an animation row chosen by their age. A particle that reaches lifetime * 3 respawns
 * near the origin. Once any particle has respawned more than three times, the effect removes
 * itself from EffectList.backList if displayList is true, or from frontList otherwise. An optional
 * looping cursor animation is drawn at the origin as well.
 */
package game.dorrara5;

import javax.microedition.lcdui.Graphics;

public class ParticleSystem extends AnimatedSprite5 {
    private short[] particleX;
    private short[] particleY;
    private byte[] particleAge;
    /**
     * Respawn count per particle, which drives the removal.
     */
    private byte[] particleCycles;
    public int imageIndex;
    private int lifetime;
    private int frameWidth;
    private int frameHeight;
    private boolean cursor;
    private boolean displayList;
    /**
     * Runs 0 to 5; draw uses cursorFrame / 2, so each of the three cursor frames shows for two
     * updates.
     */
    private int cursorFrame = 0;

    public ParticleSystem(int x, int y, int imageIndex, int lifetime, int frameWidth, int frameHeight, boolean cursor, boolean displayList) {
        this.cursor = cursor;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.lifetime = lifetime;
        this.imageIndex = imageIndex;
        this.posX = x;
        this.posY = y;
        this.particleX = new short[6];
        this.particleY = new short[6];
        this.particleAge = new byte[6];
        this.particleCycles = new byte[6];

        for (int index = 0; index < this.particleX.length; index++) {
            // The start position is x shifted by randomBelow(20) - 20, and y shifted down by
            // randomBelow(20).
            this.particleX[index] = (short) (x - 10 + Resources.randomBelow(20) - 10);
            this.particleY[index] = (short) (y + Resources.randomBelow(20));
            // A random starting age staggers the particles so they do not animate in step.
            this.particleAge[index] = (byte) Resources.randomBelow(6);
        }

        this.displayList = displayList;
    }

    @Override
    public final void update() {
        for (int index = 0; index < this.particleX.length; index++) {
            this.particleAge[index] += 1;
            // With lifetime 2, a particle respawns when its age reaches 6, after showing frame
            // rows 0 and 1.
            if (this.particleAge[index] >= this.lifetime * 3) {
                // Respawn the particle near the origin; the effect removes itself once a particle has respawned more than three times
                this.particleX[index] = (short) (this.posX + Resources.randomBelow(30) - 15);
                this.particleY[index] = (short) (this.posY + Resources.randomBelow(14) + 3);
                this.particleAge[index] = (byte) Resources.randomBelow(6);
                this.particleCycles[index] += 1;
                if (this.particleCycles[index] > 3) {
                    if (!this.displayList) {
                        EffectList.frontList.removeElement(this);
                    } else {
                        EffectList.backList.removeElement(this);
                    }
                }
            }
        }

        this.cursorFrame += 1;
        if (this.cursorFrame >= 6) {
            this.cursorFrame = 0;
        }
    }

    @Override
    public void draw(Graphics graphics) {
        for (int index = 0; index < 6; index++) {
            // The frame row is age / 3, for example age 7 with frameHeight 16 gives source y 32.
            Resources.drawRegionImage(graphics, this.imageIndex, 0, this.particleAge[index] / 3 * this.frameHeight, this.frameWidth, this.frameHeight,
                    this.particleX[index], this.particleY[index], 33);
        }

        if (this.cursor) {
            // Image 13 holds 58 by 38 cursor frames stacked vertically, and anchor 3 (HCENTER |
            // VCENTER) centres them 3 pixels above the origin.
            Resources.drawRegionImage(
                    graphics, 13, 0, this.cursorFrame / 2 * 38, 58, 38, this.posX, this.posY - 3, 3
            );
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int frameStepFor(int value) {
        switch (value) {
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
