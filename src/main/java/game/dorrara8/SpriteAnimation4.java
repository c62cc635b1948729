/*
 * Projectile effect that, once start is called, flies from a start point to a target actor along a
 * precomputed path, draws a direction-dependent sprite frame at each step, and applies its hit on
 * arrival. start must run before update or render, because it fills xs and ys and picks the source
 * row and transform from the travel angle through findIndex and the static tables. Each update
 * call advances one step. The last step shows hit and message text, adjusts the target, queues
 * follow-up effects chosen by kind and message, and sets finished.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteAnimation4 extends Effect {

    /**
     * Ascending angle bounds; findIndex puts an angle in bucket i when it lies between entries i
     * and i+1.
     */
    private static int[] thresholds;
    private int hitValue;
    private byte messageId;
    /**
     * Sprite id for an extra AnimatedSprite7 spawned on arrival; -1 spawns none.
     */
    public byte mode = -1;
    private Actor actor;
    /**
     * Path points, one per step, filled by start; their length is the step count.
     */
    private int[] xs;
    private int[] ys;
    /**
     * Source row chosen from offsets by travel direction; render multiplies it by the kind's frame
     * height.
     */
    private int frameX;
    /**
     * Taken from sizes and passed to drawRegion as the transform argument, and to FlyingEffect for
     * kind 7.
     */
    private int frameWidth;
    private int frame;
    private int kind;
    private int tableIndex;
    /**
     * Row 0 holds frame widths and row 1 frame heights, both indexed by kind, so kind must stay
     * below 20.
     */
    public static byte[][] frameData;
    public static int[] sizes;
    public static byte[] offsets;
    /**
     * Animation row for kinds 16 and 18; update cycles it 0 to 3 only for kind 18, so kind 16
     * always draws row 0.
     */
    private byte phase;
    private static String[] strings;

    public SpriteAnimation4(int kind) {
        super();
        this.kind = kind;
    }

    /**
     * Ignores its argument.
     */
    public final void setState(int value) {
    }

    /**
     * Draws nothing until the image for kind is available. Anchor 3 is HCENTER plus VCENTER, so xs
     * and ys give the sprite's center.
     */
    public final void render(Graphics graphics) {
        Image image;
        if ((image = Resources.getImageById(kind)) == null) {
            return;
        }
        // These kinds animate by phase and ignore direction: no transform, and the source row
        // comes from phase.
        if (kind == 18 || kind == 16) {
            graphics.drawRegion(image, 0, phase * frameData[1][kind], frameData[0][kind],
                    frameData[1][kind], 0, xs[frame], ys[frame], 3);
            return;
        }
        // Example: kind 2 with tableIndex 5 takes a 36 by 36 region at source y 36 (offsets[5] =
        // 1) and applies transform sizes[5] = 6.
        graphics.drawRegion(image, 0, frameX * frameData[1][kind], frameData[0][kind], frameData[1][kind],
                frameWidth, xs[frame], ys[frame], 3);
    }

    /**
     * Records what to apply on arrival and builds the path toward the target's shaken position.
     */
    public final void start(int direction, int startX, int startY, int value, byte message, Actor source,
            Actor target) {
        messageId = message;
        actor = target;
        hitValue = value;
        int dx = 0;
        int dy = 0;
        // The default aim is the target's point; direction 7 moves it 10 pixels right, and
        // direction 8 moves it 10 left and 10 up.
        dx = target.idX - startX;
        dy = target.idY + target.shakeStep - startY;
        if (direction == 7) {
            dx = target.idX + 10 - startX;
            dy = target.idY + target.shakeStep - startY;
        } else if (direction == 8) {
            dx = target.idX - 10 - startX;
            dy = target.idY - 10 + target.shakeStep - startY;
        }
        // One step per 20 pixels of Manhattan distance, at least 2. Example: dx = 100, dy = -60
        // gives (100 + 60) / 20 = 8 steps, and xs[3] = startX + 300 / 8 = startX + 37.
        int steps = (GameScreen2.absoluteValue(dx) + GameScreen2.absoluteValue(dy)) / 20;
        if (steps < 2) {
            steps = 2;
        }
        xs = new int[steps];
        ys = new int[steps];
        // Entry 0 is not written here, so it keeps the array default of 0.
        for (int step = 1; step < steps; ++step) {
            xs[step] = startX + dx * step / steps;
            ys[step] = startY + dy * step / steps;
        }
        // dy is negated because screen y grows downward; the resulting bucket selects both the
        // source row and the transform.
        tableIndex = findIndex(MathUtils.atan2(dx, -dy));
        frameX = offsets[tableIndex];
        frameWidth = sizes[tableIndex];
    }

    /**
     * Returns the first bucket whose closed range holds angle, so a boundary value such as 15
     * falls in bucket 0, not 1. Example: 50 lies between 37 and 52 and gives 2. Bucket 16 (345 to
     * 370) folds to 0 like 0 to 15, and angles outside every range also give 0, so the result is
     * always 0 to 15, matching the 16 entries of sizes.
     */
    public static int findIndex(int angle) {
        for (int index = 0; index < thresholds.length - 1; ++index) {
            if (angle >= thresholds[index] && angle <= thresholds[index + 1]) {
                if (index >= 16) {
                    return 0;
                }
                return index;
            }
        }
        return 0;
    }

    /**
     * Advances one path step per call and clamps frame at xs.length; nothing more happens until
     * that end is reached.
     */
    public final void update() {
        if (kind == 18) {
            phase = (byte) ((phase + 1) % 4);
        }
        frame += 1;
        if (frame >= xs.length) {
            frame = xs.length;
        }
        if (frame != xs.length) {
            return;
        }
        // The hit number, prefixed by the first table string, is skipped when it is 0 or 2000000.
        if (hitValue != 0 && hitValue != 2000000) {
            Game3.display.showText(new StringBuffer(strings[0]).append(hitValue).toString(), 0,
                    actor.idX, actor.idY + actor.shakeStep - 15, 1, -2);
        }
        // Message labels show only for nonzero ids inside the labels array.
        if (messageId != 0 && messageId < Messages.labels.length) {
            Game3.display.showText(Messages.labels[messageId], 0, actor.idX,
                    actor.idY + actor.shakeStep - 15, 2, -2);
        }
        actor.animTimer = 2;
        // A target with moveState 1 is cast to Enemy, so that state must only belong to Enemy
        // instances. Message 0 resets its speed and message 2 stops it, each with its own effect.
        if (actor.moveState == 1) {
            if (messageId == 0) {
                ((Enemy) actor).resetSpeed();
                EffectList.addBack(actor.idX, actor.idY + actor.shakeStep - 10, 11);
            } else if (messageId == 2) {
                ((Enemy) actor).stopMoving();
                EffectList.addBack(actor.idX, actor.idY + actor.shakeStep - 10, 12);
            }
        }
        // Message 1 suppresses every kind-specific follow-up effect and the extra sprite.
        if (messageId != 1) {
            if (kind == 1) {
                EffectList.addBack(actor.idX, actor.idY + actor.shakeStep - 10, 9);
            }
            if (kind == 2) {
                // Kind 2 queues four effects of type 16; the last two share the same point.
                EffectList.addBack(actor.idX - 10, actor.idY + actor.shakeStep, 16);
                EffectList.addBack(actor.idX + 10, actor.idY + actor.shakeStep, 16);
                EffectList.addBack(actor.idX, actor.idY + actor.shakeStep - 10, 16);
                EffectList.addBack(actor.idX, actor.idY + actor.shakeStep - 10, 16);
            }
            if (kind == 5) {
                EffectList.addBack(actor.idX, actor.idY + actor.shakeStep - 10, 30);
            }
            if (kind == 7) {
                // The same FlyingEffect object goes into both the back and the front list.
                FlyingEffect flying = new FlyingEffect(actor.idX, actor.idY + actor.shakeStep, frameWidth);
                EffectList.backEffects.addElement(flying);
                EffectList.frontEffects.addElement(flying);
            }
            if (kind == 8) {
                EffectList.addBack(actor.idX, actor.idY + actor.shakeStep - 10, 11);
            }
            if (kind == 13) {
                EffectList.addBack(actor.idX, actor.idY + actor.shakeStep - 10, 50);
            }
            if (kind == 18) {
                EffectList.addBack(actor.idX, actor.idY + actor.shakeStep - 10, 50);
            }
            if (mode != -1) {
                AnimatedSprite7 sprite;
                (sprite = new AnimatedSprite7(actor.idX, actor.idY - actor.spriteHeight / 2, mode))
                        .delay = mode == 30 ? (byte) 0 : (byte) 1;
                EffectList.backEffects.addElement(sprite);
            }
        }
        // Set on every arrival, after all text and effects are queued.
        finished = true;
    }

    // Unmasks the packed table and splits it into length-prefixed strings, stored from index start on.
    private static void decryptStrings(String packed, int seed, String[] out, int start) {
        char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch (pos % 7) {
                case 0: {
                    mask = 5990;
                    break;
                }
                case 1: {
                    mask = 65186;
                    break;
                }
                case 2: {
                    mask = 64602;
                    break;
                }
                case 3: {
                    mask = 7710;
                    break;
                }
                case 4: {
                    mask = 23147;
                    break;
                }
                case 5: {
                    mask = 9367;
                    break;
                }
                default:
                    mask = 16622;
            }
            chars[pos] = (char) (chars[pos] ^ seed ^ mask);
        }
        int pos = 0;
        for (int index = start; pos < chars.length; ++index) {
            int length = chars[pos];
            out[index] = new String(chars, ++pos, length).intern();
            pos += length;
        }
    }

    static {
        // Registers the class and fills the tables once, when the class loads.
        Static.regClass(313);
        cinitclone();
    }

    /**
     * Rebuilds the string table and the lookup tables; entries that are not set stay 0.
     */
    public static void cinitclone() {
        SpriteAnimation4.strings = new String[1];
        SpriteAnimation4.decryptStrings("", 53535, SpriteAnimation4.strings, 0);
        // modifies a throwaway copy of the literal
        "".toCharArray()[17] ^= 17202;
        // Eighteen bounds from 0 to 370 make 17 buckets for findIndex.
        int[] table = new int[18];
        table[1] = 15;
        table[2] = 37;
        table[3] = 52;
        table[4] = 75;
        table[5] = 105;
        table[6] = 127;
        table[7] = 142;
        table[8] = 165;
        table[9] = 195;
        table[10] = 217;
        table[11] = 232;
        table[12] = 255;
        table[13] = 285;
        table[14] = 307;
        table[15] = 322;
        table[16] = 345;
        table[17] = 370;
        SpriteAnimation4.thresholds = table;
        byte[][] rows = new byte[2][];
        // Width row; the height row below equals it except for kinds 11 to 16 and 18.
        byte[] row = new byte[20];
        row[0] = 16;
        row[1] = 24;
        row[2] = 36;
        row[3] = 24;
        row[4] = 24;
        row[5] = 36;
        row[6] = 17;
        row[7] = 28;
        row[8] = 28;
        row[9] = 73;
        row[10] = 32;
        row[11] = 14;
        row[12] = 21;
        row[13] = 56;
        row[14] = 56;
        row[15] = 42;
        row[16] = 46;
        row[17] = 24;
        row[18] = 29;
        row[19] = 32;
        rows[0] = row;
        row = new byte[20];
        row[0] = 16;
        row[1] = 24;
        row[2] = 36;
        row[3] = 24;
        row[4] = 24;
        row[5] = 36;
        row[6] = 17;
        row[7] = 28;
        row[8] = 28;
        row[9] = 73;
        row[10] = 32;
        row[11] = 13;
        row[12] = 16;
        row[13] = 54;
        row[14] = 54;
        row[15] = 41;
        row[16] = 50;
        row[17] = 24;
        row[18] = 28;
        row[19] = 32;
        rows[1] = row;
        SpriteAnimation4.frameData = rows;
        // Transform per direction bucket, indexed 0 to 15 by findIndex; buckets 0 to 2 use 0.
        int[] sizeTable = new int[16];
        sizeTable[3] = 7;
        sizeTable[4] = 6;
        sizeTable[5] = 6;
        sizeTable[6] = 6;
        sizeTable[7] = 2;
        sizeTable[8] = 2;
        sizeTable[9] = 3;
        sizeTable[10] = 3;
        sizeTable[11] = 4;
        sizeTable[12] = 5;
        sizeTable[13] = 5;
        sizeTable[14] = 5;
        sizeTable[15] = 1;
        SpriteAnimation4.sizes = sizeTable;
        // Source row per bucket, cycling 0, 1, 2, 1; only the first 16 entries are reachable
        // through findIndex.
        byte[] offsetTable = new byte[25];
        offsetTable[1] = 1;
        offsetTable[2] = 2;
        offsetTable[3] = 1;
        offsetTable[5] = 1;
        offsetTable[6] = 2;
        offsetTable[7] = 1;
        offsetTable[9] = 1;
        offsetTable[10] = 2;
        offsetTable[11] = 1;
        offsetTable[13] = 1;
        offsetTable[14] = 2;
        offsetTable[15] = 1;
        offsetTable[17] = 1;
        offsetTable[18] = 2;
        offsetTable[19] = 1;
        offsetTable[21] = 1;
        offsetTable[22] = 2;
        offsetTable[23] = 1;
        SpriteAnimation4.offsets = offsetTable;
    }

    public static void clears() {
    }
}
