/*
 * Draws an icon that bounces up and down in place and, when given a route, sends a short flash out
 * toward the first actor while showing a floating value over each actor. update drives both
 * animations once per tick and also tracks whether the icon sits at its target position, which
 * pauses the gap between bounces. paint reads the bounce and flash state to place the images.
 * returnHome is held back while a bounce runs, and setRoute is ignored while a flash runs. The
 * static block fills the string table and the per-level frame rows before any instance draws.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Bouncing icon sprite.
 * Vertical bounce animation + directional flash effect toward a target.
 */
public final class BouncingIcon extends Monster {
    /**
     * Vertical speed of the bounce in pixels per tick; it starts at 0 and is added to bounceOffset
     * on each bounce tick.
     */
    private int bounceVelocity = 0x322 ^ 0x322;
    /**
     * Starts at 1; update adds twice this to the velocity each tick and flips its sign once the
     * speed passes 4.
     */
    private int bounceAcceleration = 537 - 309 ^ 0xe5;
    /**
     * Pause counter between bounces: 0 means a bounce is running, and a finished bounce sets it to
     * 8.
     */
    private int bouncePhase = 701 - 325 ^ 0x178;
    /**
     * Height of the icon above its resting point; paint subtracts it from the draw y.
     */
    private int bounceOffset;
    private int targetAngle;
    /**
     * Ticks since the flash began, 0 to 11; it picks both the flash frame and how far the flash
     * has travelled.
     */
    private int flashTimer;
    /**
     * Starts false, so the first bounce's pause counts down until update sees the icon at its
     * target.
     */
    private boolean atHome = (271 - 168 ^ 0x67) != 0;
    private boolean flashing;

    /**
     * Source row per level: levels 0, 1, 2 and 3 map to rows 0, 1, 2 and 2, each row 31 pixels
     * tall.
     */
    private static byte[] frameTable6;

    public BouncingIcon() {
        // Extra y offset added when drawing the icon image; zero here.
        this.loaded2 = 665 - 665;
    }

    /** Draws icon + directional flash effect */
    public final void paint(Graphics graphics) {
        // While imgBack is set nothing of the icon is drawn, and only the base-class overlay
        // follows.
        if (!this.imgBack) {
            graphics.drawImage(AssetCache.buttonImage, this.idX, this.idY, 422 - 419);
            if (this.imgBar != null) {
                for (int i = 414 - 32 ^ 0x17e; i < this.imgBar.size(); i++) {
                    ((SpriteEffect) this.imgBar.elementAt(i)).drawFrame(graphics, this.idX, this.idY);
                }
            }
            if (AssetCache.entityTable[this.kind].image != null) {
                // Cuts a 20 by 31 cell at y = frameTable6[level] * 31, so level 2 reads from y 62;
                // level 3 uses that same row with transform 2, the mirrored image. The
                // bottom-centre anchor (33) sits at the position lifted by bounceOffset.
                graphics.drawRegion(AssetCache.entityTable[this.kind].image, 388 - 228 ^ 0xa0, frameTable6[this.level] * (0x338 ^ 0x327), 0x118 ^ 0x10c, 697 - 666,
                        this.level == (387 - 376 ^ 8) ? 0xfb ^ 0xf9 : 640 - 415 ^ 0xe1, this.idX + this.menu, this.idY - this.bounceOffset + this.loaded2
                                + this.lives + this.heroSkill, 266 - 237 ^ 0x3c);
                if (this.flashing) {
                    // The flash moves 10 pixels further along the target angle every 3 ticks: the
                    // whole product with cos is shifted right by 10 bits, and the sin term is
                    // negated because screen y grows downward.
                    int offsetX = (709 - 699) * (this.flashTimer / (0x1fa ^ 0x1f9)) * GeometryUtils.cos(this.targetAngle) >> (436 - 2 ^ 0x1b8);
                    int offsetY = -((399 - 84 ^ 0x131) * (this.flashTimer / (162 - 151 ^ 8)) * GeometryUtils.sin(this.targetAngle)) >> 289 - 279;
                    int drawX = this.idX + offsetX;
                    // The flash is drawn 25 pixels above the icon's anchor point.
                    int drawY = this.idY + offsetY - (537 - 200 ^ 0x148);
                    // 14-pixel square frames are picked by (11 - flashTimer) / 3 * 14: ticks 0-2
                    // read y 42, 3-5 y 28, 6-8 y 14 and 9-11 y 0, so the frames play in reverse as
                    // the flash flies out.
                    graphics.drawRegion(AssetCache.loadFontImage(573 - 540), 0x3da ^ 0x3da, ((0x19f ^ 0x194) - this.flashTimer)
                            / (415 - 412) * (0x2d4 ^ 0x2da), 127 - 113, 226 - 212, 316 - 316, drawX, drawY, 432 - 50 ^ 0x17d);
                }
                if (this.entityList != null) {
                    for (int i = 449 - 289 ^ 0xa0; i < this.entityList.size(); i++) {
                        ((SpriteEffect) this.entityList.elementAt(i)).drawFrame(graphics, this.idX, this.idY);
                    }
                }
            }
        }
        // Runs whether or not the icon itself was drawn.
        super.paintOverlay(graphics);
    }

    /** Bounce animation + directional flash timing */
    public final void update() {
        super.update();
        // One bounce from v 0 and a 1 gives offsets 0, 2, 6, 12, 16, 18, 18, 16, 12, 6, 2, 0 over
        // twelve ticks. The speed reaches 6 twice, flipping a each time, and the bounce ends when
        // v is 0 with a back at 1.
        if (this.bouncePhase == 0) {
            this.bounceOffset += this.bounceVelocity;
            this.bounceVelocity += this.bounceAcceleration << (0x326 ^ 0x327);
            if (GeometryUtils.abs(this.bounceVelocity) > 550 - 546) {
                this.bounceAcceleration = -this.bounceAcceleration;
            }
            if (this.bounceVelocity == 0 && this.bounceAcceleration == (358 - 152 ^ 0xcf)) {
                this.bouncePhase = 786 - 778;
            }
        }
        // The pause only counts down while the icon is away from its target, so at its target it
        // stays paused. It can drop to 7 on the same tick it was set, because atHome is refreshed
        // only after this.
        if (this.bouncePhase > 0 && !this.atHome) {
            this.bouncePhase -= 0x318 ^ 0x319;
        }
        if (this.idX == this.targetX && this.idY == this.targetY) {
            this.atHome = (0x36f ^ 0x36e) != 0;
        } else {
            this.atHome = (0x343 ^ 0x343) != 0;
        }
        if (!this.imgBack && this.flashing) {
            this.flashTimer += 0x32c ^ 0x32d;
            // A flash lasts 12 ticks, after which setRoute can start a new one.
            if (this.flashTimer >= 583 - 571) {
                this.flashing = (5 ^ 5) != 0;
                this.flashTimer = 0x12 ^ 0x12;
            }
        }
    }

    /** Only passes on to the base behaviour while no bounce is running */
    public final void returnHome() {
        if (!(this.isReady())) {
            return;
        }
        // Going home is skipped while a bounce or its pause runs; the call is dropped, not queued.
        if (this.bouncePhase == 0) {
            super.returnHome();
        }
    }

    /** Starts the flash toward the first target and shows each target's value */
    public final void setRoute(Vector vector, byte flag) {
        // A running flash blocks a new route entirely, including its floating texts.
        if (this.flashing) {
            return;
        }
        if (vector.size() > 0) {
            InputEvent target = (Actor) vector.elementAt(0xc ^ 0xc);
            this.flashing = (0x2b5 ^ 0x2b4) != 0;
            this.flashTimer = 546 - 546;
            // Angle in degrees toward the first actor; dy is negated so that up on screen is
            // positive, matching the sin negation in paint.
            this.targetAngle = GeometryUtils.atan2Degrees(target.idX - this.idX, -(target.idY - this.idY));
            for (int i = 0x175 ^ 0x175; i < vector.size(); i++) {
                Actor actor2;
                if ((actor2 = (Actor) vector.elementAt(i)) != null) {
                    // Read before onHit is called, so the text shows the value from before that
                    // call.
                    int value = actor2.dirty;
                    actor2.onHit();
                    // Shows stringTable[0] followed by the value, 15 pixels above the actor's y
                    // plus heroSkill.
                    Game.display.showFloatingText(new StringBuffer(stringTable[847 - 176 - (715 - 292) ^ (0x33 ^ 0xcb)]).append(value).toString(), 714 - 492 ^ 0xde,
                            actor2.idX, actor2.idY + actor2.heroSkill - (661 - 646), 497 - 440 ^ 0x38, 0xa9 ^ 0xffffff57);
                }
            }
        }
    }

    public static void clears() {
    }

    private static String[] stringTable;
    static {
        // Registers id 246, then fills the static tables that paint and setRoute read.
        Static.regClass(246);
        cinitclone();
    }

    /**
     * Returns the index itself for 1 to 5 and 0 for any other index.
     */
    private static int codeValue(int index) {
        switch (index) {
        case 0:
        default:
            return 48 - 48;
        case 1:
            return 351 - 120 ^ 0xe6;
        case 2:
            return 295 - 142 ^ 0x9b;
        case 3:
            return 89 - 86;
        case 4:
            return 186 - 182;
        case 5:
            return 0x1ee ^ 0x1eb;
        }
    }

    /** XOR-decodes length-prefixed strings from text into out, starting at index start */
    private static void decodeStrings(String text, int key, String[] out, int start) {
        char[] chars = text.toCharArray();
        // Each char is XORed with key ^ mask, the mask chosen by position mod 7, so a given key
        // and text always give the same output.
        for (int pos = 615 - 615; pos < chars.length; pos++) {
            int mask;
            switch (pos % (202 - 195)) {
            case 0:
                mask = 38835 - 18 ^ 0x18;
                break;
            case 1:
                mask = 0x3da ^ 0x5f8;
                break;
            case 2:
                mask = 44453 - 22 ^ 0x63;
                break;
            case 3:
                mask = 0x237 ^ 0x30f;
                break;
            case 4:
                mask = 0x174 ^ 0x5cae;
                break;
            case 5:
                mask = 0x2c8 ^ 0x2712;
                break;
            default:
                mask = 0x2de ^ 0xfeb1;
                break;
            }
            chars[pos] ^= (key ^ mask);
        }
        // The decoded chars are records of one length char followed by that many chars, each
        // stored interned at out[start], out[start + 1] and so on. out needs room for every
        // record, and each length must fit in the chars left, or the String constructor or the
        // array store throws.
        int pos = 355 - 280 ^ 0x4b;
        int outIndex = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[outIndex] = new String(chars, pos, (int) length).intern();
            pos += length;
            outIndex++;
        }
    }

    public static void cinitclone() {
        // A one-entry table, filled from index 0.
        stringTable = new String[(1136 - 213 ^ 0x1b4) - (462 - 367 ^ 0x139) ^ (0xa9 ^ 0x61)];
        decodeStrings("", 525 - 245 ^ 0x1f2 ^ (37010 - 162 ^ 0x18c), stringTable,
                (915 - 428 ^ 0x63) - (757 - 388) ^ (0x8a ^ 0x99));
        "".toCharArray()[0x210 ^ 0x217] ^= 0x11a
                ^ 0x3002;
        int seed = (19650 - 378 ^ 0x165) << (124 - 66 ^ 0x2a) | 31866 - 497;
        // Four entries; index 0 keeps the default 0.
        byte[] buf = new byte[509 - 490 ^ 0x17];
        buf[0x190 ^ 0x191] = (byte) (24 - 23);
        buf[0x28e ^ 0x28c] = (byte) (0x18c ^ 0x18e);
        buf[0x2f3 ^ 0x2f0] = (byte) (178 - 176);
        frameTable6 = buf;
    }
}
