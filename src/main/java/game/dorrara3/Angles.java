/*
 * Animates a projectile that moves from a start point to a target sprite along evenly spaced
 * precomputed points. It draws one sprite-sheet frame whose row and transform come from the flight
 * direction, and on arrival shows damage and status labels and queues impact effects. spawn must
 * run before draw or update, because it allocates the xs and ys path and sets the direction fields
 * both of them read. update advances step each tick and draw renders the point at step. The hit
 * handling runs once step reaches the path length.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Angles extends Effect
{

    /**
     * Effect variety: picks the cached image, the frameTable column giving frame size, directional
     * or animated drawing, and which impact effects update queues.
     */
    private int kind;
    private MovingSprite target;
    /**
     * Path points filled by spawn; their length is the number of flight steps.
     */
    private int xs[];
    private int ys[];
    /**
     * Direction bucket from findAngleIndex, 0 to 15, used to index angleFrames and angleSteps.
     */
    private int angleIndex;
    /**
     * Current path index; update advances it and clamps it at xs.length.
     */
    private int step;
    /**
     * Optional follow-up sprite id; -1 means none, and any other value makes update add an
     * AnimatedSprite4 on arrival.
     */
    public byte state;
    /**
     * Passed to drawRegion as the transform argument, so its 0 to 7 values from angleSteps mirror
     * or rotate the frame; kind 7 also hands it to Explosion.
     */
    private int frameWidth;
    private int frameCol;
    /**
     * Frame row counter for kind 18, cycling 0 to 3.
     */
    private byte frameTick;
    private int damage;
    /**
     * 0 and 2 reset a Monster target in different ways, 1 suppresses every impact visual, and any
     * value from 1 to Effect2.names.length - 1 also shows a name label.
     */
    private byte effectType;
    private static String stringTable[];
    /**
     * Bounds of the direction ranges: 18 values make 17 ranges, and the last range maps back to 0.
     */
    private static int thresholds[];
    /**
     * Row 0 holds frame widths and row 1 frame heights, both indexed by kind.
     */
    public static byte frameTable[][];
    public static int angleSteps[];
    public static byte angleFrames[];

    static
    {
        Static.regClass(313);
        cinitclone();
    }

    public static void cinitclone()
    {
        stringTable = new String[1];
        // Fills stringTable[0], the text placed before the damage number.
        decodeStrings("", 53535, stringTable, 0);
        "".toCharArray()[17] ^= 17202;
        int tmp = 14596 << 16 | 11564;
        thresholds = new int[] {
            0, 15, 37, 52, 75, 105, 127, 142, 165, 195,
            217, 232, 255, 285, 307, 322, 345, 370
        };
        frameTable = new byte[][] {
            new byte[] {16, 24, 36, 24, 24, 36, 17, 28, 28, 73,
                        32, 14, 21, 56, 56, 42, 46, 24, 29, 32
            }, new byte[] {16, 24, 36, 24, 24, 36, 17, 28, 28, 73,
                           32, 13, 16, 54, 54, 41, 50, 24, 28, 32
            }
        };
        angleSteps = new int[] {
            0, 0, 0, 7, 6, 6, 6, 2, 2, 3,
            3, 4, 5, 5, 5, 1
        };
        angleFrames = new byte[] {
            0, 1, 2, 1, 0, 1, 2, 1, 0, 1,
            2, 1, 0, 1, 2, 1, 0, 1, 2, 1,
            0, 1, 2, 1, 0
        };
    }

    public Angles(int id)
    {
        // Starting at -1 keeps the extra AnimatedSprite4 off until a caller assigns state.
        state = -1;
        kind = id;
    }

    public final void onEvent(int evt)
    {
    }

    public final void draw(Graphics g)
    {
        Image img = Resources.getCachedImage(kind);
        // Nothing is drawn until the image for this kind is in the cache.
        if(img == null)
            return;
        // Directional kinds take frameCol as the row and apply the direction transform; kinds 16
        // and 18 take the frameTick row untransformed. The source is one frame at x 0, and anchor
        // 3 centres it on the path point.
        if(kind != 18 && kind != 16)
        {
            g.drawRegion(img, 0, frameCol * frameTable[1][kind], frameTable[0][kind], frameTable[1][kind], frameWidth, xs[step], ys[step], 3);
            return;
        } else
        {
            g.drawRegion(img, 0, frameTick * frameTable[1][kind], frameTable[0][kind], frameTable[1][kind], 0, xs[step], ys[step], 3);
            return;
        }
    }

    public final void spawn(int spawnType, int startX, int startY, int dam, byte effsub, MovingSprite from, MovingSprite target)
    {
        effectType = effsub;
        this.target = target;
        damage = dam;
        int dx = 0;
        int dy = 0;
        dx = target.idX - startX;
        // Aims at idX and idY + H; type 7 shifts the aim 10 pixels right, type 8 shifts it 10 left
        // and 10 up.
        dy = (target.idY + target.H) - startY;
        if(spawnType == 7)
        {
            dx = (target.idX + 10) - startX;
            dy = (target.idY + target.H) - startY;
        } else
        if(spawnType == 8)
        {
            dx = (target.idX - 10) - startX;
            dy = ((target.idY - 10) + target.H) - startY;
        }
        // One step per 20 pixels of Manhattan distance, at least 2. For dx 60 and dy -40 this
        // gives 100 / 20 = 5 steps, so xs[i] = startX + 12i and ys[i] = startY - 8i, and the last
        // point (i = 4) stops one step short of the aim.
        int count = (GameScreen.absValue(dx) + GameScreen.absValue(dy)) / 20;
        if(count < 2)
            count = 2;
        xs = new int[count];
        ys = new int[count];
        for(int i = 1; i < xs.length; i++)
        {
            xs[i] = startX + ((i * dx) / xs.length);
            ys[i] = startY + ((i * dy) / xs.length);
        }

        // dy is negated so that upward on screen counts as positive; the result is then bucketed
        // into 16 directions that pick the frame row and transform.
        int angleV = GameMath.atan2(dx, -dy);
        angleIndex = findAngleIndex(angleV);
        frameCol = angleFrames[angleIndex];
        frameWidth = angleSteps[angleIndex];
    }

    /**
     * Returns the first i with thresholds[i] <= angleV <= thresholds[i+1], so a value on a shared
     * bound falls into the lower range: 105 gives 4 and 106 gives 5. The range from 345 to 370 and
     * any value outside 0 to 370 give 0, which keeps every result within angleSteps.
     */
    public static int findAngleIndex(int angleV)
    {
        for(int i = 0; i < thresholds.length - 1; i++)
            if(angleV >= thresholds[i] && angleV <= thresholds[i + 1])
            {
                if(i >= 16)
                    return 0;
                return i;
            }

        return 0;
    }

    public final void update()
    {
        // Only kind 18 animates its frame row; kind 16 stays on row 0.
        if(kind == 18)
            frameTick = (byte)((frameTick + 1) % 4);
        step++;
        if(step >= xs.length)
            step = xs.length;
        // Until the path is used up, update returns here; after that step rests at xs.length.
        if(step != xs.length)
            return;
        // A damage of 0 or 2000000 shows no number; both labels sit 15 pixels above idY + H.
        if(damage != 0 && damage != 2000000)
        {
            String disText = (new StringBuffer(stringTable[0])).append(damage).toString();
            Game2.display.addLabel(disText, 0, target.idX, (target.idY + target.H) - 15, 1, -2);
        }
        if(effectType != 0 && effectType < Effect2.names.length)
            Game2.display.addLabel(Effect2.names[effectType], 0, target.idX, (target.idY + target.H) - 15, 2, -2);
        target.u = 2;
        // When cG is 1 the target is cast to Monster. Effect 0 calls resetSpeed and queues effect
        // 11, effect 2 calls resetVelocity and queues effect 12.
        if(target.cG == 1)
        {
            if(effectType == 0)
            {
                ((Monster)target).resetSpeed();
                EffectList.addBack(target.idX, (target.idY + target.H) - 10, 11);
            } else
            if(effectType == 2)
            {
                ((Monster)target).resetVelocity();
                EffectList.addBack(target.idX, (target.idY + target.H) - 10, 12);
            }
        }
        // Kinds 1, 5, 8, 13 and 18 queue one back effect; kind 2 queues four of id 16 around the
        // target.
        if(effectType != 1)
        {
            if(kind == 1)
                EffectList.addBack(target.idX, (target.idY + target.H) - 10, 9);
            if(kind == 2)
            {
                EffectList.addBack(target.idX - 10, target.idY + target.H, 16);
                EffectList.addBack(target.idX + 10, target.idY + target.H, 16);
                EffectList.addBack(target.idX, (target.idY + target.H) - 10, 16);
                EffectList.addBack(target.idX, (target.idY + target.H) - 10, 16);
            }
            if(kind == 5)
                EffectList.addBack(target.idX, (target.idY + target.H) - 10, 30);
            if(kind == 7)
            {
                Explosion an = new Explosion(target.idX, target.idY + target.H, frameWidth);
                // The explosion goes into both the back and the front list.
                EffectList.backList.addElement(an);
                EffectList.frontList.addElement(an);
            }
            if(kind == 8)
                EffectList.addBack(target.idX, (target.idY + target.H) - 10, 11);
            if(kind == 13)
                EffectList.addBack(target.idX, (target.idY + target.H) - 10, 50);
            if(kind == 18)
                EffectList.addBack(target.idX, (target.idY + target.H) - 10, 50);
            if(state != -1)
            {
                // Placed half of cN above idY; delay is 0 for state 30 and 1 for any other state.
                AnimatedSprite4 sh = new AnimatedSprite4(target.idX, target.idY - (target.cN / 2), state);
                sh.delay = state == 30 ? (byte)0 : (byte)1;
                EffectList.backList.addElement(sh);
            }
        }
        visible = true;
    }

    public static void clears()
    {
    }

    // Each decoded entry is a length char followed by that many chars.
    private static void decodeStrings(String s, int magic, String strings[], int start)
    {
        char chars[] = s.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int k = 0;
            // Each char is XORed with one of seven constants, chosen by position mod 7 and
            // combined with magic.
            switch(i % 7)
            {
            case 0: // '\0'
                k = 0x1766 ^ magic;
                break;

            case 1: // '\001'
                k = 0xfea2 ^ magic;
                break;

            case 2: // '\002'
                k = 0xfc5a ^ magic;
                break;

            case 3: // '\003'
                k = 0x1e1e ^ magic;
                break;

            case 4: // '\004'
                k = 0x5a6b ^ magic;
                break;

            case 5: // '\005'
                k = 0x2497 ^ magic;
                break;

            case 6: // '\006'
                k = 0x40ee ^ magic;
                break;
            }
            chars[i] ^= k;
        }

        int offset = 0;
        // Entries fill consecutive slots from start; an entry past the end of strings, or a length
        // past the data, throws.
        for(int index = start; offset < chars.length;)
        {
            char len = chars[offset++];
            strings[index++] = (new String(chars, offset, len)).intern();
            offset += len;
        }

    }

    /**
     * Returns its argument for 1 to 5 and 0 for anything else.
     */
    private static int pickIndexConstant(int index)
    {
        switch(index)
        {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }
}
