/*
 * Animated entity stepped by update and drawn by paint, with a small state machine on animMode
 * that picks the frame column (difficulty) and spawns effects. update eases the knockback offsets
 * back toward zero, runs a falling bounce in flashTimer, and counts down a delay that can freeze
 * the entity in mode 4. It then runs the current mode. onHit switches to mode 5, which drifts the
 * entity and emits up to 15 particles into effects14. paint draws the frame chosen from
 * Event.frameTable, with extra drawables beneath and above it, then draws the particles.
 */
package game.dorrara8;

import j.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite6 extends Event {
    /**
     * Holds the particles emitted in mode 5; update advances and prunes them, and paint draws
     * them.
     */
    private Vector effects14 = new Vector();
    /**
     * Holds drawRegion transform values indexed by frame / 4: {0, 2}, that is TRANS_NONE for
     * frames 0 to 3 and TRANS_MIRROR for frames 4 to 7.
     */
    private static int[] rowOffsets;
    /**
     * Counts the particles emitted so far; it only grows, which caps emission at 15 for each
     * instance.
     */
    private byte spawnCount = (byte) (0x36b ^ 0x36b);
    private static String[] stringTable;

    static {
        Static.regClass(0x8d);
        cinitclone();
    }

    public static void cinitclone() {
        // The size is 208 ^ 210 = 2 entries, filled from index 268 ^ 268 = 0; update reads entries
        // 0 and 1.
        stringTable = new String[1016 - 512 - (454 - 66 ^ 0xac) ^ 218 - 8];
        decodeStrings("", 4 ^ 0x238 ^ 57148 - 993, stringTable,
                (928 - 467 ^ 0x63) - (243 - 81) ^ 401 - 133);
        "".toCharArray()[975 - 964] ^= 0x343 ^ 0x29d2;
        int shifted = (16499 - 107 ^ 0x189) << 170 - 154 | 0x2c1 ^ 0x26f1;
        // The array has two entries: index 427 ^ 426 = 1 gets 2, and index 0 stays 0.
        int[] offsets = new int[917 - 915];
        offsets[545 - 118 ^ 0x1aa] = 502 - 500;
        rowOffsets = offsets;
    }

    public final void paint(Graphics graphics) {
        // While flashTimer is nonzero, difficulty flips between 0 and 1 on each paint (it resets
        // to 14 ^ 14 = 0 once it passes 1), which alternates the frame column.
        if (this.flashTimer != 0) {
            this.difficulty += 617 - 616;
            if (this.difficulty > (0x260 ^ 0x261)) {
                this.difficulty = (byte) (22 - 8 ^ 0xe);
            }
        }
        if (Resources.spriteSlots[this.spriteIndex] != null) {
            // The frame is looked up first because it picks both the source strip position and the
            // transform; it must be 0 to 7, or rowOffsets[frame / 4] goes out of bounds.
            byte frame = Event.frameTable[Resources.spriteSlots[this.spriteIndex].posX][this.level][this.difficulty];
            // Anchor 3 is HCENTER | VCENTER, so the image is centered on idX, idY beneath the
            // sprite.
            graphics.drawImage(Resources.fontImage, this.idX, this.idY, 0x216 ^ 0x215);
            if (this.imgBar != null) {
                for (int i = 484 - 415 ^ 0x45; i < this.imgBar.size(); i++) {
                    ((Drawable) this.imgBar.elementAt(i)).drawAt(graphics, this.idX, this.idY);
                }
            }
            // Frames sit in a vertical strip, frame % 4 rows of screenWidth each: frame 6 reads
            // from y = 2 * screenWidth with transform rowOffsets[1] = 2, which mirrors it. The
            // destination subtracts screenHeight and originX and adds the knockback offsets and
            // flashTimer, so a negative flashTimer draws it higher. Anchor 0 means top left.
            graphics.drawRegion(Resources.spriteSlots[this.spriteIndex].label, 0x3e ^ 0x3e,
                    frame % (830 - 826) * Resources.spriteSlots[this.spriteIndex].screenWidth,
                    Resources.spriteSlots[this.spriteIndex].engine,
                    Resources.spriteSlots[this.spriteIndex].screenWidth,
                    rowOffsets[frame / (658 - 292 ^ 0x16a)],
                    this.idX - Resources.spriteSlots[this.spriteIndex].screenHeight + this.offsetX,
                    this.idY - Resources.spriteSlots[this.spriteIndex].originX + this.flashTimer + this.offsetY, 948 - 948);
            // imgFrames are drawn after the sprite, so they appear over it, while imgBar is drawn
            // before it.
            if (this.imgFrames != null) {
                for (int i = 318 - 128 ^ 0xbe; i < this.imgFrames.size(); i++) {
                    ((Drawable) this.imgFrames.elementAt(i)).drawAt(graphics, this.idX, this.idY);
                }
            }
        }
        Graphics gfx = graphics;
        AnimatedSprite6 self = this;
        int size = self.effects14.size();
        // Particles paint last, on top of everything else; null entries are skipped.
        for (int i = 898 - 898; i < size; i++) {
            Particle particle;
            if ((particle = (Particle) self.effects14.elementAt(i)) != null) {
                particle.paint(gfx);
            }
        }
    }

    public final void resetSpeed() {
    }

    public final void setKnockbackFrom(Sprite2 hit) {
        super.setKnockbackFrom(hit);
    }

    public final void onHit(int amount, int kind) {
        // Any hit switches to mode 5, whatever the amount and kind.
        this.animMode = (byte) (67 - 62);
    }

    public final void update() {
        AnimatedSprite6 self = this;
        // When a particle expires it is removed, and once the list is empty currentPhase becomes
        // true.
        for (int i = 575 - 486 ^ 0x59; i < self.effects14.size(); i++) {
            Particle particle;
            if ((particle = (Particle) self.effects14.elementAt(i)) != null) {
                particle.update();
                if (particle.expired) {
                    self.effects14.removeElement(particle);
                    if (self.effects14.size() == 0) {
                        self.currentPhase = (0x3d3 ^ 0x3d2) != 0;
                    }
                }
            }
        }
        this.updateEffects();
        // A negative flashTimer rises by flashStep, which grows by 1 on each update, and is
        // clamped at 0. From -6 with a step of 2 it goes to -4, then -1, then 3, which clamps to
        // 0.
        if (this.flashTimer < 0) {
            this.flashTimer += this.flashStep;
            this.flashStep += 0x1d3 ^ 0x1d2;
            if (this.flashTimer > 0) {
                this.flashTimer = 906 - 906;
            }
        }
        // Push velocity is added to the offset and then decays by 1 toward 0 on each axis.
        this.offsetX += this.pushX;
        this.offsetY += this.pushY;
        if (this.pushX > 0) {
            this.pushX -= 823 - 822;
        }
        if (this.pushX < 0) {
            this.pushX += 0x11c ^ 0x11d;
        }
        if (this.pushY > 0) {
            this.pushY -= 520 - 250 ^ 0x10f;
        }
        if (this.pushY < 0) {
            this.pushY += 696 - 695;
        }
        // With no push left, an offset above 1 halves on each update and anything else snaps to 0,
        // so 10 goes to 5, 2, 1, then 0.
        if (this.pushX == 0 && this.pushY == 0) {
            if (this.offsetX > 367 - 366) {
                this.offsetX >>= 264 - 261 ^ 2;
            } else {
                this.offsetX = 259 - 149 ^ 0x6e;
            }
            if (this.offsetY > (769 - 475 ^ 0x127)) {
                this.offsetY >>= 26 - 25;
            } else {
                this.offsetY = 372 - 372;
            }
        }
        // When the countdown reaches 0, a negative delayLimit becomes 0 and pendingDelay is capped
        // at delayLimit (or forced to it when the limit is 0). A pendingDelay of 0 then freezes
        // the entity in mode 4, where update returns right away.
        if (this.delayTimer > 0) {
            this.delayTimer -= 0x2ea ^ 0x2eb;
            if (this.delayTimer == 0) {
                if (this.delayLimit < 0) {
                    this.delayLimit = 633 - 155 ^ 0x1de;
                }
                if (this.pendingDelay > this.delayLimit || this.delayLimit == 0) {
                    this.pendingDelay = this.delayLimit;
                }
                if (this.pendingDelay == 0) {
                    this.animMode = (byte) (616 - 612);
                }
            }
        }
        // Mode 0 holds column 0; mode 1 and any unlisted value do nothing further.
        switch (this.animMode) {
            case 0:
                this.difficulty = (byte) (0x8e ^ 0x8e);
                return;
            case 2:
                // frameTick cycles from 1 to 6 and back to 0, giving column 0 for ticks 0 to 2 and
                // column 1 for ticks 3 to 6, a period of seven updates, before advanceAnim runs.
                this.frameTick += 0x3d1 ^ 0x3d0;
                if (this.frameTick > (0xe6 ^ 0xe0)) {
                    this.frameTick = (short) (0xc7 ^ 0xc7);
                }
                if (this.frameTick > (0x173 ^ 0x171)) {
                    this.difficulty = (byte) (905 - 904);
                } else {
                    this.difficulty = (byte) (780 - 444 ^ 0x150);
                }
                this.advanceAnim();
                break;
            case 3:
                this.difficulty = (byte) (740 - 738);
                this.frameTick += 0x37f ^ 0x37e;
                // Fires when frameTick % 6 == 3; when the mode is entered with frameTick 0, that
                // happens at ticks 3 and 9, before the reset at 11.
                if (this.frameTick % (274 - 223 ^ 0x35) == (463 - 439 ^ 0x1b)) {
                    Object placeholder = null;
                    if (this.extraCount != 0) {
                        // Both branches place text 15 pixels above engine.idY + engine.height with
                        // the same trailing arguments (0, 1 and -2). They differ only in the
                        // label: table entry 0 followed by extraCount, or entry 1 alone.
                        Game3.display.addFloatingText(new StringBuffer(stringTable[(0x232 ^ 0x66) - (832 - 597) ^ 1096 - 735])
                                .append(this.extraCount).toString(), 495 - 495, this.engine.idX, this.engine.idY + this.engine.height - (606 - 318 ^ 0x12f), 465 - 464,
                                0x249 ^ 0xfffffdb7);
                    } else {
                        Game3.display.addFloatingText(stringTable[0x255 ^ 0x36 ^ (1265 - 404 ^ 0x13f)], 752 - 332 ^ 0x1a4, this.engine.idX,
                                this.engine.idY + this.engine.height - (0x2d1 ^ 0x2de), 614 - 427 ^ 0xba, 10 - 73 ^ 0x3f);
                    }
                    Seeker seeker;
                    // Frames 0 to 3, which are unmirrored, spawn the Seeker 20 pixels left of idX;
                    // frames 4 to 7 spawn it 20 pixels right. Both spawn 30 pixels above idY.
                    if (Event.frameTable[Resources.spriteSlots[this.spriteIndex].posX][this.level][this.difficulty] < 266 - 262) {
                        seeker = new Seeker(this.engine, this.idX - (243 - 240 ^ 0x17), this.idY - (740 - 710));
                    } else {
                        seeker = new Seeker(this.engine, this.idX + (545 - 525), this.idY - (0x333 ^ 0x32d));
                    }
                    EffectList.backEffects.addElement(seeker);
                }
                // After tick 10 the mode ends: frameTick returns to 0 and animMode to 2.
                if (this.frameTick > 300 - 290) {
                    this.frameTick = (short) (840 - 448 ^ 0x188);
                    this.animMode = (byte) (334 - 204 ^ 0x80);
                    return;
                }
                break;
            case 4:
                return;
            case 5:
                {
                    // Uses column 3. Position moves by the drag, which then halves, so a drag of 8
                    // moves the entity 8, 4, 2, then 1 pixels.
                    this.difficulty = (byte) (109 - 105 ^ 7);
                    this.frameTick += 0x22f ^ 0x22e;
                    this.idX += this.dragX;
                    this.idY += this.dragY;
                    this.dragX >>= 826 - 825;
                    this.dragY >>= 562 - 561;
                    AnimatedSprite6 self1 = this;
                    // Each update emits one particle until 15 exist in total. Each lands between
                    // idX - 12 and idX + 12 and between idY - 30 and idY + 4, from |nextInt() %
                    // 25| and |nextInt() % 35|.
                    if (self1.spawnCount < (780 - 323 ^ 0x1c6)) {
                        self1.spawnCount += 319 - 318;
                        Random random = new Random(System.currentTimeMillis());
                        self1.effects14.addElement(new Particle(self1.idX - (0x3b2 ^ 0x3be)
                                + GameScreen2.absoluteValue(random.nextInt() % (0xf5 ^ 0xec)),
                                self1.idY - (0x48 ^ 0x56) + GameScreen2.absoluteValue(random.nextInt() % (734 - 464 ^ 0x12d)),
                                0x331 ^ 0x331));
                    }
                    // Returns without calling advanceAnim, unlike mode 2.
                    return;
                }
            default:
                break;
        }
    }

    private static int decodeKeyE(int key) {
        // Maps keys 1 through 5 to themselves (for example 874 - 439 = 435, and 435 ^ 438 = 5) and
        // any other key to 0.
        switch (key) {
            case 1:
                return 551 - 143 ^ 0x199;
            case 2:
                return 862 - 473 ^ 0x187;
            case 3:
                return 0x29c ^ 0x29f;
            case 4:
                return 0x3c2 ^ 0x3c6;
            case 5:
                return 874 - 439 ^ 0x1b6;
            default:
                return 179 - 179;
        }
    }

    // XOR-decodes length-prefixed strings into the table, starting at the given index
    private static void decodeStrings(String encoded, int key, String[] strings, int start) {
        char[] chars = encoded.toCharArray();
        for (int pos = 549 - 549; pos < chars.length; pos++) {
            int mask;
            // The mask is chosen by pos % 7 and combined with the key; the loop below then splits
            // the result into length-prefixed records.
            switch (pos % (0x55 ^ 0x52)) {
                case 0:
                    mask = 23800 - 430 ^ 0x5d;
                    break;
                case 1:
                    mask = 62629 - 457 ^ 0x25;
                    break;
                case 2:
                    mask = 32346 - 242;
                    break;
                case 3:
                    mask = 0x236 ^ 0x8567;
                    break;
                case 4:
                    mask = 19975 - 673;
                    break;
                case 5:
                    mask = 43503 - 632;
                    break;
                default:
                    mask = 6485 - 263 ^ 0x183;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 31 - 31;
        int index = start;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            strings[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void clears() {
    }
}
