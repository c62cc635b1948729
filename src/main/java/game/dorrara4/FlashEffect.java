/*
 * Drives a one-off effect in three phases, advanced by update and shown by draw: a 10-tick wait, a
 * sprite that falls onto its anchor point while sitting in the background list, then, once landed
 * and moved to the foreground list, three flattened rings of ten particles before it removes
 * itself. The sheet and icon images are shared by every instance and loaded once during class
 * initialisation.
 */
package game.dorrara4;

import e.Static;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FlashEffect extends AnimatedSprite5 {
    /**
     * Shared by all instances; both stay null if image loading fails, because the IOException
     * below is only printed.
     */
    private static SpriteSheet5 sheet;
    private static Image icon;

    /**
     * Height in pixels above posY at which the sprite is drawn; it reaches 0 when the fall ends.
     */
    private int flashTime = 120;
    private byte frame = 0;
    /**
     * Grows by 5 after each subtraction, so the fall speeds up: 120 goes to 115, 105, 90, 70, 45,
     * 15, then -20, which is clamped to 0 after seven steps.
     */
    private byte flashStep = 5;
    private byte cooldown = 10;
    /**
     * Ring radius, stepping through 0, 10 and 20 before the effect ends at 30.
     */
    private byte pulse;

    public FlashEffect(int x, int y) {
        this.posX = x;
        this.posY = y;
        // Adds a separate centre animation (id 34, delay 3) to the foreground list; this instance
        // itself is not added here.
        AnimatedSprite5 center = new AnimatedSprite5(x, y, 34);
        center.delay = (byte) 3;
        EffectList.foreground.addElement(center);
    }

    public static void cinitclone() {
        strings = new String[2];
        fillStrings("", 30261, strings, 0);
        "".toCharArray()[18] ^= 0x2093;
        int i = 15071 << 16 | 0x6FD3;
        try {
            // Any IOException from either image skips the rest of the try block, so a failure on
            // the sheet also leaves icon unloaded.
            sheet = new SpriteSheet5(Image.createImage(strings[0]), 12, 39);
            icon  = Image.createImage(strings[1]);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void update() {
        // The fall cannot start until this reaches 0.
        if (cooldown > 0) {
            cooldown -= 1;
        }

        if (cooldown <= 0 && flashTime > 0) {
            flashTime -= flashStep;
            flashStep += 5;

            // Landing clamps the height to exactly 0, which the particle phase below tests for,
            // and moves the effect from the background list to the foreground list.
            if (flashTime < 0) {
                flashTime = 0;
                EffectList.background.removeElement(this);
                EffectList.foreground.addElement(this);
            }
        }

        // Only odd frame counts emit a ring, so the three rings come on every other frame.
        if (flashTime == 0 && Game.frameCount % 2 == 1) {
            // spawn a ring of ten particles, squashed vertically
            for (int i = 0; i < 10; i++) {
                // The trig results are multiplied by the radius and shifted right by 10, treating
                // them as values scaled by 1024; the ring step is 36 degrees, so ten points go all
                // the way round.
                int px = (pulse * TrigMath.cosine(i * 36) >> 10);
                int rawY = -(pulse * TrigMath.sine(i * 36)) >> 10;
                // Subtracting twice a third keeps roughly a third of the height; for rawY 9 this
                // gives 9 - 6 = 3.
                int py = rawY + (-(rawY / 3) << 1);
                EffectList.addForeground(posX + px, posY + py - 10, 15);
            }

            pulse += 10;
            // After rings at radius 0, 10 and 20, the effect removes itself from the foreground
            // list.
            if (pulse == 30) {
                EffectList.foreground.removeElement(this);
            }
        }
    }

    public final void draw(Graphics g) {
        if (flashTime > 0) {
            // frame/3 picks cell 0 or 1 as frame cycles 0 to 5; anchor 33 is HCENTER|BOTTOM.
            sheet.draw(frame / 3, posX, posY - flashTime, 0, 33, g);
        } else {
            g.drawImage(icon, posX, posY, 33);
        }

        frame += 1;
        if (frame >= 6) {
            frame = 0;
        }
    }

    /**
     * Returns seed for 1 to 5 and 0 for any other value.
     */
    private static int pickConstant(int seed) {
        switch (seed) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    private static String[] strings;

    // Decodes length-prefixed strings from enc into out, starting at outIdx.
    private static void fillStrings(String enc, int key, String[] out, int outIdx) {
        char[] ch = enc.toCharArray();
        for (int i = 0; i < ch.length; i++) {
            int mask;
            switch (i % 7) {
                // Each char is XORed with the key and one of seven masks, chosen by its position
                // modulo 7.
                case 0:          mask = 0x98C8; break;
                case 1:          mask = 0x6F72; break;
                case 2:          mask = 0x1EBD; break;
                case 3:          mask = 0x5610; break;
                case 4:          mask = 0x28B2; break;
                case 5:          mask = 0xFB21; break;
                default:         mask = 0xE559; break;
            }
            ch[i] ^= key ^ mask;
        }
        int p = 0;
        for (int i = outIdx; p < ch.length; i++) {
            // After unmasking, each string is stored as one length char followed by that many
            // chars.
            int len = ch[p++];
            out[i] = new String(ch, p, len).intern();
            p += len;
        }
    }

    static {
        // Registers the class id before the strings and images are loaded.
        Static.regClass(242);
        cinitclone();
    }

    public static void clears() {}
}
