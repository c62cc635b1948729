/*
 * Drives a particle effect of six sprites scattered around (posX, posY). Each update advances
 * every particle's timer; when a timer reaches interval * 3 the particle respawns nearby with a
 * random timer and its respawn count rises. Once a particle has respawned four times, the effect
 * removes itself from EffectList.backEffects when fromPlayer is true, or from frontEffects
 * otherwise. draw picks each particle's frame from its timer and can add a marker animated by
 * phase.
 */
package h.dorrara;

import javax.microedition.lcdui.Graphics;

public class DialogItem extends Effect {

    private short[] xs;
    private short[] ys;
    private byte[] timers;
    private byte[] hits;

    public int imageIndex;
    private int interval;
    private int size;
    private int scale;
    private boolean showMarker;
    private boolean fromPlayer;

    private int phase = 0;

    public DialogItem(int posX, int posY, int imageIndex, int interval, int size, int scale,
                   boolean showMarker, boolean fromPlayer) {
        this.showMarker = showMarker;
        this.size = size;
        this.scale = scale;
        this.interval = interval;
        this.imageIndex = imageIndex;
        this.posX = posX;
        this.posY = posY;

        xs = new short[6];
        ys = new short[6];
        timers = new byte[6];
        hits = new byte[6];

        for (int i = 0; i < 6; i++) {
            // Starts each particle at posX - 20 plus a random amount, and at or below posY; random
            // start timers keep the six out of step.
            xs[i] = (short)(posX - 10 + Resources.randomBelow(20) - 10);
            ys[i] = (short)(posY + Resources.randomBelow(20));
            timers[i] = (byte) Resources.randomBelow(6);
        }

        this.fromPlayer = fromPlayer;
    }

    public final void update() {
        for (int i = 0; i < xs.length; i++) {
            timers[i] = (byte)(timers[i] + 1);
            // With interval 2, a particle respawns once its timer reaches 6.
            if (timers[i] >= interval * 3) {
                // respawn the particle near the origin
                xs[i] = (short)(posX + Resources.randomBelow(30) - 15);
                ys[i] = (short)(posY + Resources.randomBelow(14) + 3);
                timers[i] = (byte) Resources.randomBelow(6);
                hits[i] = (byte)(hits[i] + 1);
                // The fourth respawn of any one particle ends the effect; the loop still finishes
                // the remaining particles on that update.
                if (hits[i] > 3) {
                    if (!fromPlayer) {
                        EffectList.frontEffects.removeElement(this);
                    } else {
                        EffectList.backEffects.removeElement(this);
                    }
                }
            }
        }

        phase += 1;
        if (phase >= 6) {
            phase = 0;
        }
    }

    public void draw(Graphics g) {
        for (int i = 0; i < 6; i++) {
            // The frame offset is timers[i] / 3 * scale; a timer of 7 with scale 10 gives 20.
            Resources.drawProgressBar(g, imageIndex, 0,
                    timers[i] / 3 * scale, size, scale,
                    xs[i], ys[i], 33);
        }
        if (showMarker) {
            // phase / 2 * 38 steps 0, 38, 76 as phase runs through 0 to 5, so each marker frame
            // lasts two updates.
            Resources.drawProgressBar(g, 13, 0,
                    phase / 2 * 38, 58, 38,
                    posX, posY - 3, 3);
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int lookupDelay(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
