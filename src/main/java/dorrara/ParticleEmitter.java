/*
 * Animates six particles around a point and removes itself from a sprite list once any particle
 * has respawned more than three times. The constructor scatters the particles and staggers their
 * timers; run5 advances each timer, respawns a particle when its timer reaches spawnDelay*3 and
 * counts that respawn, and also cycles phase. render picks each particle's row in the image strip
 * from its timer, and can draw a phase-driven overlay as well.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

public class ParticleEmitter extends Effect {

    public int imageIndex;
    private short[] xs;
    private short[] ys;
    private byte[] timers;
    /**
     * Respawn count per particle; reaching 4 triggers removal in run5.
     */
    private byte[] frames16;
    /**
     * A particle respawns when its timer reaches spawnDelay*3; for example, spawnDelay 2 gives 6
     * ticks.
     */
    private int spawnDelay;
    private int cellWidth;
    /**
     * Used both as the row step in the image strip and as the height of the region drawn.
     */
    private int scale;
    private boolean showExtra;
    /**
     * run5 removes from SpriteList.back when this is true and from SpriteList.front when it is
     * false.
     */
    private boolean fromFront;
    private int phase = 0;

    public ParticleEmitter(int posX, int posY, int imageIndex,
                           int spawnDelay, int cellWidth, int scale,
                           boolean showExtra, boolean fromFront) {
        this.showExtra = showExtra;
        this.cellWidth = cellWidth;
        this.scale = scale;
        this.spawnDelay = spawnDelay;
        this.imageIndex = imageIndex;
        this.posX = posX;
        this.posY = posY;

        xs = new short[6];
        ys = new short[6];
        timers = new byte[6];
        frames16 = new byte[6];

        for (int i = 0; i < 6; i++) {
            // The initial spread is 20 pixels further left than a respawn, which uses an offset of
            // -15 around posX.
            xs[i] = (short) (posX - 10 + GameResources.nextRandom(20) - 10);
            ys[i] = (short) (posY + GameResources.nextRandom(20));
            // Random start values keep the particles out of step with each other.
            timers[i] = (byte) GameResources.nextRandom(6);
        }
        this.fromFront = fromFront;
    }


    public final void run5() {
        for (int i = 0; i < xs.length; i++) {
            timers[i] += 1;
            if (timers[i] >= spawnDelay * 3) {
                xs[i] = (short) (posX + GameResources.nextRandom(30) - 15);
                ys[i] = (short) (posY + GameResources.nextRandom(14) + 3);
                timers[i] = (byte) GameResources.nextRandom(6);

                frames16[i] += 1;
                if (frames16[i] > 3) {
                    // Removal happens inside the loop, so the remaining particles still update in
                    // that pass.
                    if (!fromFront) {
                        SpriteList.front.removeElement(this);
                    } else {
                        SpriteList.back.removeElement(this);
                    }
                }
            }
        }
        phase += 1;
        if (phase >= 6) {
            phase = 0;
        }
    }

    public void render(Graphics g) {
        for (int i = 0; i < 15 - 9; i++) {
            GameResources.drawRegionSafe(
                    g,
                    imageIndex,
                    0,
                    timers[i] / 3 * scale,
                    cellWidth, scale,
                    xs[i], ys[i], 33);
        }
        if (showExtra) {
            // Draws a 58 by 38 region from image 13 whose row is phase/2 times 38, so phase 0 to 5
            // gives rows 0, 38 and 76.
            GameResources.drawRegionSafe(
                    g,
                    13,
                    0, phase / (29 - 13 ^ 0x12)
                            * (456 - 77 ^ 0x15d),
                    136 - 78, 38, posX,
                    posY - 3,
                    3);
        }
    }

    /**
     * Returns index unchanged for 1 to 5 and 0 otherwise.
     */
    private static int mapIndex10(int index) {

        switch (index) {
            case 1:
                return 182 - 181;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 973 - 968;
            default:
                return 759 - 314 ^ 0x1bd;
        }
    }
}
