/*
 * Moves a sprite from a start point to an actor's base in straight steps, then fires its arrival
 * effects. configure lays out the path points and picks a frame row and drawRegion transform from
 * the direction angle through findIndex and the static tables. Each update call advances one path
 * point, and render draws the frame at the current point. Once the last point is passed, update
 * shows text above the target, spawns effects chosen by kind and type, and sets alive. The tables
 * and strings are built once when the class loads, and configure must run before update or render.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Angles extends Entity {

    /**
     * Row counter cycled 0..3 only for type 18 in update; types 16 and 18 draw this row instead of
     * frame.
     */
    private byte frameCounter;
    /**
     * Direction bucket 0..15 from findIndex; it indexes heights and widths.
     */
    private int angle;
    /**
     * Current position in xs/ys; update raises it by one per call and clamps it at xs.length,
     * which marks arrival.
     */
    private int index;
    /**
     * Path points from configure, one per 20 pixels of |dx|+|dy|, with at least two.
     */
    private int[] xs;
    private int[] ys;
    /**
     * drawRegion transform taken from widths[angle]; type 7 also hands it to ExplosionEffect.
     */
    private int flip;
    /**
     * Sprite row from heights[angle]; the source y is this row times the type's frame height.
     */
    private int frame;
    /**
     * Picks the tile image, the frame size in frameTable and which effect spawns on arrival.
     */
    private int type;
    /**
     * Number appended to strings[0] on arrival; 0 and 2000000 suppress that text.
     */
    private int groupId;
    /**
     * Any value other than -1 makes arrival spawn an AnimatedSprite5 with that value.
     */
    public byte phase;
    /**
     * 0 and 2 select the Monster calls on arrival, 1 suppresses all type effects, and other values
     * below SoundEffects.names length show that name.
     */
    private byte kind;
    private Actor target;
    /**
     * Ascending degree bounds; findIndex maps a degree between two neighbouring bounds to a
     * bucket.
     */
    private static int thresholds[];
    /**
     * drawRegion transform for each bucket, indexed by the findIndex result.
     */
    public static int widths[];
    /**
     * Frame row for each bucket; entries past 15 are never reached through findIndex.
     */
    public static byte heights[];
    /**
     * Row 0 holds the frame width and row 1 the frame height for each of 20 types.
     */
    public static byte frameTable[][];
    private static String[] strings;

    static {
        Static.regClass(313);
        cinitclone();
    }

    /**
     * Only the type is stored; xs is null until configure runs, so update and render need it
     * first.
     */
    public Angles(int i) {
        phase = -1;
        type = i;
    }

    public final void setStage(int i) {
    }


    /**
     * Draws nothing while the tile image for type is unavailable. Anchor 3 is HCENTER|VCENTER, so
     * the frame is centred on the current path point.
     */
    public final void render(Graphics g) {
        Image img = AssetCache.getTileImage(type);
        if (img != null) {
            // Types 16 and 18 take their row from frameCounter and ignore flip; only type 18
            // advances the counter, so type 16 stays on row 0.
            if (type == 18 || type == 16) {
                g.drawRegion(img, 0, frameCounter * frameTable[1][type], frameTable[0][type], frameTable[1][type], 0, xs[index], ys[index], 3);

            } else {
                // Source y is frame times the frame height; for example, type 7 with frame 2 takes
                // the 28x28 region starting at y 56.
                g.drawRegion(img, 0, frame * frameTable[1][type], frameTable[0][type], frameTable[1][type], flip, xs[index], ys[index], 3);
            }
        }
    }

    /**
     * The destination is the actor's idX and idY + H; dir 7 moves it 10 right, and dir 8 moves it
     * 10 left and 10 up.
     */
    public final void configure(int dir, int fromX, int fromY, int level, byte bKind, Actor fx, Actor actor) {
        kind = bKind;
        target = actor;
        groupId = level;
        int toX = 0;
        int toY = 0;
        int dx = actor.idX - fromX;
        int dy = (actor.idY + actor.H - fromY);
        if (dir == 7) {
            dx = (actor.idX + 10) - fromX;
            dy = (actor.idY + actor.H - fromY);
        } else if (dir == 8) {
            dx = (actor.idX - 10) - fromX;
            dy = ((actor.idY - 10 + actor.H) - fromY);
        }
        // One point per 20 pixels of Manhattan distance after integer division, with a floor of 2;
        // dx 60 and dy -40 give 100 / 20 = 5 points.
        int iters = (GameScene.absValue(dx) + GameScene.absValue(dy)) / 20;
        if (iters < 2) {
            iters = 2;
        }
        xs = new int[iters];
        ys = new int[iters];
        for (int i = 1; i < iters; i++) {
            // Multiplying before dividing keeps precision; with dx 60 and 5 points, xs[i] = fromX
            // + 12i for i 1..4.
            xs[i] = fromX + (i * dx) / iters;
            ys[i] = fromY + (i * dy) / iters;
        }

        // dy is negated before the angle call, and the single bucket chosen from the result sets
        // both the frame row and the transform.
        angle = findIndex(GeometryUtils.atan2Degrees(dx, -dy));
        frame = heights[angle];
        flip = widths[angle];
    }


    /**
     * Returns the first i whose range thresholds[i]..thresholds[i+1] holds deg, with both ends
     * inclusive, so a boundary such as 15 falls in the lower bucket 0. The range 345..370 folds
     * back to 0, as does any degree below 0 or above 370; 40 lies in 37..52 and gives 2.
     */
    public static int findIndex(int deg) {
        for (int i = 0; i < thresholds.length - 1; i++) {
            if (deg >= thresholds[i]) {
                if (deg <= thresholds[i + 1]) {
                    if (i >= 16) {
                        return 0;
                    }
                    return i;
                }
            }
        }

        return 0;
    }


    public final void update() {
        if (type == 18) {
            // Cycles 0, 1, 2, 3 for type 18's animation rows.
            frameCounter = (byte) ((frameCounter + 1) % 4);
        }

        // The clamp holds index at xs.length, so the arrival branch below matches again on every
        // call after the last point.
        if (++index >= xs.length) {
            index = xs.length;
        }
        if (index == xs.length) {
            Angles fx = this;
            if (fx.groupId != 0 && fx.groupId != 2000000) {
                // Text is placed 15 pixels above the target's base point, idY + H.
                Game.display.showText(strings[0] + fx.groupId, 0, fx.target.idX, fx.target.idY + fx.target.H - 15, 1, -2);
            }
            if (fx.kind != 0 && fx.kind < SoundEffects.names.length) {
                Game.display.showText(SoundEffects.names[fx.kind], 0, fx.target.idX, fx.target.idY + fx.target.H - 15, 2, -2);
            }
            fx.target.u = 2;
            // The casts rely on a target whose cG is 1 being a Monster; any other class would
            // throw ClassCastException.
            if(fx.target.cG == 1) {
                if (fx.kind == 0) {
                    ((Monster)fx.target).initOffsets();
                    EffectList.addFlying(fx.target.idX, fx.target.idY + fx.target.H - 10, 11);
                } else if (fx.kind == 2) {
                    ((Monster)fx.target).applyStatus();
                    EffectList.addFlying(fx.target.idX, fx.target.idY + fx.target.H - 10, 12);
                }
            }
            // kind 1 skips every type-specific effect and the phase sprite.
            if (fx.kind != 1) {
                if (fx.type == 1) {
                    EffectList.addFlying(fx.target.idX, fx.target.idY + fx.target.H - 10, 9);
                }
                if (fx.type == 2) {
                    // Type 2 spawns four copies of effect 16: 10 pixels left and right at the
                    // base, and two at the centre 10 above it.
                    EffectList.addFlying(fx.target.idX - 10, fx.target.idY + fx.target.H, 16);
                    EffectList.addFlying(fx.target.idX + 10, fx.target.idY + fx.target.H, 16);
                    EffectList.addFlying(fx.target.idX, fx.target.idY + fx.target.H - 10, 16);
                    EffectList.addFlying(fx.target.idX, fx.target.idY + fx.target.H - 10, 16);
                }
                if (fx.type == 5) {
                    EffectList.addFlying(fx.target.idX, fx.target.idY + fx.target.H - 10, 30);
                }
                if (fx.type == 7) {
                    // The explosion goes into both flyingEffects and settledEffects and takes the
                    // travel transform flip.
                    ExplosionEffect fe = new ExplosionEffect(fx.target.idX, fx.target.idY + fx.target.H, fx.flip);
                    EffectList.flyingEffects.addElement(fe);
                    EffectList.settledEffects.addElement(fe);
                }
                if (fx.type == 8) {
                    EffectList.addFlying(fx.target.idX, fx.target.idY + fx.target.H - 10, 11);
                }
                if (fx.type == 13) {
                    EffectList.addFlying(fx.target.idX, fx.target.idY + fx.target.H - 10, 50);
                }
                if (fx.type == 18) {
                    EffectList.addFlying(fx.target.idX, fx.target.idY + fx.target.H - 10, 50);
                }
                if (fx.phase != -1) {
                    // Placed half of cN above idY; phase 30 gets delay 0 and every other phase
                    // gets delay 1.
                    AnimatedSprite5 fe = new AnimatedSprite5(fx.target.idX, fx.target.idY - fx.target.cN / 2, fx.phase);
                    fe.delay = (byte) (fx.phase == 30 ? 0 : 1);
                    EffectList.flyingEffects.addElement(fe);
                }
            }
            // Set only after all arrival text and effects have been issued.
            fx.alive = true;
        }
    }

    /**
     * Returns code unchanged for 1 through 5 and 0 for anything else, so 7 gives 0.
     */
    private static int pickValue(int code) {
        switch (code) {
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

    // XOR-decodes the packed text; each entry is a length char followed by that many chars
    private static void decodeStrings(String packed, int key, String[] out, int offset) {
        char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // The mask cycles through seven constants by position mod 7, so positions 0, 7 and 14
            // share one mask, and each mask is combined with key.
            switch (pos % 7) {
                case 0:
                    mask = 6268 - 341 ^ 0x41;
                    break;
                case 1:
                    mask = 0x4f ^ 0xfeed;
                    break;
                case 2:
                    mask = 0x1c0 ^ 0xfd9a;
                    break;
                case 3:
                    mask = 0x3b1 ^ 0x1daf;
                    break;
                case 4:
                    mask = 23385 - 322 ^ 0x7c;
                    break;
                case 5:
                    mask = 9310 - 5 ^ 0xce;
                    break;
                default:
                    mask = 0x150 ^ 0x41be;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // out needs a slot for every entry from offset on; a length char that runs past the end
        // throws.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            // Interning makes equal decoded strings share one instance.
            out[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void clears() {
    }

    /**
     * Called from the static initializer; fills strings and the tables read by findIndex,
     * configure and render.
     */
    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 53535, strings, 0);
        "".toCharArray()[17] ^= 17202;
        int i = 14596 << 16 | 11564;
        // thresholds[0] stays 0, so the 18 bounds form 17 ranges from 0..15 up to 345..370, and
        // the last one crosses 360.
        thresholds = new int[18];
        thresholds[1] = 15;
        thresholds[2] = 37;
        thresholds[3] = 52;
        thresholds[4] = 75;
        thresholds[5] = 105;
        thresholds[6] = 127;
        thresholds[7] = 142;
        thresholds[8] = 165;
        thresholds[9] = 195;
        thresholds[10] = 217;
        thresholds[11] = 232;
        thresholds[12] = 255;
        thresholds[13] = 285;
        thresholds[14] = 307;
        thresholds[15] = 322;
        thresholds[16] = 345;
        thresholds[17] = 370;
        frameTable = new byte[2][];
        frameTable[0] = new byte[20];
        frameTable[0][0] = 16;
        frameTable[0][1] = 24;
        frameTable[0][2] = 36;
        frameTable[0][3] = 24;
        frameTable[0][4] = 24;
        frameTable[0][5] = 36;
        frameTable[0][6] = 17;
        frameTable[0][7] = 28;
        frameTable[0][8] = 28;
        frameTable[0][9] = 73;
        frameTable[0][10] = 32;
        frameTable[0][11] = 14;
        frameTable[0][12] = 21;
        frameTable[0][13] = 56;
        frameTable[0][14] = 56;
        frameTable[0][15] = 42;
        frameTable[0][16] = 46;
        frameTable[0][17] = 24;
        frameTable[0][18] = 29;
        frameTable[0][19] = 32;
        frameTable[1] = new byte[20];
        frameTable[1][0] = 16;
        frameTable[1][1] = 24;
        frameTable[1][2] = 36;
        frameTable[1][3] = 24;
        frameTable[1][4] = 24;
        frameTable[1][5] = 36;
        frameTable[1][6] = 17;
        frameTable[1][7] = 28;
        frameTable[1][8] = 28;
        frameTable[1][9] = 73;
        frameTable[1][10] = 32;
        frameTable[1][11] = 13;
        frameTable[1][12] = 16;
        frameTable[1][13] = 54;
        frameTable[1][14] = 54;
        frameTable[1][15] = 41;
        frameTable[1][16] = 50;
        frameTable[1][17] = 24;
        frameTable[1][18] = 28;
        frameTable[1][19] = 32;
        // Buckets 0 to 2 keep transform 0; the others use MIDP Sprite rotate and mirror codes.
        widths = new int[16];
        widths[3] = 7;
        widths[4] = 6;
        widths[5] = 6;
        widths[6] = 6;
        widths[7] = 2;
        widths[8] = 2;
        widths[9] = 3;
        widths[10] = 3;
        widths[11] = 4;
        widths[12] = 5;
        widths[13] = 5;
        widths[14] = 5;
        widths[15] = 1;
        // Rows repeat 0, 1, 2, 1 every four buckets; bucket 6, for example, gives row 2 with
        // transform 6.
        heights = new byte[25];
        heights[1] = 1;
        heights[2] = 2;
        heights[3] = 1;
        heights[5] = 1;
        heights[6] = 2;
        heights[7] = 1;
        heights[9] = 1;
        heights[10] = 2;
        heights[11] = 1;
        heights[13] = 1;
        heights[14] = 2;
        heights[15] = 1;
        heights[17] = 1;
        heights[18] = 2;
        heights[19] = 1;
        heights[21] = 1;
        heights[22] = 2;
        heights[23] = 1;
    }


}
