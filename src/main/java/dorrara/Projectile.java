/*
 * Moves a visual effect from a fixed origin toward an owner sprite that may keep moving. Each run5
 * tick re-aims at the owner and adds 6 to the distance travelled. Once that distance passes the
 * range, the effect removes itself, resets the owner and spawns follow-up effects. render draws a
 * head image at the current point plus three jittered trail pieces, whose counters cycle up to a
 * limit set per kind. Static tables indexed by kind are built once by cinitclone, which the static
 * initializer calls.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class Projectile extends AnimatedSprite5
{
    /**
     * The sprite being travelled toward. Its position is copied into posX/posY every tick until
     * impact.
     */
    private SpriteObject owner;
    /**
     * Set on impact, so the removal and spawns in run5 happen only once even though run5 keeps
     * being called.
     */
    private boolean finished14 = 74 - 74 != 0;
    /**
     * Starts true. While it is true, the impact creates a particle emitter.
     */
    private boolean fired = (0x194 ^ 0x195) != 0;
    private int angle;
    private int originX;
    private int originY;
    private int range;
    /**
     * Pixels travelled from the origin. It grows by 6 per tick and is compared against range.
     */
    private int distance;
    private int age;
    /**
     * Three trail counters. render advances each one and wraps it at the kind's frameLimits entry.
     */
    private int[] offsets;
    /**
     * Up to two texts shown as entities above the impact point. Null entries are skipped.
     */
    public String[] labels;
    /**
     * Selects rows in the static tables and the emitter style. frameSequences and frameLimits have
     * three entries and render reads frameTable row kind * 2 of five, so kind must be 0 to 2.
     */
    private int kind;
    public boolean flipped;
    private static byte[][] frameSequences;
    private static byte[][] frameTable;
    private static byte[] frameLimits;
    
    static {
        Static.regClass(55);
        cinitclone();
    }
    
    public Projectile(final int originX, final int originY, final SpriteObject owner, final int kind, final boolean b) {
        this.angle = 767 - 457 ^ 0x136;
        this.kind = 0x258 ^ 0x258;
        this.flipped = 545 - 545 != 0;
        this.kind = kind;
        this.posX = owner.idX;
        // The start point sits 10 above the owner. The next assignments move the origin 40 upward.
        this.posY = owner.idY - (0x2d4 ^ 0x2de);
        this.originX = originX;
        this.originY = originY - (877 - 382 ^ 0x1c7);
        this.owner = owner;
        // The y difference is negated because screen y grows downward, so angleOf receives a
        // vector with up as positive. run5 recomputes this angle and range every tick.
        this.angle = GeometryUtils.angleOf(owner.idX - (606 - 596) - originX, -(owner.idY - this.originY));
        this.range = GeometryUtils.lengthOf(originX, this.originY, owner.idX - (58 - 48), owner.idY);
        this.offsets = new int[542 - 427 ^ 0x70];
        // Seeds each of the three counters with nextRandom(6) so the trail pieces start out of
        // step. A seed at or above the kind's limit is drawn once and then wrapped to 0.
        for (int i = 275 - 271 ^ 4; i < 869 - 866; ++i) {
            this.offsets[i] = GameResources.nextRandom(10 - 4);
        }
        this.labels = new String[291 - 289];
    }
    
    public final void render(final Graphics graphics) {
        // Multiplying by the table value and shifting right 10 bits divides by 1024. For example,
        // if cos returns 512 at distance 60, the x offset is 30. The y offset is negated to return
        // to screen direction.
        final int n = this.distance * GeometryUtils.cos(GeometryUtils.wrapAngle(this.angle)) >> (511 - 501);
        final int n2 = -(this.distance * GeometryUtils.sin(GeometryUtils.wrapAngle(this.angle))) >> (0x33 ^ 0x39);
        // Anchor 3 combines HCENTER and VCENTER, centring the image on the computed point.
        graphics.drawImage(GameResources.imageHeader, this.originX + n, this.originY + n2, 0xcf ^ 0xcc);
        for (int i = 0x76 ^ 0x76; i < (0x194 ^ 0x197); ++i) {
            // Reads frameTable row kind << 1, i.e. kind * 2. Each piece is jittered by
            // nextRandom(10) minus 5 horizontally and minus 10 vertically.
            GameResources.drawProgressBar(graphics, Projectile.frameSequences[this.kind][0x23e ^ 0x23e], 533 - 89 ^ 0x1bc, this.offsets[i] / (0x282 ^ 0x280) * Projectile.frameTable[this.kind << (775 - 320 ^ 0x1c6)][46 - 45], Projectile.frameTable[this.kind << (557 - 556)][711 - 457 ^ 0xfe], Projectile.frameTable[this.kind << (0x33c ^ 0x33d)][359 - 358], this.originX + n + GameResources.nextRandom(639 - 421 ^ 0xd0) - (120 - 115), this.originY + n2 + GameResources.nextRandom(451 - 7 ^ 0x1b6) - (378 - 220 ^ 0x94), 0x3d ^ 0x3e);
            // Each counter steps by 1 and wraps to 0 at frameLimits[kind]. With a limit of L, a
            // piece cycles through 0 to L - 1.
            this.offsets[i] += 530 - 482 ^ 0x31;
            if (this.offsets[i] >= Projectile.frameLimits[this.kind]) {
                this.offsets[i] = (0x19d ^ 0x19d);
            }
        }
    }
    
    public final void run5() {
        // Angle and range are measured from the origin to the current position, which follows the
        // owner. A moving owner is therefore chased, not the spot it held at launch.
        this.angle = GeometryUtils.angleOf(this.posX - this.originX, this.originY - this.posY);
        this.range = GeometryUtils.lengthOf(this.originX, this.originY, this.posX, this.posY);
        this.distance += 0x16 ^ 0x10;
        ++this.age;
        if (!this.finished14) {
            this.posX = this.owner.idX;
            this.posY = this.owner.idY - (0x43 ^ 0x49);
        }
        // Impact happens on the first tick where distance exceeds range. For a range of 100,
        // distance reaches 102 on the seventeenth tick and triggers it.
        if (this.distance > this.range && !this.finished14) {
            // The spawn, the removal from the back list and the owner reset all run before
            // finished14 is set. The flag then blocks them on later ticks.
            SpriteList.spawnBack((int)this.owner.idX, this.owner.idY - (267 - 257), 894 - 477 ^ 0x1ad);
            SpriteList.back.removeElement(this);
            this.owner.reset();
            this.finished14 = 854 - 853 != 0;
            if (this.labels[0x38 ^ 0x38] != null) {
                // Both labels are placed 15 above the impact point. They differ only in the fifth
                // argument, 1 for the first and 2 for the second, and both pass -2 (0x2d1 ^
                // 0xfffffd2f) last.
                Game.display.addEntity(this.labels[138 - 125 ^ 0xd], 277 - 277, this.posX, this.posY - (0x68 ^ 0x67), 0x2da ^ 0x2db, 0x2d1 ^ 0xfffffd2f);
            }
            if (this.labels[6 - 6 ^ 1] != null) {
                Game.display.addEntity(this.labels[0x8e ^ 0x8f], 0x2e1 ^ 0x2e1, this.posX, this.posY - (525 - 203 ^ 0x14d), 0x10a ^ 0x108, 933 - 935);
            }
            if (this.fired) {
                ParticleEmitter emitter = null;
                // The constant evaluates to 1. Kind 1 gets an emitter built from 4, 5, 14 and 14
                // with both flags false, and every other kind gets the one below.
                if (this.kind == (529 - 260 ^ 0x10c)) {
                    emitter = new ParticleEmitter(this.posX, this.posY, 0x2c ^ 0x28, 575 - 218 ^ 0x160, 756 - 742, 996 - 982, (758 - 302 ^ 0x1c8) != 0, 76 - 76 != 0);
                }
                else {
                    emitter = new ParticleEmitter(this.posX, this.posY, 912 - 884, 0x89 ^ 0x8a, 667 - 236 ^ 0x18f, 469 - 438, 651 - 650 != 0, (0x39f ^ 0x39f) != 0);
                    // Kind 2 also launches a Shot from the owner, offset by the tintAlphas and
                    // pulseAlphas entries for the owner's direction, and copies this projectile's
                    // flipped setting onto it.
                    if (this.kind == 364 - 362) {
                        final Shot shot = new Shot(this.owner.idX + EffectAnimator.tintAlphas[this.owner.direction], this.owner.idY + EffectAnimator.pulseAlphas[this.owner.direction], this.owner, this.owner, (byte)(584 - 229 ^ 0x166));
                        shot.flipped = this.flipped;
                        SpriteList.back.addElement(shot);
                    }
                }
                // The emitter goes into the front list, while any Shot went into the back list.
                SpriteList.front.addElement(emitter);
            }
        }
    }
    
    public static void clears() {
    }
    
    /**
     * Builds three two-byte frameSequences rows, five two-byte frameTable rows and a three-entry
     * frameLimits array. render reads only the first byte of each sequence row.
     */
    public static void cinitclone() {
        final byte[][] sequences = new byte[892 - 401 ^ 0x1e8][];
        final byte[] sequence0 = new byte[395 - 33 ^ 0x168];
        sequence0[0x15c ^ 0x15c] = (byte)(633 - 142 ^ 0x1e4);
        sequence0[513 - 24 ^ 0x1e8] = (byte)(439 - 98 ^ 0x149);
        sequences[860 - 428 ^ 0x1b0] = sequence0;
        final byte[] sequence1 = new byte[0x136 ^ 0x134];
        sequence1[22 - 22] = (byte)(0x165 ^ 0x161);
        sequence1[233 - 163 ^ 0x47] = (byte)(676 - 290 ^ 0x186);
        sequences[513 - 232 ^ 0x118] = sequence1;
        final byte[] sequence2 = new byte[0x2e4 ^ 0x2e6];
        sequence2[0x3bb ^ 0x3bb] = (byte)(780 - 358 ^ 0x1a9);
        sequence2[0x159 ^ 0x158] = (byte)(0x110 ^ 0x10c);
        sequences[0x113 ^ 0x111] = sequence2;
        Projectile.frameSequences = sequences;
        final byte[][] table = new byte[0x248 ^ 0x24d][];
        final byte[] table0 = new byte[473 - 471];
        table0[645 - 645] = (byte)(0x331 ^ 0x320);
        table0[0x1a3 ^ 0x1a2] = (byte)(0x295 ^ 0x2b1);
        table[0x7d ^ 0x7d] = table0;
        final byte[] table1 = new byte[812 - 810];
        table1[0x31f ^ 0x31f] = (byte)(0x24b ^ 0x26b);
        table1[0x3ce ^ 0x3cf] = (byte)(311 - 280);
        table[0x31a ^ 0x31b] = table1;
        final byte[] table2 = new byte[0x61 ^ 0x63];
        table2[0x1c0 ^ 0x1c0] = (byte)(285 - 271);
        table2[0xe2 ^ 0xe3] = (byte)(0x218 ^ 0x216);
        table[0x26d ^ 0x26f] = table2;
        final byte[] table3 = new byte[483 - 202 ^ 0x11b];
        table3[215 - 97 ^ 0x76] = (byte)(0x170 ^ 0x161);
        table3[406 - 47 ^ 0x166] = (byte)(411 - 375);
        table[489 - 454 ^ 0x20] = table3;
        final byte[] table4 = new byte[316 - 314];
        table4[585 - 198 ^ 0x183] = (byte)(392 - 375);
        table4[881 - 489 ^ 0x189] = (byte)(521 - 140 ^ 0x159);
        table[136 - 64 ^ 0x4c] = table4;
        Projectile.frameTable = table;
        final byte[] limits = new byte[605 - 278 ^ 0x144];
        limits[584 - 584] = (byte)(0x39d ^ 0x39e);
        limits[372 - 371] = (byte)(175 - 104 ^ 0x42);
        limits[0x3aa ^ 0x3a8] = (byte)(459 - 456);
        Projectile.frameLimits = limits;
    }
}
