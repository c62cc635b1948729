/*
 * Moves an item image along a straight path toward a target sprite, then sets off the hit effects.
 * spawn must run first: it fills the xs/ys path and picks a direction band from the angle to the
 * target. The band sets the image row and the drawRegion transform. Each update advances
 * frameIndex one step. Once the path is used up, update posts damage text and a status message,
 * queues follow-up effects by kind, and sets active. paint draws the image at the current path
 * point, so it relies on the arrays spawn built.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BattleEffect extends Effect
{
    private Sprite target;
    private int damage;
    private byte messageIndex;
    private int kind;
    private int angleIndex;
    private int frameColumn;
    private int frameIndex;
    private int[] xs;
    private int[] ys;
    private int frameWidth;
    private byte frame;
    /**
     * When not -1, update adds an AnimatedSprite5 marker built with this value. The marker's delay
     * is 0 when the value is 30 and 1 otherwise.
     */
    public byte priority = -1;
    /**
     * Row 0 holds the frame width and row 1 the frame height, both indexed by kind; paint uses
     * them as the drawRegion source size.
     */
    public static byte[][] frameSizes;
    /**
     * Indexed by direction band and copied into frameWidth, which paint passes as the drawRegion
     * transform; values 0–7 are the MIDP Sprite transform constants.
     */
    public static int[] frameOffsets;
    /**
     * Indexed by direction band; the result times the frame height gives the source y, so it picks
     * a row in a vertical image strip.
     */
    public static byte[] frameColumns;
    
    // Upper/lower angle limits of the direction bands
    private static int[] angleBounds;
    
    private static String[] strings;
    
    static
    {
        Static.regClass(313);
        cinitclone();
    }
    
    public static void cinitclone()
    {
        strings = new String[1];
        decodeStrings("", 53535, strings, 0);
        "".toCharArray()[17] ^= 0x4332;
        int seed = 0x39042D2C;
        angleBounds = new int[] {
            0, 15, 37, 52, 75, 105, 127, 142, 165, 195, 217, 232, 255, 285, 307, 322, 345, 370
        };
        frameSizes = new byte[][] {
            new byte[] {
                16, 24, 36, 24, 24, 36, 17, 28, 28, 73, 32, 14, 21, 56, 56, 42, 46, 24, 29, 32
            }
            ,
            new byte[] {
                16, 24, 36, 24, 24, 36, 17, 28, 28, 73, 32, 13, 16, 54, 54, 41, 50, 24, 28, 32
            }
        };
        frameOffsets = new int[] {
            0, 0, 0, 7, 6, 6, 6, 2, 2, 3, 3, 4, 5, 5, 5, 1
        };
        frameColumns = new byte[] {
            0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0, 1, 2, 1, 0
        };
    }

    // Unmasks the encoded text and splits it into length-prefixed strings
    private static void decodeStrings(String encoded, int key, String[] out, int offset)
    {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0x1766;
                    break;
                case 1:
                    mask = 0xFEA2;
                    break;
                case 2:
                    mask = 0xFC5A;
                    break;
                case 3:
                    mask = 0x1E1E;
                    break;
                case 4:
                    mask = 0x5A6B;
                    break;
                case 5:
                    mask = 0x2497;
                    break;
                default:
                    mask = 0x40EE;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // Each record is one length char followed by that many chars, and the records fill out
        // from offset onward.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }
    
    /**
     * Returns its argument unchanged for 1 to 5, since each XOR pair works out to that value, and
     * 0 for any other input.
     */
    private static int mapFrameIndex(int index)
  {
    int result = 0;
    
    switch (index)
    {
    case 1: 
      result = 264 ^ 265;
      break;
    case 2: 
      result = 2;
      break;
    case 3: 
      result = 205 ^ 206;
      break;
    case 4: 
      result = 0xF2 ^ 0xF6;
      break;
    case 5: 
      result = 5;
    }
    return result;
  }
    public BattleEffect(int kind)
    {
        this.kind = kind;
    }
    
    public final void setState(int state) {}
    
    /**
     * Anchor 3 is HCENTER|VCENTER, so the frame is centred on the path point. Nothing is drawn
     * when there is no image for this kind.
     */
    public final void paint(Graphics graphics)
    {
        Image image;
        if ((image = GameResources.getItemImage(this.kind)) == null) {
            return;
        }
        // Kinds 18 and 16 pick the row from the frame counter with no transform; the other kinds
        // use the direction row and transform.
        if ((this.kind == 18) || (this.kind == 16)) {
            graphics.drawRegion(image, 0, this.frame * frameSizes[1][this.kind], frameSizes[0][this.kind], frameSizes[1][this.kind], 0, this.xs[this.frameIndex], this.ys[this.frameIndex], 3);
        } else {
            graphics.drawRegion(image, 0, this.frameColumn * frameSizes[1][this.kind], frameSizes[0][this.kind], frameSizes[1][this.kind], this.frameWidth, this.xs[this.frameIndex], this.ys[this.frameIndex], 3);
        }
    }
    
    public final void spawn(int mode, int startX, int startY, int damage, byte messageIndex, Sprite source, Sprite target)
    {
        this.messageIndex = messageIndex;
        this.target = target;
        this.damage = damage;
        int originX = 0;
        int originY = 0;
        int dx = this.target.idX - startX;
        // The aim point is the target's idX and idY offset by hitBoxX; modes 7 and 8 below shift
        // it sideways by 10, and mode 8 also raises it by 10.
        int dy = this.target.idY + this.target.hitBoxX - startY;
        if (mode == 7) {
            dx = this.target.idX - startX + 10;
            dy = this.target.idY + this.target.hitBoxX - startY;
        } else if (mode == 8) {
            dx = this.target.idX - startX - 10;
            dy = this.target.idY - 7 - 3 + this.target.hitBoxX - startY;
        }
        int steps;
        // Steps are the Manhattan distance over 20, with at least 2. Example: dx 60, dy -40 gives
        // 100/20 = 5 steps, so xs[1..4] are startX+12, +24, +36, +48.
        if ((steps = (GameWorld.absValue(dx) + GameWorld.absValue(dy)) / 20) < 2) {
            steps = 2;
        }
        this.xs = new int[steps];
        this.ys = new int[steps];
        for (int i = 1; i < steps; i++)
        {
            this.xs[i] = (startX + i * dx / steps);
            this.ys[i] = (startY + i * dy / steps);
        }
        // dy is negated because screen y grows downward, while the angle is measured with y
        // pointing up.
        this.angleIndex = findAngleBand(TrigMath.angleOf(dx, -dy));
        this.frameColumn = frameColumns[this.angleIndex];
        this.frameWidth = frameOffsets[this.angleIndex];
    }
    
    /**
     * Returns the first j with angleBounds[j] ≤ angle ≤ angleBounds[j+1], with both ends
     * inclusive. j of 16 or more (345–370) wraps to 0, and an angle in no band also gives 0.
     * Example: 100 falls in 75–105, so j is 4, giving row frameColumns[4]=0 and transform
     * frameOffsets[4]=6.
     */
    public static int findAngleBand(int angle)
    {
        int i = 0;
        for (int j = 335%335; j < angleBounds.length - 1; j++)
        {
            if ((angle < angleBounds[j]) || (angle > angleBounds[(j + 1)])) {
                continue;
            }
            if (j >= 3 + 13 + 0) {
                return 70%70;
            }
            i = j;
            break;
        }
        return i;
    }
    
    public final void update()
    {
        if (this.kind == 18) {
            // Kind 18 cycles its frame counter through 0 to 3 on every call, including calls made
            // before the path ends.
            this.frame = ((byte)((this.frame + 1) % 4));
        }
        this.frameIndex += 1;
        // Until frameIndex reaches the path length the method returns at once; after that it is
        // held at the length and the hit step below runs.
        if (this.frameIndex >= this.xs.length)
        {
            this.frameIndex = this.xs.length;
        }
        else
        {
            return;
        }
        // A damage of 0 or 2000000 adds no number text.
        if ((this.frameIndex == this.xs.length) && 
            (this.damage != 0) && (this.damage != 2000000))
        {
            Game.messages.addMessages(new StringBuffer(strings[0]).append(this.damage).toString(), 0, this.target.idX, this.target.idY + this.target.hitBoxX - 15, 1, -2);
        }
        // A nonzero messageIndex within the soundNames range shows that entry above the target.
        if ((this.messageIndex != 0) && (this.messageIndex < SoundEffects.soundNames.length)) {
            Game.messages.addMessages(SoundEffects.soundNames[this.messageIndex], 0, this.target.idX, this.target.idY + this.target.hitBoxX - 15, 2, -2);
        }
        this.target.frameDelay = 2;
        // A target with activeFlag 1 is cast to Monster. messageIndex 0 resets its motion and adds
        // effect 11; messageIndex 2 stops it and adds effect 12.
        if (this.target.activeFlag == 1)
        {
            if (this.messageIndex == 0)
            {
                ((Monster)this.target).resetMotion();
                EffectList.addBackground(this.target.idX, this.target.idY + this.target.hitBoxX - 10, 11);
            }
            else if (this.messageIndex == 2)
            {
                ((Monster)this.target).stopMoving();
                EffectList.addBackground(this.target.idX, this.target.idY + this.target.hitBoxX - 10, 12);
            }
        }
        // A messageIndex of 1 skips every kind-specific effect and the marker.
        if (this.messageIndex != 1) {
            if (this.kind == 1)
            {
                EffectList.addBackground(this.target.idX, this.target.idY + this.target.hitBoxX - 10, 9);
            }
            if (this.kind == 2)
            {
                // Kind 2 adds four type-16 effects: one 10 px left, one 10 px right, and two at
                // the centre point.
                EffectList.addBackground(this.target.idX - 10, this.target.idY + this.target.hitBoxX, 16);
                EffectList.addBackground(this.target.idX + 10, this.target.idY + this.target.hitBoxX, 16);
                EffectList.addBackground(this.target.idX, this.target.idY + this.target.hitBoxX - 10, 16);
                EffectList.addBackground(this.target.idX, this.target.idY + this.target.hitBoxX - 10, 16);
            }
            if (this.kind == 5)
            {
                EffectList.addBackground(this.target.idX, this.target.idY + this.target.hitBoxX - 10, 30);
            }
            if (this.kind == 7)
            {
                ExplosionEffect explosion;
                // The same explosion object goes into both the background and foreground lists,
                // and it gets the band's transform value.
                EffectList.background.addElement(explosion = new ExplosionEffect(this.target.idX, this.target.idY + this.target.hitBoxX, this.frameWidth));
                EffectList.foreground.addElement(explosion);
            }
            if (this.kind == 8)
            {
                EffectList.addBackground(this.target.idX, this.target.idY + this.target.hitBoxX - 10, 11);
            }
            if (this.kind == 13)
            {
                EffectList.addBackground(this.target.idX, this.target.idY + this.target.hitBoxX - 10, 50);
            }
            if (this.kind == 18)
            {
                EffectList.addBackground(this.target.idX, this.target.idY + this.target.hitBoxX - 10, 50);
            }
            if (this.priority != -1)
            {
                AnimatedSprite5 marker;
                (marker = new AnimatedSprite5(this.target.idX, this.target.idY - this.target.spriteHeight / 2, this.priority)).delay = this.priority == 30 ? (byte) 0 : (byte) 1;
                EffectList.background.addElement(marker);
            }
        }
        // Set only after the path is finished and the hit effects are queued.
        this.active = true;
    }
    public static void clears() {}
}
