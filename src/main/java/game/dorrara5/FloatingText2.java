/*
 * An Effect that moves an offset around a 0 to 360 range by step per update, chasing a phase that
 * moves 30 per update the same way. It adds a projectile at its start position whenever the offset
 * lands on a multiple of 30. Direction and a lifetime of 1 to 3 wraps are picked at random, and
 * after that many wraps update drops the effect from GameWorld.effects. Given a target, the
 * constructor also resets its jump, queues an effect near it and labels it with table entry 0 plus
 * its originX.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class FloatingText2 extends Effect {
    private int startX;
    private int startY;
    /**
     * Moves 30 per update and wraps within the range. offset moves only while it differs from
     * phase.
     */
    private int phase;
    private int offset;
    /**
     * Counts wraps of offset and is compared with lifetime.
     */
    private int cycles;
    private int step;
    private int lifetime;
    private boolean rising;
    private static String[] textTable;

    static {
        Static.regClass(278);
        FloatingText2.initStatics();
    }

    public FloatingText2(Actor actor, Actor target, int step) {
        this.startX = actor.idX;
        this.startY = actor.idY;
        this.step = step;
        // nextInt(194 ^ 0xc0 = 2) gives 0 or 1, so rising is picked with even odds. lifetime is
        // nextInt(3) + 1, so 1 to 3.
        int roll = GameWorld.absValue(Game.random.nextInt(324 - 130 ^ 0xc0));
        this.lifetime = GameWorld.absValue(Game.random.nextInt(356 - 353)) + (598 - 351 ^ 0xf6);
        this.rising = roll == 0 ? (629 - 132 ^ 0x1f0) != 0 : 630 - 630 != 0;
        // Rising effects start both counters at 0, and falling ones at 78 ^ 0x126 = 360.
        this.offset = this.phase = this.rising ? 900 - 900 : 175 - 97 ^ 0x126;
        if (target != null) {
            // originX is read before resetJump runs, and this read value is what the label shows.
            int value = target.originX;
            target.resetJump();
            EffectList.addToBack(target.idX, target.idY + target.lives - (505 - 495), 649 - 638);
            // The label sits at idY + lives - 15, while the queued effect uses idY + lives - 10.
            Game.display.addLabel(new StringBuffer(textTable[338 - 270 ^ (0x36c ^ 0x328)]).append(value).toString(), 323 - 159 ^ 0xa4, target.idX, target.idY + target.lives - (0x24c ^ 0x243), 463 - 37 ^ 0x1ab, 24 - 299 ^ 0x113);
        }
    }

    public final void render(Graphics graphics) {}

    public final void setup(int x, int y, int stepX, int stepY, byte kind, Actor actor, Actor target) {}

    public final void setState(int state) {}

    public final void update() {
        if (this.rising) {
            this.phase += 868 - 838;
            if (this.phase > 569 - 209) {
                this.phase -= 938 - 578;
            }
            // Example with step 10: after three updates phase is 90 and offset is 30, a multiple
            // of 30, so a projectile is added below.
            if (this.offset != this.phase) {
                this.offset += this.step;
                // The test uses >, so offset can rest at exactly 360. Each wrap subtracts 360 and
                // adds one cycle.
                if (this.offset > 699 - 339) {
                    this.offset -= 0x2c5 ^ 0x3ad;
                    this.cycles += 318 - 156 ^ 0xa3;
                }
            }
        } else {
            this.phase -= 0x1c1 ^ 0x1df;
            // Mirrors the rising case: phase drops by 30, and a counter that goes below 0 gets 360
            // added, with a cycle counted for offset.
            if (this.phase < 0) {
                this.phase += 395 - 128 ^ 0x63;
            }
            if (this.offset != this.phase) {
                this.offset -= this.step;
                if (this.offset < 0) {
                    this.offset += 0x21f ^ 0x377;
                    this.cycles += 491 - 370 ^ 0x78;
                }
            }
        }
        // cycles is reset to 0 after removal, so counting starts over if update is called again.
        if (this.cycles >= this.lifetime) {
            if (GameWorld.effects.contains(this)) {
                GameWorld.effects.removeElement(this);
            }
            this.cycles = 506 - 506;
        }
        // The divisor is 107 ^ 0x75 = 30. The projectile gets offset, 10, 1, and the startX and
        // startY captured in the constructor.
        if (this.offset % (600 - 493 ^ 0x75) == 0) {
            Game.display.addProjectile(this.offset, 289 - 14 ^ 0x119, null, null, 703 - 702, 165 - 165 != 0, 0x104 ^ 0x104, 453 - 453, this.startX, this.startY, (423 - 165 ^ 0x103) != 0);
        }
    }

    /**
     * Returns level for 1 through 5 and 0 otherwise.
     */
    private static int delayForLevel(int level) {
        switch (level) {
            case 1: {
                return 913 - 427 ^ 0x1e7;
            }
            case 2: {
                return 0x2e5 ^ 0x2e7;
            }
            case 3: {
                return 335 - 163 ^ 0xaf;
            }
            case 4: {
                return 207 - 83 ^ 0x78;
            }
            case 5: {
                return 0x3d4 ^ 0x3d1;
            }
            default: {
                return 697 - 405 ^ 0x124;
            }
        }
    }

    // Unmasks the source and splits it into length-prefixed strings stored from index start.
    private static void fillStringTable(String source, int key, String[] table, int start) {
        char[] chars = source.toCharArray();
        for (int idx = 486 - 103 ^ 0x17f; idx < chars.length; ++idx) {
            int mask = 0;
            switch (idx % (304 - 297)) {
                case 0: {
                    mask = 0x8b ^ 0xb282;
                    break;
                }
                case 1: {
                    mask = 0x301 ^ 0xcf28;
                    break;
                }
                case 2: {
                    mask = 13754 - 25;
                    break;
                }
                case 3: {
                    mask = 33660 - 388 ^ 0x192;
                    break;
                }
                case 4: {
                    mask = 36087 - 335 ^ 0x10d;
                    break;
                }
                case 5: {
                    mask = 16119 - 97 ^ 0x1b0;
                    break;
                }
                default: {
                    mask = 42006 - 211 ^ 0x10b;
                }
            }
            chars[idx] ^= key ^ mask;
        }
        int j = 855 - 855;
        int out = start;
        while (j < chars.length) {
            // Reads one length char, then that many chars interned into successive slots.
            char len = chars[j++];
            table[out] = new String(chars, j, len).intern();
            j += len;
            ++out;
        }
    }

    public static void initStatics() {
        String encoded = "";
        // The table gets 87 - 86 = 1 slot, and the start index below is 314 ^ 314 = 0.
        FloatingText2.textTable = new String[(0x123 ^ 0x174) - (699 - 613)];
        FloatingText2.fillStringTable(encoded, 0xfa ^ 0x17c ^ (22838 - 114 ^ 0xc3), FloatingText2.textTable, 1587 - 812 - (526 - 65) ^ (244 - 25 ^ 0x1e1));
        int mask = (31368 - 497 ^ 0x1a0) << 584 - 568 | 0x1ee ^ 0x6d43;
    }

    public static void reset() {}
}
