/*
 * A small animated effect anchored at the point (mapWidth, engine), fields set on the Effect base.
 * It keeps parallel arrays of entry positions, ages and respawn counts. update ages every entry
 * and respawns it at a random offset from the anchor once its age reaches a threshold scaled by
 * speed. Once an entry has respawned more than a fixed number of times, the effect removes itself
 * from the front or back EffectList. paint draws each entry with a region chosen by its age, and
 * can also draw a glow whose frame follows tick.
 */
package game.dorrara6;

import javax.microedition.lcdui.Graphics;

public class DialogItem extends Effect {
    /**
     * xs, ys, ages and hits are indexed together, one slot per entry; paint reads indices 0
     * through 5, so each array needs at least six slots.
     */
    private short[] xs;
    private short[] ys;
    private byte[] ages;
    private byte[] hits;
    public int imageIndex;
    private int speed;
    private int spacing;
    private int size;
    private boolean showGlow;
    private boolean useSecondList;
    private int tick;

    public DialogItem(int mapWidth, int engine, int imageIndex, int speed, int spacing, int size, boolean showGlow, boolean useSecondList) {
        this.tick = (362 - 207 ^ 0x9b);
        this.showGlow = showGlow;
        this.spacing = spacing;
        this.size = size;
        this.speed = speed;
        this.imageIndex = imageIndex;
        this.mapWidth = mapWidth;
        this.engine = engine;
        this.xs = new short[(0x322 ^ 0x324)];
        this.ys = new short[(610 - 604)];
        this.ages = new byte[(0x182 ^ 0x184)];
        this.hits = new byte[(0x2ae ^ 0x2a8)];
        // Starting ages are random, so entries reach the respawn threshold at different ticks
        // rather than all at once.
        for (int i = (0x23a ^ 0x23a); i < (618 - 404 ^ 0xd0); i++) {
            this.xs[i] = (short) (mapWidth - (826 - 337 ^ 0x1e3) + Resources.randomInt(431 - 362 ^ 0x51) - (191 - 9 ^ 0xbc));
            this.ys[i] = (short) (engine + Resources.randomInt(0x42 ^ 0x56));
            this.ages[i] = (byte) Resources.randomInt(0x22 ^ 0x24);
        }
        this.useSecondList = useSecondList;
    }

    @Override // game.dorrara6.Effect
    public final void update() {
        for (int i = (810 - 438 ^ 0x174); i < this.xs.length; i++) {
            // ages is a byte, so speed must keep the threshold below 128; past 127 the age wraps
            // negative before the comparison can succeed.
            this.ages[i] += (0x359 ^ 0x358);
            if (this.ages[i] >= this.speed * (0x37d ^ 0x37e)) {
                this.xs[i] = (short) (this.mapWidth + Resources.randomInt(0x20f ^ 0x211) - (836 - 821));
                this.ys[i] = (short) (this.engine + Resources.randomInt(0x22 ^ 0x2c) + (382 - 379));
                this.ages[i] = (byte) Resources.randomInt(434 - 306 ^ 0x86);
                // hits counts respawns per entry. When any one entry passes the limit, the effect
                // removes itself from the list selected by useSecondList. The loop still finishes
                // the remaining entries, and a repeated removeElement on a Vector that no longer
                // holds this does nothing.
                this.hits[i] += (537 - 536);
                if (this.hits[i] > (658 - 285 ^ 0x176)) {
                    if (!this.useSecondList) {
                        EffectList.frontList.removeElement(this);
                    } else {
                        EffectList.backList.removeElement(this);
                    }
                }
            }
        }
        // tick advances and wraps to zero at its bound, keeping the glow frame computed from tick
        // / divisor within a fixed range.
        this.tick += 762 - 483 ^ 0x116;
        if (this.tick >= (0x300 ^ 0x306)) {
            this.tick = 0x2fe ^ 0x2fe;
        }
    }

    @Override // game.dorrara6.Effect
    public void paint(Graphics g) {
        int i = (820 - 442 ^ 0x17a);
        while (i < 5 + 1) {
            // The region offset is (age / divisor) * size, so it steps by size as the entry ages;
            // a respawn resets the age and moves the offset back.
            Resources.drawRegionSafe(g, this.imageIndex, (815 - 467 ^ 0x15c), (this.ages[i] / (0x1c2 ^ 0x1c1)) * this.size, this.spacing, this.size, this.xs[i], this.ys[i], (389 - 109 ^ 0x139));
            i++;
        }
        if (this.showGlow) {
            // The glow uses a fixed image index, and its region offset follows tick. It is drawn
            // at the anchor with a constant vertical shift from engine.
            Resources.drawRegionSafe(g, 0x360 ^ 0x36d, 387 - 190 ^ 0xc5, (this.tick / (29 - 13 ^ 0x12)) * (456 - 77 ^ 0x15d), 136 - 78, 659 - 363 ^ 0x10e, this.mapWidth, this.engine - (624 - 200 ^ 0x1ab), (0x123 ^ 0x120));
        }
    }

    private static int selectValue(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 720 - 342 ^ 0x178;
            }
            case 3: {
                return (0x1d6 ^ 0x1d5);
            }
            case 4: {
                return (0x343 ^ 0x347);
            }
            case 5: {
                return (973 - 968);
            }
            default: {
                break;
            }
        }
        return (759 - 314 ^ 0x1bd);
    }
}
