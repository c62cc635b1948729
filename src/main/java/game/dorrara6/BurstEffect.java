/*
 * Animates a sprite that waits out a start delay, then falls from 120 pixels above its position
 * with growing speed, moves itself from the back effect list to the front list, emits three rings
 * of ten small effects and finally removes itself. The constructor queues a companion effect at
 * once. update drives the fall and the rings, and paint uses the shared lift value to choose
 * between the falling sprite and the landed image. Both images are loaded once by the static
 * initializer through cinitclone.
 */
package game.dorrara6;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Sprite that drops onto its position, then spawns an expanding ring of effects. */
public final class BurstEffect extends Effect
{
    static
    {
        g.Static.regClass(242);
        cinitclone();
    }

    private static SpriteSheet5 sprite;

    private static Image image;

    /**
     * Height above posY in pixels; 0 means landed, which makes paint switch to the static image
     * and update switch to emitting rings.
     */
    private int lift = 120;

    private byte animFrame = 0;

    /**
     * Grows by 5 on each falling update, so the drop speeds up: lift goes 120, 115, 105, 90, 70,
     * 45, 15, then -20, which is clamped to 0 on the seventh step.
     */
    private byte liftStep = 5;

    private byte startDelay = 10;

    /**
     * Ring radius counter; it takes the values 0, 10 and 20, and reaching 30 ends the effect.
     */
    private byte ticks;

    public BurstEffect(int x, int y)
    {
        this.posX = x;
        this.posY = y;
        // Companion effect of kind 34 at the same spot, queued on the front list with delay 3.
        Effect effect = new Effect(x, y, 34);
        effect.delay = 3;
        EffectList.frontList.addElement(effect);
    }

    public final void update()
    {
        if (this.startDelay > 0)
        {
            this.startDelay--;
        }
        // Checked after the decrement, so falling starts in the same update in which the delay
        // reaches 0.
        if (this.startDelay <= 0 && this.lift > 0)
        {
            this.lift -= this.liftStep;
            this.liftStep += 5;
            // The list move happens only when lift overshoots below 0; with the values above it
            // always overshoots on the last step.
            if (this.lift < 0)
            {
                this.lift = 0;
                EffectList.backList.removeElement(this);
                EffectList.frontList.addElement(this);
            }
        }
        // Rings are emitted only on updates where Game.tick is odd.
        if (this.lift == 0 && Game.tick % 2 == 1)
        {
            for (int i = 0; i < 10; i++)
            {
                // Ten points 36 degrees apart cover the full circle; the product is shifted right
                // by 10, which divides it by 1024.
                int dx = GeometryUtil.cos(i * 36) * this.ticks >> 10;
                int dy = -(this.ticks * GeometryUtil.sin(i * 36)) >> 10;
                // py equals dy - 2*(dy/3), about a third of dy, which flattens the ring into an
                // ellipse; for example, dy = -30 gives -30 + 20 = -10.
                int py = dy + (-(dy / 3) << 1);
                EffectList.addToFront(this.posX + dx, this.posY + py - 10, 15);
            }
            this.ticks += 10;
            // The first ring has radius 0, so all ten effects start at the centre; after the third
            // ring ticks reaches 30 and the effect leaves the front list.
            if (this.ticks == 30)
            {
                EffectList.frontList.removeElement(this);
                return;
            }
        }
    }

    public final void paint(Graphics g)
    {
        if (this.lift > 0)
        {
            // animFrame/3 alternates between sprite frames 0 and 1, each shown for three paints,
            // while the sprite is drawn lift pixels higher.
            sprite.drawFrame(this.animFrame / 3, this.posX, this.posY - this.lift, 0, 33, g);
        }
        else
        {
            // Anchor 33 is Graphics.HCENTER | Graphics.BOTTOM, so the landed image is centred on
            // posX with its bottom edge at posY.
            g.drawImage(image, this.posX, this.posY, 33);
        }
        this.animFrame++;
        if (this.animFrame >= 6)
        {
            this.animFrame = 0;
        }
    }

    /**
     * Returns c for values 1 to 5 and 0 for any other value.
     */
    private static int mapCode(int c)
    {
        switch (c)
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

    // Unmasks the data, then splits it into entries of one length char followed by that many chars.
    private static void decodeStrings(String encoded, int seed, String[] out, int offset)
    {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            int k;
            switch (i % 7)
            {
            case 0:
                k = 39112;
                break;
            case 1:
                k = 28530;
                break;
            case 2:
                k = 7869;
                break;
            case 3:
                k = 22032;
                break;
            case 4:
                k = 10418;
                break;
            case 5:
                k = 64289;
                break;
            default:
                k = 58713;
                break;
            }
            // Each char is XORed with seed XOR a key chosen by its index mod 7, so the key pattern
            // repeats every seven chars.
            chars[i] = (char)(chars[i] ^ (char)(seed ^ k));
        }
        int j = 0;
        int idx = offset;
        while (j < chars.length)
        {
            int l = chars[j++];
            // Interning makes equal decoded entries share one String instance; a length char that
            // runs past the end makes the String constructor throw.
            out[idx] = new String(chars, j, l).intern();
            j += l;
            idx++;
        }
    }

    public static void cinitclone()
    {
        // Two entries: strings[0] names the sprite sheet image and strings[1] names the landed
        // image.
        strings = new String[2];
        decodeStrings("", 30261, strings, 0);
        "".toCharArray()[18] ^= 0x2093;
        int __key = (15071 << 16) | 28627;
        try
        {
            sprite = new SpriteSheet5(Image.createImage(strings[0]), 12, 39);
            image = Image.createImage(strings[1]);
            return;
        }
        catch (IOException ex)
        {
            // On a load failure the trace is printed, and any field not yet assigned stays null.
            ex.printStackTrace();
            return;
        }
    }

    public static void clears()
    {
    }

    private static String[] strings;
}
