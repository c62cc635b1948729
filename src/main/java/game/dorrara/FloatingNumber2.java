/*
 * Runs a short-lived effect that steps a value through a 0 to 360 range and asks the display to
 * add effects at the actor's position. The constructor picks a random direction and a cycle limit
 * of 1 to 3. When a target is given, it also shows that target's damage as text and clears it.
 * update moves offset by 30 per call and currentOffset by speed, counts each wrap of currentOffset
 * as one cycle, and removes the object from EffectLayer.effectList once the limit is reached.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class FloatingNumber2
extends UiElement {
    /**
     * The position is copied from the actor at construction, so later moves of the actor do not
     * change it.
     */
    private int originX;
    private int originY;
    private int offset;
    private int currentOffset;
    private int cycles;
    private int speed;
    private int maxCycles;
    private boolean rising;
    private static String[] stringTable;

    static {
        Static.regClass(278);
        cinitclone();
    }

    public FloatingNumber2(Actor actor, Actor target, int speed) {
        this.originX = actor.idX;
        this.originY = actor.idY;
        this.speed = speed;
        // nextInt(2) gives 0 or 1, so each direction is equally likely; maxCycles comes out as 1,
        // 2 or 3.
        int direction = Game3.abs(Game3.random.nextInt(324 - 130 ^ 0xc0));
        this.maxCycles = Game3.abs(Game3.random.nextInt(356 - 353)) + (598 - 351 ^ 0xf6);
        this.rising = direction == 0 ? (629 - 132 ^ 0x1f0) != 0 : 630 - 630 != 0;
        // A rising run starts at 0 and counts up, and a falling run starts at 360 and counts down,
        // so both begin at an end of the range.
        this.offset = (this.rising ? 900 - 900 : 175 - 97 ^ 0x126);
        this.currentOffset = this.offset;
        if (target != null) {
            // The damage is read before resetDamage, so the text shows the value from before the
            // reset.
            int damage = target.damage;
            target.resetDamage();
            Item4.spawn(target.idX, target.idY + target.height - (505 - 495), 649 - 638);
            // Shows stringTable[0] followed by the damage number, 15 pixels above the bottom of
            // the target's box (idY + height - 15).
            Game3.display.showText(new StringBuffer(stringTable[338 - 270 ^ 0x36c ^ 0x328]).append(damage).toString(), 323 - 159 ^ 0xa4, target.idX, target.idY + target.height - (0x24c ^ 0x243), 463 - 37 ^ 0x1ab, 24 - 299 ^ 0x113);
        }
    }

    @Override
    public final void paint(Graphics graphics) {
    }

    public final void configure(int n, int n2, int n3, int n4, byte by, Actor actor, Actor actor2) {
    }

    public final void setStage(int stage) {
    }

    public final void update() {
        // offset moves 30 on every call, while currentOffset moves by speed only when it differs
        // from offset. With speed 30 both start at 0 and move in lockstep.
        if (this.rising) {
            this.offset += 868 - 838;
            if (this.offset > 569 - 209) {
                this.offset -= 938 - 578;
            }
            if (this.currentOffset != this.offset) {
                this.currentOffset += this.speed;
                // A wrap past 360 subtracts 360 and counts one cycle. Example with speed 30:
                // currentOffset reaches 360 on the twelfth call, and on the thirteenth 390 becomes
                // 30, so cycles becomes 1.
                if (this.currentOffset > 699 - 339) {
                    this.currentOffset -= 0x2c5 ^ 0x3ad;
                    this.cycles += 318 - 156 ^ 0xa3;
                }
            }
        } else {
            this.offset -= 0x1c1 ^ 0x1df;
            if (this.offset < 0) {
                this.offset += 395 - 128 ^ 0x63;
            }
            if (this.currentOffset != this.offset) {
                this.currentOffset -= this.speed;
                if (this.currentOffset < 0) {
                    this.currentOffset += 0x21f ^ 0x377;
                    this.cycles += 491 - 370 ^ 0x78;
                }
            }
        }
        // At the limit the object is removed only if the list still holds it, and cycles restarts
        // at 0.
        if (this.cycles >= this.maxCycles) {
            if (EffectLayer.effectList.contains(this)) {
                EffectLayer.effectList.removeElement(this);
            }
            this.cycles = 506 - 506;
        }
        // An effect is added only when currentOffset is a multiple of 30. With speed 15 rising
        // from 0, the values 15, 30, 45, 60 add one on every second call.
        if (this.currentOffset % (600 - 493 ^ 0x75) == 0) {
            Game3.display.addEffect(this.currentOffset, 289 - 14 ^ 0x119, null, null, 703 - 702, 165 - 165 != 0, 0x104 ^ 0x104, 453 - 453, this.originX, this.originY, (423 - 165 ^ 0x103) != 0);
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int normalizeIndex(int value) {
        switch (value) {
            case 1:
                return 913 - 427 ^ 0x1e7;
            case 2:
                return 0x2e5 ^ 0x2e7;
            case 3:
                return 335 - 163 ^ 0xaf;
            case 4:
                return 207 - 83 ^ 0x78;
            case 5:
                return 0x3d4 ^ 0x3d1;
            default:
                return 697 - 405 ^ 0x124;
        }
    }

    // Unmasks the data and splits it into length-prefixed strings stored from the given index on.
    private static void decode(String data, int key, String[] table, int start) {
        // The mask depends on the position modulo 7, combined with key. Each record is a length
        // char followed by that many chars, so unmasked 1,'x' stores "x" at table[start].
        char[] chars = data.toCharArray();
        for (int pos = 486 - 103 ^ 0x17f; pos < chars.length; pos++) {
            int mask;
            switch (pos % (304 - 297)) {
                case 0:
                    mask = 0x8b ^ 0xb282;
                    break;
                case 1:
                    mask = 0x301 ^ 0xcf28;
                    break;
                case 2:
                    mask = 13754 - 25;
                    break;
                case 3:
                    mask = 33660 - 388 ^ 0x192;
                    break;
                case 4:
                    mask = 36087 - 335 ^ 0x10d;
                    break;
                case 5:
                    mask = 16119 - 97 ^ 0x1b0;
                    break;
                default:
                    mask = 42006 - 211 ^ 0x10b;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 855 - 855;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            table[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Sizes the table for one entry and fills it from index 0, the only index the constructor
        // reads.
        stringTable = new String[(0x123 ^ 0x174) - (699 - 613)];
        decode("", 0xfa ^ 0x17c ^ (22838 - 114 ^ 0xc3), stringTable,
                1587 - 812 - (526 - 65) ^ (244 - 25 ^ 0x1e1));
        "".toCharArray()[761 - 756] ^= 30917 - 144;
        int i = (31368 - 497 ^ 0x1a0) << 584 - 568 | 0x1ee ^ 0x6d43;
    }

    public static void clears() {
    }
}
