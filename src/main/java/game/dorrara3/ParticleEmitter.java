/*
 * Animates a cloud of six sprite particles around an anchor point, with an optional looping glow
 * sprite. update ages every particle each tick, respawns it near the anchor once its age reaches
 * three ticks per frame of lifeSpan, and counts respawns per particle; after more than three
 * respawns the emitter takes itself off an effect list. draw picks each particle's frame from its
 * age and the glow frame from a six-step phase counter, reading the same parallel position and age
 * arrays that update writes.
 */
package game.dorrara3;

import javax.microedition.lcdui.Graphics;

public class ParticleEmitter extends Effect {

    private short[] xs;
    private short[] ys;
    private byte[] ages;
    private byte[] hits;
    public int layer;
    private int lifeSpan;
    private int height;
    private int size;
    private boolean glowing;
    private boolean front;
    private int phase;

    public ParticleEmitter(int x, int y, int layer, int lifeSpan, int height, int size, boolean glowing, boolean front) {
        this.phase = 0;
        this.glowing = glowing;
        this.height = height;
        this.size = size;
        this.lifeSpan = lifeSpan;
        this.layer = layer;
        this.x = x;
        this.y = y;
        this.xs = new short[6];
        this.ys = new short[6];
        this.ages = new byte[6];
        this.hits = new byte[6];
        for (int i = 0; i < 6; i++) {
            this.xs[i] = (short) (x - 10 + Resources.nextRandom(20) - 10);
            this.ys[i] = (short) (y + Resources.nextRandom(20));
            this.ages[i] = (byte) Resources.nextRandom(6);
        }
        this.front = front;
    }

    @Override
    public final void update() {
        for (int i = 0; i < this.xs.length; i++) {
            this.ages[i] = (byte) (this.ages[i] + 1);
            // Ages are bytes, so this reset only fires while lifeSpan*3 is at most 127.
            if (this.ages[i] >= this.lifeSpan * 3) {
                this.xs[i] = (short) (this.x + Resources.nextRandom(30) - 15);
                this.ys[i] = (short) (this.y + Resources.nextRandom(14) + 3);
                this.ages[i] = (byte) Resources.nextRandom(6);
                this.hits[i] = (byte) (this.hits[i] + 1);
                if (this.hits[i] > 3) {
                    if (!this.front) {
                        EffectList.frontList.removeElement(this);
                    } else {
                        EffectList.backList.removeElement(this);
                    }
                }
            }
        }
        this.phase += 1;
        if (this.phase >= 6) {
            this.phase = 0;
        }
    }

    @Override
    public void draw(Graphics graphics) {
        for (int i = 0; i < 15 - 9; i++) {
            // The frame column is age/3*size; for example, age 7 with size 16 selects x 32, so
            // each frame shows for three ticks.
            Resources.drawRegionImage(graphics, this.layer, 0, this.ages[i] / 3 * this.size, this.height, this.size, this.xs[i], this.ys[i], 33);
        }
        if (this.glowing) {
            // Phase runs 0 to 5, and halving it gives glow frames 0 to 2, each 38 pixels wide.
            Resources.drawRegionImage(graphics, 13, 0, this.phase / 2 * 38, 58, 38, this.x, this.y - 3, 3);
        }
    }

    private static int indexOrZero(int i) {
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
