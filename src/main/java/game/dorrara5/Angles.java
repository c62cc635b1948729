/*
 * Animates an effect that travels in a straight line from a start point to a target actor, drawing
 * one sprite cell per step, then applies the hit results when it arrives. setup precomputes the
 * step positions and picks a direction sector from the travel angle. That sector selects both the
 * sprite row and the drawRegion transform. Each update call advances one step and render draws the
 * current step. The static tables are shared by all instances and are filled once at class load
 * through cinitclone. setup must run before render or update, since both index the xs and ys
 * arrays it allocates.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Angles extends Effect
{
    private static String[] stringTable;
    /**
     * Sector boundaries in degrees, read in neighbouring pairs as inclusive ranges by
     * findAngleIndex; the final range, 345 to 370, folds back to sector 0.
     */
    private static int[] angleBounds;
    /**
     * Per sector, the drawRegion transform used when drawing; it is also passed to the explosion
     * spawned for kind 7.
     */
    public static int[] frameSpans;
    /**
     * Per sector, the cell row to draw; only the first 16 entries are reachable because sector
     * indexes stop at 15.
     */
    public static byte[] frameSizes;
    /**
     * Row 0 holds the cell width and row 1 the cell height, each indexed by kind.
     */
    public static byte[][] frameTable;
    /**
     * When not -1, the value passed to an AnimatedSprite5 spawned on arrival; the constructor
     * starts it at -1, so no sprite is spawned unless a caller sets it.
     */
    public byte direction;
    /**
     * Animation counter used as the cell row for kinds 16 and 18; only kind 18 advances it, so
     * kind 16 always draws row 0.
     */
    private byte frame;
    /**
     * Index into xs and ys of the current position; update clamps it at xs.length.
     */
    private int step;
    private int angleIndex;
    /**
     * Path positions filled by setup, one per step.
     */
    private int[] xs;
    private int[] ys;
    /**
     * Cell row and drawRegion transform for the chosen sector, copied from the static tables in
     * setup.
     */
    private int frameX;
    private int frameY;
    private int kind;
    /**
     * Shown in a floating label on arrival unless it is 0 or 2000000.
     */
    private int effectId;
    private byte effectType;
    /**
     * Actor whose position both aims the path and receives the hit results.
     */
    private Actor target;

    /**
     * kind selects the image, the cell size, the drawing mode and the impact effects.
     */
    public Angles(int kind)
    {
        this.direction = -1;
        this.kind = kind;
    }

    public final void setState(int value)
    {
    }

    public final void render(Graphics graphics)
    {
        // Nothing is drawn while Resources returns no image for this kind.
        Image image = Resources.getCellImage(kind);

        if (image != null)
        {
            if (kind == 18 || kind == 16)
            {
                // Anchor 3 combines HCENTER and VCENTER, so every cell is centred on the step
                // position.
                graphics.drawRegion(image, 0, frame * frameTable[1][kind], frameTable[0][kind], frameTable[1][kind], 0, xs[step], ys[step], 3);
            }
            else
            {
                // Example: kind 1 heading into sector 4 draws the 24 by 24 cell at row
                // frameSizes[4] = 0, using transform frameSpans[4] = 6.
                graphics.drawRegion(image, 0, frameX * frameTable[1][kind], frameTable[0][kind], frameTable[1][kind], frameY, xs[step], ys[step], 3);
            }
        }
    }

    public final void setup(int mode, int startX, int startY, int effectId, byte effectType, Actor source, Actor target)
    {
        this.effectType = effectType;
        this.target = target;
        this.effectId = effectId;
        int offsetX = 0;
        int offsetY = 0;
        int numerator = target.idX - startX;
        // The end point is the target's idX, and its idY plus lives; mode 7 aims 10 pixels right,
        // mode 8 aims 10 left and 10 up, and any other mode aims straight at it.
        int denominator = target.idY + target.lives - startY;

        if (mode == 7)
        {
            numerator = target.idX + 10 - startX;
            denominator = target.idY + target.lives - startY;
        }
        else if (mode == 8)
        {
            numerator = target.idX - 10 - startX;
            denominator = target.idY - 10 + target.lives - startY;
        }

        // One step per 20 pixels of travel, at least two.
        int steps = (GameWorld.absValue(numerator) + GameWorld.absValue(denominator)) / 20;

        // Example: dx 60 and dy -40 give (60 + 40) / 20 = 5 steps; very short hops are raised to
        // 2.
        if (steps < 2)
        {
            steps = 2;
        }

        this.xs = new int[steps];
        this.ys = new int[steps];

        // Starting at index 1, the points are spaced evenly along the line; with 5 steps and dx 60
        // the x offsets are 12, 24, 36 and 48, so the last point stops short of the end.
        for (int index = 1; index < steps; ++index)
        {
            this.xs[index] = startX + index * numerator / steps;
            this.ys[index] = startY + index * denominator / steps;
        }

        // The y difference is passed negated, flipping screen y, which grows downward, before the
        // angle is taken.
        int angle = GeometryMath.atan2Degrees(numerator, -denominator);
        this.angleIndex = findAngleIndex(angle);
        this.frameX = frameSizes[this.angleIndex];
        this.frameY = frameSpans[this.angleIndex];
    }

    // Maps an angle in degrees to one of 16 direction sectors; the last sector wraps to 0.
    public static int findAngleIndex(int angle)
    {
        int index = 0;

        // Both ends of each range are inclusive, so a boundary such as 15 matches the lower sector
        // first; 100 falls in 75..105 and gives 4, while 350 falls in 345..370 and yields 0, as
        // does any angle outside 0 to 370.
        while (index < angleBounds.length - 1)
        {
            if (angle >= angleBounds[index] && angle <= angleBounds[index + 1])
            {
                return index >= 16 ? 0 : index;
            }

            ++index;
        }

        return 0;
    }

    /**
     * Once the end of the path is reached, it posts labels at the target, applies hit reactions,
     * spawns impact effects and sets finished.
     */
    public final void update()
    {
        if (this.kind == 18)
        {
            // Kind 18 cycles its cell rows 0 to 3, one per call.
            this.frame = (byte) ((this.frame + 1) % 4);
        }

        ++this.step;

        // Clamping holds step at xs.length, so the arrival block runs on every call made after the
        // end is reached.
        if (this.step >= this.xs.length)
        {
            this.step = this.xs.length;
        }

        if (this.step == this.xs.length)
        {
            Angles self;

            // The label is stringTable[0] followed by effectId, posted 15 pixels above the
            // target's base point.
            if ((self = this).effectId != 0 && self.effectId != 2000000)
            {
                Game.display.addLabel(new StringBuffer(stringTable[0]).append(self.effectId).toString(), 0, self.target.idX, self.target.idY + self.target.lives - 15, 1, -2);
            }

            // The length check means a type beyond Messages.labels posts nothing.
            if (self.effectType != 0 && self.effectType < Messages.labels.length)
            {
                Game.display.addLabel(Messages.labels[self.effectType], 0, self.target.idX, self.target.idY + self.target.lives - 15, 2, -2);
            }

            self.target.cooldown = 2;

            // When frameIndex2 is 1, the target is cast to Enemy and throws ClassCastException if
            // it is not one; type 0 resets its jump and type 2 starts a fall, each adding its own
            // impact effect.
            if (self.target.frameIndex2 == 1)
            {
                if (self.effectType == 0)
                {
                    ((Enemy) self.target).resetJump();
                    EffectList.addToBack(self.target.idX, self.target.idY + self.target.lives - 10, 11);
                }
                else if (self.effectType == 2)
                {
                    ((Enemy) self.target).startFall();
                    EffectList.addToBack(self.target.idX, self.target.idY + self.target.lives - 10, 12);
                }
            }

            // Effect type 1 skips all the kind-specific impact effects and the direction sprite
            // below.
            if (self.effectType != 1)
            {
                if (self.kind == 1)
                {
                    EffectList.addToBack(self.target.idX, self.target.idY + self.target.lives - 10, 9);
                }

                if (self.kind == 2)
                {
                    EffectList.addToBack(self.target.idX - 10, self.target.idY + self.target.lives, 16);
                    EffectList.addToBack(self.target.idX + 10, self.target.idY + self.target.lives, 16);
                    EffectList.addToBack(self.target.idX, self.target.idY + self.target.lives - 10, 16);
                    EffectList.addToBack(self.target.idX, self.target.idY + self.target.lives - 10, 16);
                }

                if (self.kind == 5)
                {
                    EffectList.addToBack(self.target.idX, self.target.idY + self.target.lives - 10, 30);
                }

                if (self.kind == 7)
                {
                    // The explosion gets this instance's drawRegion transform and is added to both
                    // effect lists.
                    ExplosionEffect explosion = new ExplosionEffect(self.target.idX, self.target.idY + self.target.lives, self.frameY);
                    EffectList.backList.addElement(explosion);
                    EffectList.frontList.addElement(explosion);
                }

                if (self.kind == 8)
                {
                    EffectList.addToBack(self.target.idX, self.target.idY + self.target.lives - 10, 11);
                }

                if (self.kind == 13)
                {
                    EffectList.addToBack(self.target.idX, self.target.idY + self.target.lives - 10, 50);
                }

                if (self.kind == 18)
                {
                    EffectList.addToBack(self.target.idX, self.target.idY + self.target.lives - 10, 50);
                }

                if (self.direction != -1)
                {
                    AnimatedSprite5 sprite = new AnimatedSprite5(self.target.idX, self.target.idY - self.target.height / 2, self.direction);
                    // Direction 30 gets a delay of 0, and every other direction gets 1.
                    sprite.delay = self.direction == 30 ? (byte) 0 : (byte) 1;
                    EffectList.backList.addElement(sprite);
                }
            }

            self.finished = true;
        }
    }

    public static void clears()
    {
    }

    /**
     * Registers the class and fills the shared tables as soon as the class loads.
     */
    static
    {
        Static.regClass(313);
        cinitclone();
    }

    /**
     * Each call replaces the string table and all four arrays, so it can be run again to rebuild
     * them.
     */
    public static void cinitclone()
    {
        stringTable = new String[1];
        decodeStrings("", 53535, stringTable, 0);
        int packed = 14596 << 16 | 11564;
        angleBounds = new int[]
        {
            0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370
        };
        // Each row has twenty columns, so kind must stay within 0 to 19 when rendering.
        frameTable = new byte[][]
        {
            new byte[]
            {
                16, 24, 36, 24, 24, 36, 17, 28, 28, 73, 32, 14, 21, 56, 56, 42, 46, 24, 29, 32
            }, new byte[]
            {
                16, 24, 36, 24, 24, 36, 17, 28, 28, 73, 32, 13, 16, 54, 54, 41, 50, 24, 28, 32
            }
        };
        frameSpans = new int[]
        {
            0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1
        };
        frameSizes = new byte[]
        {
            0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1,
            0, 1, 2, 1, 0
        };
    }

    private static int mapSlot(int slot)
    {
        switch (slot)
        {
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

    // Unmasks the source characters and splits them into length-prefixed strings.
    private static void decodeStrings(String encoded, int key, String[] table, int offset)
    {
        char[] chars = encoded.toCharArray();

        for (int i = 0; i < chars.length; ++i)
        {
            char mask;

            switch (i % 7)
            {
                case 0:
                    mask = (char) 5990;
                    break;

                case 1:
                    mask = (char) 65186;
                    break;

                case 2:
                    mask = (char) 64602;
                    break;

                case 3:
                    mask = (char) 7710;
                    break;

                case 4:
                    mask = (char) 23147;
                    break;

                case 5:
                    mask = (char) 9367;
                    break;

                default:
                    mask = (char) 16622;
            }

            // Each char is XORed with the low 16 bits of key and with a mask that repeats every
            // seven positions.
            chars[i] ^= (char) key ^ mask;
        }

        int pos = 0;
        int slot;

        // After unmasking, a length char is followed by that many chars, e.g.
        // [3,'a','b','c',1,'x'] stores "abc" at offset and "x" at offset + 1; a length running
        // past the end throws IndexOutOfBoundsException.
        for (slot = offset; pos < chars.length; ++slot)
        {
            int length = chars[pos++];
            String text = new String(chars, pos, length);
            pos += length;
            table[slot] = text.intern();
        }
    }
}
