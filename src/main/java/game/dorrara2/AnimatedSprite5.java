/*
 * Moves a sprite image in straight steps from a start point toward another sprite, and on arrival
 * shows floating text and queues hit effects at that sprite. spawn builds the step points and
 * picks a facing from the direction angle. update advances one step per call and runs the arrival
 * actions once the steps run out. draw paints the current frame centred on the current point.
 * spawn must run before draw or update, since both read the step arrays it creates; the static
 * tables hold frame sizes per kind and a row and transform per facing.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Animated sprite that travels toward a target sprite
 * and spawns effects on arrival.
 */
public final class AnimatedSprite5 extends AbstractPainter {

    /**
     * Indexes the image lookup and both rows of frameRegions, so it must lie in 0 to 19; kinds 16
     * and 18 draw phase-stacked frames, and several kinds add their own arrival effects.
     */
    private int kind;              // sprite kind
    /**
     * Public, so callers set it before arrival; a value of 30 gives the AnimEffect a delay of 0,
     * any other value a delay of 1.
     */
    public byte flag = -1;         // effect spawned on arrival, -1 for none
    private byte effectType;       // effect on arrival
    /**
     * Set by spawn from its src argument; its idX, idY, hitPoints and heightPx place the arrival
     * text and effects.
     */
    private Sprite target;         // target sprite
    /**
     * Built by spawn with one entry per step and read by draw at frameIndex; its length also marks
     * arrival in update.
     */
    private int[] xs;              // trajectory X positions
    private int[] ys;              // trajectory Y positions
    /**
     * Grows by one each update and is clamped at xs.length, which is the arrival state.
     */
    private int frameIndex;
    /**
     * Segment of angleBounds chosen by spawn, 0 to 15, which selects frameX and frameSize.
     */
    private int angleIndex;
    private int frameSize;         // drawRegion transform for the current angle
    /**
     * Power passed to spawn; the values 0 and 2000000 suppress the floating number on arrival.
     */
    private int value;             // value shown on arrival
    /**
     * Frame row for kinds 16 and 18; only kind 18 advances it through 0, 1, 2, 3, so kind 16
     * always shows row 0.
     */
    private byte phase;
    private int frameX;            // frame row for the current angle

    public AnimatedSprite5(int kind) {
        this.kind = kind;
    }

    /**
     * Ignores its argument; state changes come only from spawn and update.
     */
    public final void setState(int val) {
        // no-op
    }

    public final void draw(Graphics g) {
        Image img = GameAssets.getGemImage(kind);
        if (img == null) return;

        // Kinds 18 and 16 take the source row from phase with no transform, while other kinds use
        // the facing row and transform; the row offset is row times the kind's frame height, so
        // kind 1 at row 2 reads a 24 by 24 region from y 48. Anchor 3 is HCENTER plus VCENTER,
        // centring the frame on the point.
        if (kind == 18 || kind == 16) {
            // frames stacked vertically, selected by phase
            g.drawRegion(img, 0, phase * frameRegions[1][kind], frameRegions[0][kind],
                frameRegions[1][kind], 0, xs[frameIndex], ys[frameIndex], 3);
        } else {
            // directional sprites
            g.drawRegion(img, 0, frameX * frameRegions[1][kind], frameRegions[0][kind],
                frameRegions[1][kind], frameSize, xs[frameIndex], ys[frameIndex], 3);
        }
    }

    /**
     * Only src is used as the destination; id adjusts the aim, power and eff are kept for arrival,
     * and sx, sy is the start.
     */
    public final void spawn(int id, int sx, int sy, int power, byte eff, Sprite tgt, Sprite src) {
        effectType = eff;
        target = src;
        value = power;

        int dx = 0, dy = 0;
        // The destination is idX, with idY offset by hitPoints, the same point the arrival effects
        // are placed around.
        int tx = src.idX; // target X
        int ty = src.idY + src.hitPoints; // target Y

        dx = tx - sx;
        dy = ty - sy;
        // Ids 7 and 8 shift the aim 10 pixels right, or 10 pixels left and up.
        if (id == 7) {
            dx = tx + 10 - sx;
            dy = ty - sy;
        } else if (id == 8) {
            dx = tx - 10 - sx;
            dy = ty - 10 - sy;
        }

        // One step per 20 pixels of Manhattan distance, at least 2; dx 100 and dy -60 give 160 /
        // 20 = 8 steps, so arrival takes 8 updates.
        int steps = (GameScreen2.absoluteValue(dx) + GameScreen2.absoluteValue(dy)) / 20;
        if (steps < 2) steps = 2;
        xs = new int[steps];
        ys = new int[steps];
        // Multiplying before dividing keeps integer precision: with dx 100 and 8 steps, point 3
        // lies 300 / 8 = 37 pixels right of the start.
        for (int i = 1; i < steps; i++) {
            xs[i] = sx + i * dx / steps;
            ys[i] = sy + i * dy / steps;
        }
        // The Y difference is negated because screen Y grows downward, so up counts as positive;
        // one segment then sets both the frame row and the transform.
        angleIndex = findAngleIndex(MathUtil.atan2Degrees(dx, -dy));
        frameX = frameWidths[angleIndex];
        frameSize = frameSizes[angleIndex];
    }

    /**
     * Returns the first segment i with angleBounds[i] <= angle <= angleBounds[i+1], so a value on
     * a shared bound goes to the lower segment; 90 gives segment 4. Segment 16, from 345 to 370,
     * folds to 0 so both sides of 0 degrees share a facing, and angles outside 0 to 370 also yield
     * 0.
     */
    public static int findAngleIndex(int angle) {
        for (int i = 0; i < angleBounds.length - 1; i++) {
            if (angle >= angleBounds[i] && angle <= angleBounds[i + 1]) {
                return i >= 16 ? 0 : i;
            }
        }
        return 0;
    }

    public final void update() {
        if (kind == 18) {
            phase = (byte)((phase + 1) % 4);
        }

        frameIndex++;
        // The clamp holds frameIndex at xs.length, so the arrival block runs again on every later
        // update.
        if (frameIndex >= xs.length) {
            frameIndex = xs.length;
        }

        if (frameIndex == xs.length) {
            // arrived at target
            AnimatedSprite5 self = this;
            // show the value as floating text
            if (self.value != 0 && self.value != 2000000) {
                Game.display.showFloatingText(
                    new StringBuffer(stringTable[0]).append(self.value).toString(),
                    0, self.target.idX,
                    self.target.idY + self.target.hitPoints - 15, 1, 0xfffffffe);
            }

            // show effect message
            if (self.effectType != 0 && self.effectType < MessageBox.messages.length) {
                Game.display.showFloatingText(
                    MessageBox.messages[self.effectType], 0, self.target.idX,
                    self.target.idY + self.target.hitPoints - 15, 2, 0xfffffffe);
            }

            // Every arrival sets frameCount to 2 before any type-specific handling.
            self.target.frameCount = 2;
            // Sprites with sheetIndex 1 are cast to EnemySprite, so each such sprite must be one;
            // type 0 resets its velocity, type 2 clears its target, each queuing its own effect.
            if (self.target.sheetIndex == 1) {
                if (self.effectType == 0) {
                    ((EnemySprite) self.target).resetVelocity();
                    EffectList.addBack(self.target.idX,
                            self.target.idY + self.target.hitPoints - 10, 11);
                } else if (self.effectType == 2) {
                    ((EnemySprite) self.target).clearTarget();
                    EffectList.addBack(self.target.idX,
                            self.target.idY + self.target.hitPoints - 10, 12);
                }
            }

            // Effect type 1 skips all kind-based effects and the flag effect.
            if (self.effectType != 1) {
                if (self.kind == 1) {
                    EffectList.addBack(self.target.idX,
                            self.target.idY + self.target.hitPoints - 10, 9);
                }

                // Four effects of id 16: 10 pixels left and right of the destination, and two at
                // the point 10 pixels above it.
                if (self.kind == 2) {
                    EffectList.addBack(self.target.idX - 10,
                            self.target.idY + self.target.hitPoints, 16);
                    EffectList.addBack(self.target.idX + 10,
                            self.target.idY + self.target.hitPoints, 16);
                    EffectList.addBack(self.target.idX,
                            self.target.idY + self.target.hitPoints - 10, 16);
                    EffectList.addBack(self.target.idX,
                            self.target.idY + self.target.hitPoints - 10, 16);
                }

                if (self.kind == 5) {
                    EffectList.addBack(self.target.idX,
                            self.target.idY + self.target.hitPoints - 10, 30);
                }

                // The explosion receives the facing transform and is added to both the back and
                // front lists.
                if (self.kind == 7) {
                    ExplosionEffect2 explosion = new ExplosionEffect2(
                            self.target.idX, self.target.idY + self.target.hitPoints,
                            self.frameSize);
                    EffectList.backList.addElement(explosion);
                    EffectList.frontList.addElement(explosion);
                }

                if (self.kind == 8) {
                    EffectList.addBack(self.target.idX,
                            self.target.idY + self.target.hitPoints - 10, 11);
                }

                // Kinds 13 and 18 queue the same effect id.
                if (self.kind == 13) {
                    EffectList.addBack(self.target.idX,
                            self.target.idY + self.target.hitPoints - 10, 50);
                }

                if (self.kind == 18) {
                    EffectList.addBack(self.target.idX,
                            self.target.idY + self.target.hitPoints - 10, 50);
                }

                // Placed half the target's height above idY rather than at the hit point.
                if (self.flag != -1) {
                    AnimEffect effect = new AnimEffect(self.target.idX,
                            self.target.idY - self.target.heightPx / 2, self.flag);
                    effect.delay = self.flag == 30 ? (byte) 0 : (byte) 1;
                    EffectList.backList.addElement(effect);
                }
            }

            self.dirty = true;
        }
    }

    // --- obfuscated static tables ---
    private static String[] stringTable;
    /**
     * Eighteen ascending degree bounds starting at the default 0, giving findAngleIndex 17
     * segments.
     */
    private static int[] angleBounds;
    /**
     * Row 0 holds frame widths and row 1 frame heights, each indexed by kind.
     */
    public static byte[][] frameRegions;
    /**
     * drawRegion transform per segment 0 to 15; segments 0 to 2 keep the default 0.
     */
    public static int[] frameSizes;
    /**
     * Frame row per segment, repeating 0, 1, 2, 1; findAngleIndex only reaches entries 0 to 15.
     */
    public static byte[] frameWidths;

    public static void cinitclone() {
        stringTable = new String[1];
        decodeStrings("", 53535, stringTable, 0);
        char[] cs = "".toCharArray();
        cs[17] ^= 17202;
        int tmp = (14596 << 16) | 11564;

        // angle boundary thresholds for directional frame selection
        int[] ab = new int[18];
        ab[1] = 15;
        ab[2] = 37;
        ab[3] = 52;
        ab[4] = 75;
        ab[5] = 105;
        ab[6] = 127;
        ab[7] = 142;
        ab[8] = 165;
        ab[9] = 195;
        ab[10] = 217;
        ab[11] = 232;
        ab[12] = 255;
        ab[13] = 285;
        ab[14] = 307;
        ab[15] = 322;
        ab[16] = 345;
        ab[17] = 370;
        angleBounds = ab;

        byte[][] rects = new byte[2][];

        // frame width for each kind (row 0)
        byte[] xOffsets = new byte[20];
        xOffsets[0] = (byte) 16;
        xOffsets[1] = (byte) 24;
        xOffsets[2] = (byte) 36;
        xOffsets[3] = (byte) 24;
        xOffsets[4] = (byte) 24;
        xOffsets[5] = (byte) 36;
        xOffsets[6] = (byte) 17;
        xOffsets[7] = (byte) 28;
        xOffsets[8] = (byte) 28;
        xOffsets[9] = (byte) 73;
        xOffsets[10] = (byte) 32;
        xOffsets[11] = (byte) 14;
        xOffsets[12] = (byte) 21;
        xOffsets[13] = (byte) 56;
        xOffsets[14] = (byte) 56;
        xOffsets[15] = (byte) 42;
        xOffsets[16] = (byte) 46;
        xOffsets[17] = (byte) 24;
        xOffsets[18] = (byte) 29;
        xOffsets[19] = (byte) 32;
        rects[0] = xOffsets;

        // frame height for each kind (row 1)
        byte[] yOffsets = new byte[20];
        yOffsets[0] = (byte) 16;
        yOffsets[1] = (byte) 24;
        yOffsets[2] = (byte) 36;
        yOffsets[3] = (byte) 24;
        yOffsets[4] = (byte) 24;
        yOffsets[5] = (byte) 36;
        yOffsets[6] = (byte) 17;
        yOffsets[7] = (byte) 28;
        yOffsets[8] = (byte) 28;
        yOffsets[9] = (byte) 73;
        yOffsets[10] = (byte) 32;
        yOffsets[11] = (byte) 13;
        yOffsets[12] = (byte) 16;
        yOffsets[13] = (byte) 54;
        yOffsets[14] = (byte) 54;
        yOffsets[15] = (byte) 41;
        yOffsets[16] = (byte) 50;
        yOffsets[17] = (byte) 24;
        yOffsets[18] = (byte) 28;
        yOffsets[19] = (byte) 32;
        rects[1] = yOffsets;
        frameRegions = rects;

        // drawRegion transform for each angle index
        int[] sizes = new int[16];
        sizes[3] = 7;
        sizes[4] = 6;
        sizes[5] = 6;
        sizes[6] = 6;
        sizes[7] = 2;
        sizes[8] = 2;
        sizes[9] = 3;
        sizes[10] = 3;
        sizes[11] = 4;
        sizes[12] = 5;
        sizes[13] = 5;
        sizes[14] = 5;
        sizes[15] = 1;
        frameSizes = sizes;

        // frame row for each angle index
        byte[] widths = new byte[25];
        widths[1] = (byte) 1;
        widths[2] = (byte) 2;
        widths[3] = (byte) 1;
        widths[5] = (byte) 1;
        widths[6] = (byte) 2;
        widths[7] = (byte) 1;
        widths[9] = (byte) 1;
        widths[10] = (byte) 2;
        widths[11] = (byte) 1;
        widths[13] = (byte) 1;
        widths[14] = (byte) 2;
        widths[15] = (byte) 1;
        widths[17] = (byte) 1;
        widths[18] = (byte) 2;
        widths[19] = (byte) 1;
        widths[21] = (byte) 1;
        widths[22] = (byte) 2;
        widths[23] = (byte) 1;
        frameWidths = widths;
    }
    /**
     * Returns 1 to 5 unchanged and maps any other input to 0.
     */
    private static int mapFrame(int input) {
        switch (input) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    /**
     * XORs each char with key XOR a mask picked by position modulo 7, then reads records of a
     * length char followed by that many chars, interning each into out from idx upward; lengths
     * that overrun the array make the String constructor throw.
     */
    private static void decodeStrings(String raw, int key, String[] out, int idx) {
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 5990; break;
                case 1: mask = 65186; break;
                case 2: mask = 64602; break;
                case 3: mask = 7710; break;
                case 4: mask = 23147; break;
                case 5: mask = 9367; break;
                default: mask = 16622; break;
            }
            chars[i] ^= (char)(key ^ mask);
        }
        int a = 0;
        int b = idx;
        while (a < chars.length) {
            int l = chars[a];
            out[b] = new String(chars, a + 1, l).intern();
            a += 1 + l;
            b++;
        }
    }
    public static void clears() {
    }

    static {
        // Tables are built during class initialization, before any method of the class runs.
        Static.regClass(313);
        cinitclone();
    }
}
