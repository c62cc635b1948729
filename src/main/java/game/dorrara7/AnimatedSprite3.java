/*
 * Plays short, table-driven sprite animations that can trail a moving Sprite and, once finished,
 * pass work on to other game objects. Static tables built at class load map each frame-set index
 * to a frame sequence (frames), a base value (offsets) and a scale (sizes); the three-argument
 * constructor copies one set's base and scale into the instance. Each game tick, update moves the
 * effect onto its target and advances frameIndex, and draw hands the current frame to
 * Resources.drawFrame. When a sequence wraps with no delay left, the effect marks itself finished
 * and may spawn a follow-up effect into EffectList.backEffects. That follow-up carries a SceneData
 * copy that, on its own finish, hands one entry per target to GameWorld.addPendingSprite.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public class AnimatedSprite3
{
    /**
     * Frame sequences indexed by frame set, with 66 rows built in cinitclone. Each row lists the
     * frame numbers played in order, and update wraps frameIndex at the row's length. A row's
     * entries are multiplied by frameScale in draw.
     */
    public static byte[][] frames;
    /**
     * Per-frame-set base value, copied into frameBase by the three-argument constructor. Bytes
     * sign-extend when widened to int, so any stored value above 127 would reach frameBase as a
     * negative number.
     */
    public static byte[] offsets;
    /**
     * Per-frame-set scale, copied into frameScale by the constructor. draw uses it both as a
     * multiplier on the frame number and as its own argument to Resources.drawFrame.
     */
    public static byte[] sizes;
    /**
     * Drawing position. While target is set, update overwrites it each tick with the target's
     * coordinates.
     */
    public int posX;
    public int posY;
    /**
     * Set only from offsets by the three-argument constructor. The no-argument constructor leaves
     * it at 0.
     */
    private int frameBase;
    public int frameScale;
    /**
     * Index into frames, offsets and sizes. A negative value makes draw skip drawing entirely.
     */
    public short frameSet;
    /**
     * Position within frames[frameSet]. It starts at -1 before the first draw or update.
     */
    public int frameIndex;
    /**
     * Set to true when the sequence wraps with delay at 0. Nothing in this class clears it, and
     * update keeps cycling frames afterwards.
     */
    public boolean finished;
    /**
     * Sprite to follow. When null, posX and posY stay wherever they were set.
     */
    public Sprite target;
    /**
     * Number of extra full passes through the sequence before the effect counts as finished. Each
     * wrap while it is non-zero uses up one pass.
     */
    public byte delay;
    /**
     * Added to the target's idY on every update. It offsets the effect vertically from the sprite
     * it follows.
     */
    public byte yOffset;
    /**
     * Follow-up request that update consumes on finish. It creates an effect with spawn.effectId
     * at spawn.source's position, then clears this field so the spawn happens at most once.
     */
    public MapData2 spawn;
    /**
     * Data for the second stage of a spawn chain. Only update assigns it, and only on an effect it
     * has just created.
     */
    private SceneData pendingSpawn;
    
    /**
     * Leaves frameSet, frameBase and frameScale at 0 and frameIndex at 0, with delay 0 and no
     * spawn data. Callers must fill the fields in themselves.
     */
    public AnimatedSprite3() {
        this.delay = (byte)(0x4B ^ 0x4B);
        this.spawn = null;
        this.pendingSpawn = null;
    }
    
    /**
     * Builds an effect for frame set n at (posX, posY). n must lie in 0..65, the size of the
     * static tables, or the lookups throw ArrayIndexOutOfBoundsException.
     */
    public AnimatedSprite3(final int posX, final int posY, final int n) {
        this.delay = (byte)(644 - 644);
        this.spawn = null;
        this.pendingSpawn = null;
        this.posX = posX;
        this.posY = posY;
        // Narrowed to short. Any n that passes the table lookups below fits without loss.
        this.frameSet = (short)n;
        this.frameBase = AnimatedSprite3.offsets[n];
        this.frameScale = AnimatedSprite3.sizes[n];
        // -1 marks the state before the first frame. Whichever of draw or update runs first turns
        // it into 0, so frame 0 is the first one shown.
        this.frameIndex = 949 - 950;
    }
    
    /**
     * Draws one frame and changes no state except for resolving the -1 start marker.
     */
    public void draw(final Graphics graphics) {
        if (this.frameSet < 0) {
            return;
        }
        // When the effect is drawn before any update, frameIndex is still -1. It is reset to 0
        // here so the array lookup below stays in range. If draw runs first and update follows,
        // update then moves to 1, so frame 0 is shown once either way.
        if (this.frameIndex == (0x14F ^ 0xFFFFFEB0)) {
            this.frameIndex = (683 - 323 ^ 0x168);
        }
        // Passes the frame number times frameScale as the per-frame value. For example, frame
        // number 3 with frameScale 12 sends 36. frameBase and frameScale themselves are also
        // passed, along with the position.
        Resources.drawFrame(graphics, this.frameSet, 608 - 336 ^ 0x110, AnimatedSprite3.frames[this.frameSet][this.frameIndex] * this.frameScale, this.frameBase, this.frameScale, this.posX, this.posY, 678 - 675);
    }
    
    /**
     * Runs once per tick. It moves the effect onto its target, steps to the next frame, and only
     * on a wrap checks delay and runs any spawn work.
     */
    public void update() {
        if (this.target != null) {
            // Tracking happens before the frame advance, so the frame drawn next is placed at the
            // target's current position.
            this.posX = this.target.idX;
            this.posY = this.target.idY + this.yOffset;
        }
        // Steps one frame per call. From the start value -1 the first call lands on 0.
        this.frameIndex += (356 - 349 ^ 0x6);
        // Wrap test against the current set's row length. With a row of length 3, indices 0, 1 and
        // 2 play, then the fourth call resets to 0. A row of length 1 wraps on every update after
        // the first.
        if (this.frameIndex >= AnimatedSprite3.frames[this.frameSet].length) {
            this.frameIndex = (0x30A ^ 0x30A);
            // With delay 1 and a 3-frame row, the sequence plays 0,1,2 and wraps (delay becomes
            // 0), plays 0,1,2 again, then wraps with delay 0 and finishes. Later wraps reach this
            // branch again, but spawn and pendingSpawn are already cleared by then.
            if (this.delay == 0) {
                this.finished = ((0x1C ^ 0x1D) != 0);
                if (this.spawn != null) {
                    // The new effect is placed at spawn.source's coordinates at the moment of
                    // finishing, not at this effect's own position.
                    final AnimatedSprite3 effect = GameWorld.createEffect(this.spawn.source, this.spawn.source.idX, this.spawn.source.idY, this.spawn.effectId);
                    // Added to the list before its pendingSpawn is filled in. Both happen within
                    // this same call, so the effect is complete by the time update returns.
                    EffectList.backEffects.addElement(effect);
                    (effect.pendingSpawn = new SceneData()).source = this.spawn.source;
                    effect.pendingSpawn.targets = this.spawn.targets;
                    effect.pendingSpawn.values = this.spawn.values;
                    effect.pendingSpawn.heights = this.spawn.heights;
                    effect.pendingSpawn.extra = this.spawn.extra;
                    // The second stage always runs with kind 0. Its byte cast in the loop below
                    // therefore passes 0 to GameWorld.addPendingSprite.
                    effect.pendingSpawn.kind = 864 - 864;
                    // Clearing spawn keeps the follow-up from being created again on later wraps.
                    this.spawn = null;
                }
                // Runs after the spawn step. An effect that was itself created by a spawn reaches
                // this point on its own first finishing wrap.
                if (this.pendingSpawn != null) {
                    // targets, values and heights are parallel by index. values and heights need
                    // at least targets.size() elements, or elementAt throws. An empty targets
                    // Vector makes this loop a no-op.
                    for (int i = 129 - 129; i < this.pendingSpawn.targets.size(); ++i) {
                        final Sprite sprite = (Sprite)this.pendingSpawn.targets.elementAt(i);
                        // values holds numbers as Strings. Integer.parseInt throws
                        // NumberFormatException for anything non-numeric, which would leave
                        // pendingSpawn set and some targets unprocessed.
                        GameWorld.addPendingSprite(this.pendingSpawn.source, sprite, Integer.parseInt((String)this.pendingSpawn.values.elementAt(i)), (byte)this.pendingSpawn.kind, this.pendingSpawn.extra);
                        // Set after the GameWorld call, so that call runs with the sprite's
                        // earlier bounceHeight.
                        sprite.bounceHeight = Integer.parseInt((String)this.pendingSpawn.heights.elementAt(i));
                    }
                    // Cleared so each target is handed to GameWorld only once for this effect.
                    this.pendingSpawn = null;
                }
            }
            else {
                // One pass used up. finished stays false, and the sequence restarts at 0 for
                // another full pass.
                --this.delay;
            }
        }
    }
    
    private static int stepFor(final int i) {
        switch (i) {
            case 1: {
                return 0x1BB ^ 0x1BA;
            }
            case 2: {
                return 395 - 357 ^ 0x24;
            }
            case 3: {
                return 0x2C6 ^ 0x2C5;
            }
            case 4: {
                return 0x3B4 ^ 0x3B0;
            }
            case 5: {
                return 905 - 900;
            }
            default: {
                return 494 - 494;
            }
        }
    }
    
    public static void clears() {
    }
    
    static {
        // Class initialization first calls Static.regClass with this class's id and then fills the
        // three tables. The order matters because the constructor reads offsets and sizes, so the
        // tables exist before any instance can be built.
        Static.regClass(155);
        cinitclone();
    }
    
    /**
     * Builds fresh frames, offsets and sizes arrays and assigns them to the static fields. Calling
     * it again replaces all three with new arrays, which existing instances still read through
     * frameSet. Instances keep the frameBase and frameScale they copied at construction.
     */
    public static void cinitclone() {
        // One row per frame set, 66 in all, matching the lengths of the offsets and sizes arrays
        // built below.
        final byte[][] table = new byte[237 - 171][];
        // A row allocated and stored without any assignments. Java zero-fills new arrays, so every
        // frame number in it is 0.
        table[627 - 262 ^ 0x16d] = new byte[0x2b8 ^ 0x2ba];
        // Row is a scratch reference. Each block allocates a new array, fills the listed slots,
        // stores it in table, and only then points row at the next new array. So no two table
        // slots share an array.
        byte[] row = new byte[219 - 116 ^ 0x75];
        // Only the indices assigned in a block change. Any slot left out, often index 0, keeps the
        // default value 0.
        row[190 - 9 ^ 0xb5] = (byte) (0x1b7 ^ 0x1a6);
        row[524 - 64 ^ 0x1cd] = (byte) (941 - 486 ^ 0x1d7);
        row[593 - 168 ^ 0x1ab] = (byte) (634 - 619);
        row[400 - 90 ^ 0x135] = (byte) (772 - 758);
        row[456 - 452] = (byte) (105 - 92);
        row[0x20b ^ 0x20e] = (byte) (0x338 ^ 0x334);
        row[886 - 880] = (byte) (0x306 ^ 0x30d);
        row[0x147 ^ 0x140] = (byte) (0x283 ^ 0x289);
        row[271 - 263] = (byte) (637 - 300 ^ 0x158);
        row[240 - 154 ^ 0x5f] = (byte) (649 - 641);
        row[565 - 555] = (byte) (0x1a3 ^ 0x1a4);
        row[989 - 978] = (byte) (986 - 980);
        row[442 - 209 ^ 0xe5] = (byte) (646 - 641);
        row[0x207 ^ 0x20a] = (byte) (895 - 891);
        row[64 - 50] = (byte) (5 - 2);
        row[422 - 58 ^ 0x163] = (byte) (484 - 482);
        row[325 - 91 ^ 0xfa] = (byte) (0x32f ^ 0x32e);
        // Storing happens after all of this row's assignments, so the finished row is what the
        // slot receives.
        table[950 - 949] = row;
        row = new byte[72 - 3 ^ 0x4d];
        row[98 - 97] = (byte) (587 - 300 ^ 0x11e);
        row[450 - 440 ^ 8] = (byte) (44 - 3 ^ 0x2b);
        row[578 - 575] = (byte) (0x344 ^ 0x347);
        row[0x204 ^ 0x200] = (byte) (0x3db ^ 0x3df);
        row[0x82 ^ 0x87] = (byte) (0x18d ^ 0x188);
        row[0x254 ^ 0x252] = (byte) (615 - 167 ^ 0x1c6);
        row[413 - 406] = (byte) (0x58 ^ 0x5f);
        table[0x135 ^ 0x137] = row;
        // Another zero-filled row, stored directly without going through row.
        table[613 - 433 ^ 0xb7] = new byte[52 - 42 ^ 0xb];
        row = new byte[0xe3 ^ 0xec];
        row[50 - 49] = (byte) (616 - 443 ^ 0xac);
        row[569 - 194 ^ 0x175] = (byte) (55 - 53);
        row[0x26f ^ 0x26c] = (byte) (532 - 115 ^ 0x1a2);
        row[501 - 113 ^ 0x180] = (byte) (375 - 74 ^ 0x129);
        row[0x229 ^ 0x22e] = (byte) (0xf1 ^ 0xf0);
        row[0x1fd ^ 0x1f5] = (byte) (293 - 133 ^ 0xa1);
        row[191 - 182] = (byte) (326 - 23 ^ 0x12d);
        row[731 - 333 ^ 0x184] = (byte) (0x19e ^ 0x19c);
        row[931 - 920] = (byte) (0x17b ^ 0x178);
        row[460 - 338 ^ 0x76] = (byte) (378 - 209 ^ 0xaa);
        row[866 - 853] = (byte) (534 - 530);
        row[874 - 486 ^ 0x18a] = (byte) (456 - 400 ^ 0x3c);
        table[475 - 364 ^ 0x6b] = row;
        row = new byte[0x3e5 ^ 0x3e7];
        row[919 - 918] = (byte) (125 - 124);
        table[641 - 636] = row;
        row = new byte[71 - 62];
        row[468 - 406 ^ 0x3f] = (byte) (459 - 458);
        row[101 - 65 ^ 0x26] = (byte) (274 - 272);
        row[546 - 60 ^ 0x1e5] = (byte) (0xbb ^ 0xb8);
        row[593 - 295 ^ 0x12e] = (byte) (0x115 ^ 0x111);
        row[398 - 243 ^ 0x9e] = (byte) (486 - 245 ^ 0xf4);
        row[160 - 154] = (byte) (459 - 453);
        row[0x112 ^ 0x115] = (byte) (318 - 288 ^ 0x19);
        row[996 - 988] = (byte) (655 - 647);
        table[596 - 491 ^ 0x6f] = row;
        row = new byte[0xdd ^ 0xde];
        row[0x2f7 ^ 0x2f6] = (byte) (0x21b ^ 0x21a);
        row[264 - 113 ^ 0x95] = (byte) (6 - 5);
        table[450 - 207 ^ 0xf4] = row;
        row = new byte[0x399 ^ 0x395];
        row[491 - 74 ^ 0x1a1] = (byte) (629 - 201 ^ 0x1a9);
        row[672 - 497 ^ 0xae] = (byte) (0xcc ^ 0xc9);
        row[482 - 480] = (byte) (504 - 395 ^ 0x68);
        row[0x23d ^ 0x239] = (byte) (0xda ^ 0xdb);
        row[465 - 314 ^ 0x92] = (byte) (49 - 47);
        row[912 - 418 ^ 0x1e8] = (byte) (667 - 345 ^ 0x141);
        row[216 - 130 ^ 0x51] = (byte) (0x200 ^ 0x204);
        row[582 - 311 ^ 0x107] = (byte) (755 - 750);
        row[432 - 399 ^ 0x28] = (byte) (0x255 ^ 0x253);
        row[851 - 841] = (byte) (307 - 300);
        row[138 - 127] = (byte) (922 - 440 ^ 0x1ea);
        table[0xa4 ^ 0xac] = row;
        // A one-element zero row. For this frame set, update wraps frameIndex on every call after
        // the first, and each wrap counts against delay.
        table[322 - 73 ^ 0xf0] = new byte[467 - 466];
        row = new byte[387 - 66 ^ 0x143];
        row[0x38b ^ 0x38a] = (byte) (716 - 437 ^ 0x116);
        table[571 - 561] = row;
        row = new byte[0x57 ^ 0x55];
        row[628 - 172 ^ 0x1c9] = (byte) (8 - 7);
        table[860 - 849] = row;
        row = new byte[0x13c ^ 0x138];
        row[0x40 ^ 0x42] = (byte) (0x3dd ^ 0x3dc);
        row[245 - 139 ^ 0x69] = (byte) (551 - 550);
        table[0x163 ^ 0x16f] = row;
        row = new byte[255 - 12 ^ 0xf0];
        row[0xfa ^ 0xfb] = (byte) (218 - 217);
        row[0x275 ^ 0x277] = (byte) (0x268 ^ 0x26a);
        table[642 - 629] = row;
        row = new byte[0x242 ^ 0x24b];
        row[0x3e1 ^ 0x3e2] = (byte) (732 - 731);
        row[0x31b ^ 0x31f] = (byte) (0x1c8 ^ 0x1c9);
        row[3 ^ 6] = (byte) (230 - 229);
        row[0xc ^ 0xa] = (byte) (0x2dc ^ 0x2de);
        row[0x1b3 ^ 0x1b4] = (byte) (309 - 2 ^ 0x131);
        row[0x12c ^ 0x124] = (byte) (556 - 420 ^ 0x8a);
        table[679 - 259 ^ 0x1aa] = row;
        row = new byte[186 - 145 ^ 0x2f];
        row[898 - 896] = (byte) (89 - 88);
        row[261 - 118 ^ 0x8c] = (byte) (0x47 ^ 0x46);
        row[459 - 18 ^ 0x1bd] = (byte) (285 - 283);
        row[0xc5 ^ 0xc0] = (byte) (0xee ^ 0xec);
        table[0xa9 ^ 0xa6] = row;
        row = new byte[778 - 449 ^ 0x141];
        row[625 - 263 ^ 0x168] = (byte) (341 - 340);
        row[458 - 455] = (byte) (0x113 ^ 0x112);
        row[0xbf ^ 0xbb] = (byte) (963 - 961);
        row[932 - 927] = (byte) (222 - 220);
        row[0x39f ^ 0x399] = (byte) (0x359 ^ 0x35a);
        row[634 - 627] = (byte) (471 - 468);
        table[650 - 406 ^ 0xe4] = row;
        row = new byte[0x3cc ^ 0x3cf];
        row[918 - 917] = (byte) (955 - 954);
        row[283 - 281] = (byte) (0xf6 ^ 0xf4);
        table[0x30a ^ 0x31b] = row;
        row = new byte[414 - 384 ^ 0x3a];
        row[807 - 407 ^ 0x191] = (byte) (757 - 756);
        row[304 - 301] = (byte) (0xec ^ 0xed);
        row[428 - 383 ^ 0x28] = (byte) (566 - 565);
        row[339 - 66 ^ 0x116] = (byte) (0x197 ^ 0x196);
        row[398 - 389] = (byte) (421 - 420);
        row[847 - 420 ^ 0x1a0] = (byte) (0x214 ^ 0x215);
        row[264 - 251] = (byte) (0x2c ^ 0x2d);
        row[0x348 ^ 0x347] = (byte) (0x38c ^ 0x38d);
        row[0x1f9 ^ 0x1e8] = (byte) (0x3c5 ^ 0x3c4);
        row[0x268 ^ 0x27b] = (byte) (351 - 192 ^ 0x9e);
        row[0x1ef ^ 0x1fa] = (byte) (0x36 ^ 0x37);
        row[654 - 381 ^ 0x106] = (byte) (0x23b ^ 0x23a);
        row[440 - 424 ^ 9] = (byte) (65 - 64);
        row[0x3d3 ^ 0x3c8] = (byte) (586 - 585);
        row[304 - 95 ^ 0xcc] = (byte) (546 - 192 ^ 0x163);
        row[545 - 217 ^ 0x157] = (byte) (364 - 363);
        row[525 - 196 ^ 0x168] = (byte) (645 - 239 ^ 0x197);
        row[291 - 256] = (byte) (62 - 61);
        table[669 - 158 ^ 0x1ed] = row;
        row = new byte[329 - 61 ^ 0x10f];
        row[909 - 426 ^ 0x1e2] = (byte) (129 - 128);
        row[486 - 88 ^ 0x18c] = (byte) (758 - 497 ^ 0x107);
        table[0x2d8 ^ 0x2cb] = row;
        row = new byte[297 - 294];
        row[435 - 9 ^ 0x1ab] = (byte) (454 - 397 ^ 0x38);
        row[0x29c ^ 0x29e] = (byte) (0x3aa ^ 0x3a8);
        table[0x368 ^ 0x37c] = row;
        row = new byte[981 - 976];
        row[161 - 160] = (byte) (0x9d ^ 0x9c);
        row[507 - 437 ^ 0x44] = (byte) (565 - 563);
        row[526 - 227 ^ 0x128] = (byte) (475 - 472);
        row[0x3e2 ^ 0x3e6] = (byte) (419 - 324 ^ 0x5b);
        table[483 - 299 ^ 0xad] = row;
        row = new byte[231 - 228];
        row[552 - 134 ^ 0x1a3] = (byte) (362 - 361);
        row[852 - 850] = (byte) (401 - 399);
        table[136 - 114] = row;
        row = new byte[571 - 260 ^ 0x134];
        row[195 - 53 ^ 0x8f] = (byte) (372 - 271 ^ 0x64);
        row[977 - 975] = (byte) (507 - 505);
        table[583 - 560] = row;
        row = new byte[0x31a ^ 0x319];
        row[795 - 794] = (byte) (111 - 110);
        row[597 - 496 ^ 0x67] = (byte) (664 - 662);
        table[0x1c1 ^ 0x1d9] = row;
        row = new byte[0x2f5 ^ 0x2f6];
        row[478 - 477] = (byte) (442 - 441);
        row[770 - 482 ^ 0x122] = (byte) (0x250 ^ 0x252);
        table[741 - 397 ^ 0x141] = row;
        row = new byte[212 - 209];
        row[251 - 36 ^ 0xd6] = (byte) (48 - 8 ^ 0x29);
        row[0xbd ^ 0xbf] = (byte) (855 - 853);
        table[766 - 740] = row;
        row = new byte[0x127 ^ 0x124];
        row[0x310 ^ 0x311] = (byte) (0x169 ^ 0x168);
        row[444 - 394 ^ 0x30] = (byte) (0x335 ^ 0x337);
        table[241 - 136 ^ 0x72] = row;
        row = new byte[515 - 512];
        row[0x226 ^ 0x227] = (byte) (396 - 395);
        row[0x2bf ^ 0x2bd] = (byte) (358 - 356);
        table[332 - 59 ^ 0x10d] = row;
        // One of the longer rows. Its length sets how many updates one pass takes before the wrap
        // check runs.
        row = new byte[735 - 717];
        row[395 - 74 ^ 0x141] = (byte) (242 - 225);
        row[225 - 224] = (byte) (550 - 534);
        row[917 - 915] = (byte) (457 - 110 ^ 0x154);
        row[662 - 428 ^ 0xe9] = (byte) (0x350 ^ 0x35e);
        row[0x4f ^ 0x4b] = (byte) (746 - 398 ^ 0x151);
        row[880 - 875] = (byte) (485 - 473);
        row[298 - 292] = (byte) (453 - 442);
        row[518 - 373 ^ 0x96] = (byte) (0x9f ^ 0x95);
        row[0x2df ^ 0x2d7] = (byte) (0x327 ^ 0x32e);
        row[441 - 201 ^ 0xf9] = (byte) (0x117 ^ 0x11f);
        row[404 - 93 ^ 0x13d] = (byte) (676 - 456 ^ 0xdb);
        row[0x145 ^ 0x14e] = (byte) (0x26f ^ 0x269);
        row[0x3e8 ^ 0x3e4] = (byte) (0x342 ^ 0x347);
        row[542 - 277 ^ 0x104] = (byte) (342 - 73 ^ 0x109);
        row[966 - 952] = (byte) (619 - 387 ^ 0xeb);
        row[498 - 311 ^ 0xb4] = (byte) (915 - 913);
        row[0x348 ^ 0x358] = (byte) (115 - 84 ^ 0x1e);
        table[296 - 267] = row;
        row = new byte[0x12 ^ 0x1b];
        row[713 - 710] = (byte) (0x1ae ^ 0x1af);
        row[92 - 60 ^ 0x24] = (byte) (759 - 494 ^ 0x108);
        row[104 - 99] = (byte) (63 - 62);
        row[542 - 260 ^ 0x11c] = (byte) (0x6f ^ 0x6d);
        row[421 - 414] = (byte) (815 - 422 ^ 0x18b);
        row[783 - 488 ^ 0x12f] = (byte) (0x189 ^ 0x18b);
        table[807 - 777] = row;
        table[284 - 50 ^ 0xf5] = new byte[740 - 739];
        row = new byte[285 - 107 ^ 0xba];
        row[771 - 466 ^ 0x133] = (byte) (264 - 92 ^ 0xad);
        row[860 - 857] = (byte) (143 - 142);
        row[0x6f ^ 0x6b] = (byte) (0x2df ^ 0x2dd);
        row[0x37c ^ 0x379] = (byte) (85 - 83);
        row[526 - 452 ^ 0x4c] = (byte) (0x1a5 ^ 0x1a6);
        row[461 - 198 ^ 0x100] = (byte) (196 - 193);
        table[420 - 388] = row;
        row = new byte[397 - 361 ^ 0x2c];
        row[944 - 942] = (byte) (222 - 101 ^ 0x78);
        row[0x21 ^ 0x22] = (byte) (493 - 252 ^ 0xf0);
        row[964 - 960] = (byte) (982 - 980);
        row[719 - 409 ^ 0x133] = (byte) (371 - 134 ^ 0xef);
        row[802 - 796] = (byte) (379 - 126 ^ 0xfe);
        row[719 - 712] = (byte) (59 - 56);
        table[938 - 455 ^ 0x1c2] = row;
        row = new byte[312 - 267 ^ 0x2b];
        row[0x4e ^ 0x4d] = (byte) (604 - 329 ^ 0x112);
        row[258 - 242 ^ 0x14] = (byte) (834 - 396 ^ 0x1b7);
        row[0x3d4 ^ 0x3d1] = (byte) (0x323 ^ 0x322);
        table[391 - 357] = row;
        row = new byte[650 - 294 ^ 0x16e];
        row[873 - 871] = (byte) (0x99 ^ 0x98);
        row[862 - 380 ^ 0x1e1] = (byte) (495 - 494);
        row[443 - 439] = (byte) (693 - 433 ^ 0x106);
        row[0xb9 ^ 0xbc] = (byte) (535 - 169 ^ 0x16c);
        row[0x3e7 ^ 0x3e1] = (byte) (632 - 345 ^ 0x11c);
        row[0x171 ^ 0x176] = (byte) (506 - 47 ^ 0x1c8);
        row[0x101 ^ 0x109] = (byte) (0x3b4 ^ 0x3b0);
        row[593 - 265 ^ 0x141] = (byte) (253 - 249);
        table[0x18e ^ 0x1ad] = row;
        row = new byte[0x29d ^ 0x298];
        row[0x338 ^ 0x339] = (byte) (597 - 350 ^ 0xf6);
        row[102 - 100] = (byte) (0x1eb ^ 0x1e9);
        row[742 - 313 ^ 0x1ae] = (byte) (373 - 8 ^ 0x16e);
        row[385 - 381] = (byte) (169 - 165);
        table[0x3d1 ^ 0x3f5] = row;
        row = new byte[473 - 345 ^ 0x85];
        row[0x344 ^ 0x345] = (byte) (486 - 21 ^ 0x1d0);
        row[0x238 ^ 0x23a] = (byte) (0x2f0 ^ 0x2f2);
        row[549 - 474 ^ 0x48] = (byte) (0xc8 ^ 0xcb);
        row[559 - 397 ^ 0xa6] = (byte) (112 - 52 ^ 0x38);
        table[317 - 2 ^ 0x11e] = row;
        row = new byte[0x25d ^ 0x258];
        row[0x260 ^ 0x261] = (byte) (286 - 155 ^ 0x82);
        row[622 - 428 ^ 0xc0] = (byte) (0x3e4 ^ 0x3e6);
        row[906 - 903] = (byte) (208 - 65 ^ 0x8c);
        row[608 - 305 ^ 0x12b] = (byte) (0x36f ^ 0x36b);
        table[719 - 681] = row;
        row = new byte[103 - 100];
        row[563 - 356 ^ 0xce] = (byte) (655 - 654);
        row[414 - 265 ^ 0x97] = (byte) (376 - 374);
        table[623 - 231 ^ 0x1af] = row;
        row = new byte[474 - 386 ^ 0x5b];
        row[0x2aa ^ 0x2ab] = (byte) (0x225 ^ 0x224);
        row[452 - 202 ^ 0xf8] = (byte) (424 - 422);
        table[832 - 792] = row;
        row = new byte[684 - 226 ^ 0x1c9];
        row[792 - 435 ^ 0x164] = (byte) (0x3ae ^ 0x3af);
        row[259 - 257] = (byte) (0x71 ^ 0x73);
        table[807 - 766] = row;
        row = new byte[0x55 ^ 0x51];
        row[0x353 ^ 0x352] = (byte) (473 - 147 ^ 0x147);
        row[0x1da ^ 0x1d8] = (byte) (661 - 366 ^ 0x125);
        row[502 - 280 ^ 0xdd] = (byte) (0x5e ^ 0x5d);
        table[276 - 23 ^ 0xd7] = row;
        row = new byte[0x191 ^ 0x192];
        row[0x5b ^ 0x5a] = (byte) (757 - 310 ^ 0x1be);
        row[0x324 ^ 0x326] = (byte) (0xc1 ^ 0xc3);
        table[789 - 746] = row;
        row = new byte[925 - 921];
        row[0x173 ^ 0x172] = (byte) (272 - 139 ^ 0x84);
        row[909 - 453 ^ 0x1ca] = (byte) (122 - 21 ^ 0x67);
        row[791 - 489 ^ 0x12d] = (byte) (266 - 263);
        table[0x1e2 ^ 0x1ce] = row;
        row = new byte[133 - 129];
        row[0x36a ^ 0x36b] = (byte) (351 - 350);
        row[0x1b4 ^ 0x1b6] = (byte) (166 - 111 ^ 0x35);
        row[0x1bc ^ 0x1bf] = (byte) (0x390 ^ 0x393);
        table[0x383 ^ 0x3ae] = row;
        row = new byte[0x1b1 ^ 0x1b2];
        row[0x36b ^ 0x36a] = (byte) (0x211 ^ 0x210);
        row[407 - 250 ^ 0x9f] = (byte) (139 - 38 ^ 0x67);
        table[0x2c6 ^ 0x2e8] = row;
        row = new byte[0x287 ^ 0x283];
        row[695 - 434 ^ 0x104] = (byte) (626 - 625);
        row[0x35 ^ 0x37] = (byte) (3 ^ 1);
        row[347 - 344] = (byte) (714 - 711);
        table[128 - 81] = row;
        row = new byte[482 - 473];
        row[807 - 804] = (byte) (340 - 339);
        row[619 - 285 ^ 0x14a] = (byte) (363 - 362);
        row[867 - 862] = (byte) (0x297 ^ 0x296);
        row[795 - 327 ^ 0x1d2] = (byte) (0x3d2 ^ 0x3d0);
        row[0x1f1 ^ 0x1f6] = (byte) (205 - 203);
        row[0x273 ^ 0x27b] = (byte) (1001 - 999);
        table[425 - 377] = row;
        row = new byte[0x136 ^ 0x135];
        row[0x2da ^ 0x2db] = (byte) (0x345 ^ 0x344);
        row[485 - 208 ^ 0x117] = (byte) (0xe9 ^ 0xeb);
        table[0x2b2 ^ 0x283] = row;
        row = new byte[829 - 821];
        row[603 - 245 ^ 0x164] = (byte) (211 - 147 ^ 0x41);
        row[479 - 476] = (byte) (310 - 93 ^ 0xd8);
        row[666 - 437 ^ 0xe1] = (byte) (395 - 175 ^ 0xde);
        row[464 - 221 ^ 0xf6] = (byte) (611 - 609);
        row[602 - 596] = (byte) (552 - 252 ^ 0x12f);
        row[0x350 ^ 0x357] = (byte) (0x243 ^ 0x240);
        table[0x9e ^ 0xac] = row;
        // Row length sets the pass length. With delay d, finished is set on the wrap that ends
        // pass d+1, which is after (d+1) times the row length steps counted from frame 0.
        row = new byte[5 ^ 0x12];
        row[414 - 63 ^ 0x15d] = (byte) (0x2f9 ^ 0x2f8);
        row[183 - 180] = (byte) (235 - 79 ^ 0x9e);
        row[0x196 ^ 0x192] = (byte) (0x3e4 ^ 0x3e6);
        row[401 - 78 ^ 0x146] = (byte) (518 - 424 ^ 0x5c);
        row[348 - 79 ^ 0x10b] = (byte) (307 - 305);
        row[114 - 22 ^ 0x5b] = (byte) (0x1c6 ^ 0x1c4);
        row[0x3cd ^ 0x3c5] = (byte) (0xe3 ^ 0xe1);
        row[391 - 38 ^ 0x168] = (byte) (651 - 197 ^ 0x1c4);
        row[929 - 919] = (byte) (0x19e ^ 0x19c);
        row[564 - 349 ^ 0xdc] = (byte) (274 - 272);
        row[736 - 427 ^ 0x139] = (byte) (966 - 964);
        row[887 - 874] = (byte) (0x3b5 ^ 0x3b7);
        row[479 - 465] = (byte) (23 - 21);
        row[0xf1 ^ 0xfe] = (byte) (358 - 102 ^ 0x102);
        row[312 - 296] = (byte) (421 - 414 ^ 5);
        row[0x174 ^ 0x165] = (byte) (995 - 993);
        row[687 - 669] = (byte) (0x9b ^ 0x99);
        row[0x1ab ^ 0x1b8] = (byte) (581 - 127 ^ 0x1c4);
        row[754 - 734] = (byte) (447 - 178 ^ 0x10f);
        row[939 - 918] = (byte) (842 - 471 ^ 0x171);
        row[223 - 161 ^ 0x28] = (byte) (656 - 654);
        table[888 - 474 ^ 0x1ad] = row;
        // Most entries here are assigned explicitly. Any index not listed still reads as 0 during
        // playback.
        row = new byte[0xa4 ^ 0x8e];
        row[0x66 ^ 0x66] = (byte) (182 - 180);
        row[779 - 340 ^ 0x1b6] = (byte) (0x3be ^ 0x3bc);
        row[665 - 425 ^ 0xf2] = (byte) (0x3b8 ^ 0x3ba);
        row[0x32c ^ 0x32f] = (byte) (992 - 990);
        row[0x5c ^ 0x58] = (byte) (748 - 746);
        row[0x186 ^ 0x183] = (byte) (575 - 573);
        row[0x1e1 ^ 0x1e7] = (byte) (0x1d0 ^ 0x1d2);
        row[639 - 632] = (byte) (460 - 416 ^ 0x2e);
        row[925 - 917] = (byte) (0x139 ^ 0x13b);
        row[683 - 500 ^ 0xbe] = (byte) (211 - 134 ^ 0x4f);
        row[485 - 475] = (byte) (158 - 156);
        row[621 - 412 ^ 0xda] = (byte) (780 - 380 ^ 0x192);
        row[0x84 ^ 0x88] = (byte) (0x3b4 ^ 0x3b6);
        row[0xcb ^ 0xc6] = (byte) (138 - 136);
        row[859 - 845] = (byte) (966 - 964);
        row[660 - 342 ^ 0x131] = (byte) (215 - 213);
        row[627 - 611] = (byte) (638 - 371 ^ 0x109);
        row[937 - 920] = (byte) (593 - 326 ^ 0x109);
        row[96 - 78] = (byte) (338 - 336);
        row[0xe3 ^ 0xf0] = (byte) (498 - 203 ^ 0x125);
        row[0xaf ^ 0xbb] = (byte) (132 - 54 ^ 0x4c);
        row[0x3a6 ^ 0x3b3] = (byte) (410 - 108 ^ 0x12c);
        row[912 - 890] = (byte) (900 - 898);
        row[0x32f ^ 0x338] = (byte) (479 - 445 ^ 0x20);
        row[542 - 130 ^ 0x184] = (byte) (660 - 658);
        row[623 - 598] = (byte) (91 - 89);
        row[0x90 ^ 0x8a] = (byte) (0x3b6 ^ 0x3b7);
        row[0x23d ^ 0x226] = (byte) (209 - 137 ^ 0x49);
        row[794 - 468 ^ 0x15a] = (byte) (0x36e ^ 0x36f);
        row[0x278 ^ 0x265] = (byte) (159 - 158);
        row[264 - 148 ^ 0x6a] = (byte) (353 - 347 ^ 7);
        row[662 - 631] = (byte) (622 - 621);
        row[0x2ba ^ 0x29a] = (byte) (0x3c8 ^ 0x3c9);
        row[484 - 135 ^ 0x17c] = (byte) (200 - 199);
        row[539 - 162 ^ 0x15b] = (byte) (0x1f8 ^ 0x1f9);
        row[214 - 87 ^ 0x5c] = (byte) (0x2e7 ^ 0x2e6);
        row[137 - 101] = (byte) (0x165 ^ 0x164);
        row[233 - 196] = (byte) (290 - 228 ^ 0x3f);
        table[0x249 ^ 0x27d] = row;
        row = new byte[539 - 57 ^ 0x1eb];
        row[816 - 320 ^ 0x1f1] = (byte) (0x251 ^ 0x250);
        row[0x1e8 ^ 0x1ea] = (byte) (0x14d ^ 0x14f);
        row[0x2dc ^ 0x2d8] = (byte) (388 - 178 ^ 0xd3);
        row[0x3a0 ^ 0x3a5] = (byte) (116 - 114);
        row[153 - 146] = (byte) (779 - 778);
        row[503 - 294 ^ 0xd9] = (byte) (670 - 200 ^ 0x1d4);
        table[621 - 568] = row;
        row = new byte[603 - 405 ^ 0xc5];
        row[0x1d4 ^ 0x1d5] = (byte) (578 - 111 ^ 0x1d2);
        row[503 - 287 ^ 0xda] = (byte) (378 - 161 ^ 0xdb);
        table[0x46 ^ 0x70] = row;
        row = new byte[804 - 478 ^ 0x144];
        row[211 - 121 ^ 0x5b] = (byte) (47 - 46);
        table[253 - 198] = row;
        row = new byte[419 - 415];
        row[0x25a ^ 0x25b] = (byte) (338 - 337);
        row[498 - 41 ^ 0x1cb] = (byte) (203 - 173 ^ 0x1c);
        row[275 - 132 ^ 0x8c] = (byte) (643 - 367 ^ 0x117);
        table[660 - 177 ^ 0x1db] = row;
        row = new byte[309 - 305];
        row[187 - 120 ^ 0x42] = (byte) (630 - 196 ^ 0x1b3);
        row[723 - 423 ^ 0x12e] = (byte) (0x351 ^ 0x353);
        row[570 - 234 ^ 0x153] = (byte) (0x1bb ^ 0x1b8);
        table[735 - 232 ^ 0x1ce] = row;
        row = new byte[0x39 ^ 0x3a];
        row[0x2d4 ^ 0x2d5] = (byte) (0x84 ^ 0x85);
        row[499 - 289 ^ 0xd0] = (byte) (881 - 452 ^ 0x1af);
        table[519 - 326 ^ 0xfb] = row;
        row = new byte[0x9d ^ 0x9e];
        row[617 - 616] = (byte) (0x185 ^ 0x184);
        row[0x338 ^ 0x33a] = (byte) (675 - 212 ^ 0x1cd);
        table[224 - 62 ^ 0x99] = row;
        // Two rows in a row are stored without entries. Every frame number they yield is 0, so
        // draw always sends 0 times frameScale for them.
        table[0x24b ^ 0x277] = new byte[603 - 246 ^ 0x164];
        table[763 - 261 ^ 0x1cb] = new byte[706 - 705];
        row = new byte[0xff ^ 0xf9];
        row[413 - 199 ^ 0xd7] = (byte) (693 - 373 ^ 0x141);
        row[0x1f2 ^ 0x1f0] = (byte) (0x77 ^ 0x75);
        row[491 - 488] = (byte) (0x28c ^ 0x28f);
        row[189 - 185] = (byte) (694 - 302 ^ 0x18c);
        row[0x2b4 ^ 0x2b1] = (byte) (507 - 101 ^ 0x193);
        table[555 - 58 ^ 0x1cf] = row;
        row = new byte[312 - 308];
        row[0x299 ^ 0x298] = (byte) (521 - 154 ^ 0x16e);
        row[644 - 384 ^ 0x106] = (byte) (447 - 292 ^ 0x99);
        row[174 - 171] = (byte) (0x113 ^ 0x110);
        table[866 - 803] = row;
        row = new byte[92 - 88];
        row[935 - 934] = (byte) (665 - 664);
        row[0x3da ^ 0x3d8] = (byte) (0x23 ^ 0x21);
        row[0x6f ^ 0x6c] = (byte) (757 - 346 ^ 0x198);
        table[562 - 104 ^ 0x18a] = row;
        // Last row. After this, every one of the 66 slots holds a non-null array, so
        // frames[frameSet].length in update cannot hit null for an index in range.
        table[451 - 386] = new byte[645 - 448 ^ 0xc4];
        // The table is published only after every row is filled, so readers of frames never see a
        // partly built row list.
        AnimatedSprite3.frames = table;
        // Same length as frames, 66, so any frame-set index valid for frames is valid here. The
        // constructor reads entry n into frameBase.
        final byte[] offsetTable = new byte[380 - 107 ^ 0x153];
        // Each entry is cast to byte and sign-extends when the constructor widens it to int.
        offsetTable[0x15c ^ 0x15c] = (byte) (0x1d0 ^ 0x1e4);
        offsetTable[889 - 888] = (byte) (189 - 178);
        offsetTable[245 - 243] = (byte) (0x308 ^ 0x304);
        offsetTable[364 - 361] = (byte) (438 - 226 ^ 0xfd);
        offsetTable[483 - 458 ^ 0x1d] = (byte) (0x1d0 ^ 0x1de);
        offsetTable[0x329 ^ 0x32c] = (byte) (0x3aa ^ 0x38a);
        offsetTable[99 - 93] = (byte) (869 - 857);
        offsetTable[0x3ab ^ 0x3ac] = (byte) (0x15 ^ 0x35);
        offsetTable[879 - 431 ^ 0x1c8] = (byte) (631 - 274 ^ 0x16f);
        offsetTable[0x2cf ^ 0x2c6] = (byte) (153 - 121);
        offsetTable[541 - 62 ^ 0x1d5] = (byte) (571 - 354 ^ 0xc9);
        offsetTable[406 - 395] = (byte) (0x30e ^ 0x32e);
        offsetTable[0x312 ^ 0x31e] = (byte) (689 - 346 ^ 0x177);
        offsetTable[0x1a7 ^ 0x1aa] = (byte) (204 - 118 ^ 0x6c);
        offsetTable[0x99 ^ 0x97] = (byte) (931 - 867);
        offsetTable[541 - 490 ^ 0x3c] = (byte) (0x243 ^ 0x252);
        offsetTable[448 - 432] = (byte) (680 - 649);
        offsetTable[0x214 ^ 0x205] = (byte) (0x122 ^ 0x134);
        offsetTable[568 - 492 ^ 0x5e] = (byte) (437 - 369 ^ 0x64);
        offsetTable[400 - 381] = (byte) (474 - 449);
        offsetTable[0x103 ^ 0x117] = (byte) (578 - 553);
        offsetTable[769 - 354 ^ 0x18a] = (byte) (0x2d1 ^ 0x2c8);
        offsetTable[0xb4 ^ 0xa2] = (byte) (53 - 32);
        offsetTable[473 - 450] = (byte) (917 - 892);
        offsetTable[446 - 319 ^ 0x67] = (byte) (573 - 337 ^ 0xf4);
        offsetTable[773 - 371 ^ 0x18b] = (byte) (0x9c ^ 0x89);
        offsetTable[153 - 127] = (byte) (0xb6 ^ 0xa3);
        offsetTable[655 - 628] = (byte) (172 - 151);
        offsetTable[0x3c0 ^ 0x3dc] = (byte) (183 - 151);
        offsetTable[551 - 390 ^ 0xbc] = (byte) (706 - 695);
        offsetTable[0x21a ^ 0x204] = (byte) (176 - 111 ^ 0x69);
        offsetTable[621 - 261 ^ 0x148] = (byte) (385 - 55 ^ 0x146);
        offsetTable[0x7d ^ 0x5c] = (byte) (0x2f1 ^ 0x2ff);
        offsetTable[502 - 468] = (byte) (92 - 52 ^ 0x30);
        offsetTable[321 - 244 ^ 0x6e] = (byte) (0x127 ^ 0x13f);
        offsetTable[0x153 ^ 0x177] = (byte) (844 - 486 ^ 0x17f);
        offsetTable[651 - 455 ^ 0xe1] = (byte) (0x2dd ^ 0x2c5);
        offsetTable[486 - 90 ^ 0x1aa] = (byte) (0x105 ^ 0x11e);
        offsetTable[186 - 46 ^ 0xab] = (byte) (843 - 816);
        offsetTable[465 - 425] = (byte) (799 - 404 ^ 0x1ac);
        offsetTable[604 - 318 ^ 0x137] = (byte) (730 - 220 ^ 0x1e5);
        offsetTable[0x100 ^ 0x12a] = (byte) (628 - 588);
        offsetTable[727 - 333 ^ 0x1a1] = (byte) (802 - 770);
        offsetTable[574 - 530] = (byte) (0x64 ^ 0x4e);
        offsetTable[527 - 73 ^ 0x1eb] = (byte) (953 - 908);
        offsetTable[1000 - 954] = (byte) (430 - 398);
        offsetTable[724 - 219 ^ 0x1d6] = (byte) (142 - 100);
        offsetTable[127 - 64 ^ 0xf] = (byte) (260 - 89 ^ 0x8b);
        offsetTable[824 - 394 ^ 0x19f] = (byte) (0x1f9 ^ 0x1e9);
        offsetTable[1041 - 991] = (byte) (0x1bb ^ 0x198);
        offsetTable[715 - 221 ^ 0x1dd] = (byte) (87 - 49);
        offsetTable[233 - 181] = (byte) (0x141 ^ 0x174);
        offsetTable[121 - 46 ^ 0x7e] = (byte) (0x320 ^ 0x378);
        offsetTable[593 - 461 ^ 0xb2] = (byte) (0x365 ^ 0x352);
        offsetTable[361 - 306] = (byte) (453 - 403);
        offsetTable[189 - 48 ^ 0xb5] = (byte) (0x50 ^ 0x78);
        offsetTable[256 - 62 ^ 0xfb] = (byte) (60 - 18);
        offsetTable[0x11e ^ 0x124] = (byte) (512 - 480);
        offsetTable[311 - 269 ^ 0x11] = (byte) (593 - 418 ^ 0x9d);
        offsetTable[0x141 ^ 0x17d] = (byte) (927 - 917);
        offsetTable[205 - 96 ^ 0x50] = (byte) (0x1d8 ^ 0x1f4);
        offsetTable[0xe2 ^ 0xdc] = (byte) (348 - 298);
        offsetTable[887 - 824] = (byte) (0x1ba ^ 0x1b4);
        offsetTable[0x267 ^ 0x227] = (byte) (431 - 424);
        offsetTable[691 - 182 ^ 0x1bc] = (byte) (0x1f5 ^ 0x1dd);
        // Published after all of its entries are set.
        AnimatedSprite3.offsets = offsetTable;
        // Same length, 66, read by the constructor into frameScale for each frame set.
        final byte[] sizeTable = new byte[0x117 ^ 0x155];
        // draw multiplies each frame number in a set's row by that set's entry here.
        sizeTable[0x2a0 ^ 0x2a0] = (byte) (880 - 862);
        sizeTable[0x33c ^ 0x33d] = (byte) (0x2d5 ^ 0x2de);
        sizeTable[544 - 215 ^ 0x14b] = (byte) (533 - 521);
        sizeTable[0x4e ^ 0x4d] = (byte) (203 - 18 ^ 0x9f);
        sizeTable[643 - 401 ^ 0xf6] = (byte) (0x337 ^ 0x339);
        sizeTable[0x265 ^ 0x260] = (byte) (475 - 86 ^ 0x1a5);
        sizeTable[858 - 852] = (byte) (703 - 691);
        sizeTable[441 - 401 ^ 0x2f] = (byte) (1006 - 974);
        sizeTable[299 - 171 ^ 0x88] = (byte) (626 - 616);
        sizeTable[880 - 448 ^ 0x1b9] = (byte) (0x2f0 ^ 0x2d0);
        sizeTable[0x1e3 ^ 0x1e9] = (byte) (362 - 93 ^ 0x169);
        sizeTable[0x22c ^ 0x227] = (byte) (114 - 82);
        sizeTable[3 ^ 0xf] = (byte) (400 - 88 ^ 0x118);
        sizeTable[0xc4 ^ 0xc9] = (byte) (827 - 789);
        sizeTable[897 - 487 ^ 0x194] = (byte) (0x2ea ^ 0x2c4);
        sizeTable[111 - 96] = (byte) (154 - 118);
        sizeTable[0x28d ^ 0x29d] = (byte) (0x67 ^ 0x47);
        sizeTable[536 - 432 ^ 0x79] = (byte) (0x266 ^ 0x270);
        sizeTable[0xa3 ^ 0xb1] = (byte) (289 - 257);
        sizeTable[352 - 315 ^ 0x36] = (byte) (469 - 216 ^ 0xf3);
        sizeTable[692 - 289 ^ 0x187] = (byte) (876 - 859);
        sizeTable[243 - 175 ^ 0x51] = (byte) (25 - 10);
        sizeTable[0x1c ^ 0xa] = (byte) (406 - 372);
        sizeTable[0x266 ^ 0x271] = (byte) (267 - 19 ^ 0xe3);
        sizeTable[404 - 380] = (byte) (1019 - 984);
        sizeTable[642 - 479 ^ 0xba] = (byte) (309 - 275);
        sizeTable[0x7a ^ 0x60] = (byte) (301 - 267);
        sizeTable[0x2f3 ^ 0x2e8] = (byte) (0x21c ^ 0x23e);
        sizeTable[249 - 221] = (byte) (63 - 32);
        sizeTable[363 - 334] = (byte) (0x3bd ^ 0x3b6);
        sizeTable[383 - 2 ^ 0x163] = (byte) (419 - 388);
        sizeTable[568 - 383 ^ 0x99] = (byte) (0x132 ^ 0x13f);
        sizeTable[0x396 ^ 0x3b7] = (byte) (0x1d0 ^ 0x1de);
        sizeTable[781 - 747] = (byte) (481 - 122 ^ 0x168);
        sizeTable[362 - 79 ^ 0x138] = (byte) (0x73 ^ 0x65);
        sizeTable[188 - 152] = (byte) (0x99 ^ 0x89);
        sizeTable[532 - 495] = (byte) (0x44 ^ 0x53);
        sizeTable[1030 - 992] = (byte) (0x3a5 ^ 0x3be);
        sizeTable[0xb8 ^ 0x9f] = (byte) (0x19a ^ 0x181);
        sizeTable[509 - 105 ^ 0x1bc] = (byte) (684 - 659);
        sizeTable[526 - 109 ^ 0x188] = (byte) (439 - 70 ^ 0x16d);
        sizeTable[0x13b ^ 0x111] = (byte) (767 - 691);
        sizeTable[914 - 479 ^ 0x198] = (byte) (435 - 407);
        sizeTable[0x159 ^ 0x175] = (byte) (459 - 54 ^ 0x1bc);
        sizeTable[0x1a4 ^ 0x189] = (byte) (173 - 127);
        sizeTable[1035 - 989] = (byte) (0xaa ^ 0x8a);
        sizeTable[309 - 254 ^ 0x18] = (byte) (423 - 360 ^ 0x16);
        sizeTable[326 - 15 ^ 0x107] = (byte) (226 - 88 ^ 0xaa);
        sizeTable[0x17 ^ 0x26] = (byte) (365 - 349);
        sizeTable[297 - 81 ^ 0xea] = (byte) (405 - 369);
        sizeTable[0x1b8 ^ 0x18b] = (byte) (535 - 111 ^ 0x199);
        sizeTable[280 - 228] = (byte) (0x2a3 ^ 0x2bf);
        sizeTable[997 - 944] = (byte) (0x1ac ^ 0x190);
        sizeTable[257 - 203] = (byte) (252 - 197);
        sizeTable[658 - 603] = (byte) (616 - 455 ^ 0x92);
        sizeTable[819 - 436 ^ 0x147] = (byte) (695 - 345 ^ 0x112);
        sizeTable[668 - 302 ^ 0x157] = (byte) (476 - 237 ^ 0xc6);
        sizeTable[462 - 224 ^ 0xd4] = (byte) (985 - 953);
        sizeTable[563 - 284 ^ 0x12c] = (byte) (250 - 63 ^ 0xa1);
        sizeTable[0x24 ^ 0x18] = (byte) (543 - 202 ^ 0x15f);
        sizeTable[428 - 367] = (byte) (170 - 99 ^ 0x6b);
        sizeTable[269 - 207] = (byte) (524 - 451 ^ 0x7b);
        sizeTable[0x139 ^ 0x106] = (byte) (0x6a ^ 0x65);
        sizeTable[975 - 911] = (byte) (320 - 310 ^ 0xd);
        sizeTable[563 - 498] = (byte) (441 - 110 ^ 0x162);
        // Assigned last. Until this line runs during class initialization, sizes is still null, so
        // the constructor cannot be used before the whole table build completes.
        AnimatedSprite3.sizes = sizeTable;
    }
}
