/*
 * Animates a falling icon that pops into a value label on landing. The constructor spawns a
 * one-off sprite effect and picks a random start delay. Each update() call advances the frame
 * cycle and, once the delay runs out, drops the icon with growing speed. On landing the object
 * moves from the back effect list to the front one. On a later odd tick it replaces itself with a
 * burst effect and shows strings[0] followed by the value as floating text. draw() renders the
 * icon timeLeft pixels above posY, so the height shrinks to zero as it lands.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FrameEffect extends AnimatedSprite3 {
    /**
     * Filled once by cinitclone() from the static initializer; update() reads entry 0 as the
     * prefix of the floating label.
     */
    private static String[] strings;

    /**
     * Height in pixels above posY; starts at 120, falls to 0 and is clamped there.
     */
    private int timeLeft = 120;
    private byte frame = 0;
    /**
     * Grows by 8 after each fall step, so the height runs 120, 115, 102, 81, 52, 15, then -30,
     * which is clamped to 0 after six steps.
     */
    private byte fallSpeed = 5;
    private byte startDelay = 10;
    private byte frameIndex;
    private int value;
    private byte[] frameSequence = new byte[]{
            0, 1, 2, 3
    };

    public FrameEffect(int x, int y, int value) {
        this.posX = x;
        this.posY = y;
        this.startDelay = (byte) Game3.randomBetween(5, 20);

        // Sprite 34 is queued as a separate front effect with delay 3; this object keeps no
        // reference to it.
        AnimatedSprite3 as = new AnimatedSprite3(x, y, 34);
        as.delay = 3;
        EffectList.addFrontEffect(as);

        this.value = value;
    }

    public final void update() {
        // Wraps around the four-entry sequence, so the frame cycles 0, 1, 2, 3 once per update.
        this.frameIndex++;
        if (this.frameIndex > this.frameSequence.length - 1) {
            this.frameIndex = 0;
        }
        this.frame = this.frameSequence[this.frameIndex];

        // The fall starts only after startDelay reaches zero, which staggers effects created at
        // the same moment.
        if (this.startDelay > 0) {
            this.startDelay--;
        }
        if (this.startDelay <= 0 && this.timeLeft > 0) {
            this.timeLeft -= this.fallSpeed;
            this.fallSpeed += 8;

            // Landing happens on the step that overshoots, not on one that hits zero exactly.
            if (this.timeLeft < 0) {
                this.timeLeft = 0;
                // Moving the effect to the front list draws the landed icon above other effects.
                EffectList.backEffects.removeElement(this);
                EffectList.frontEffects.addElement(this);
            }
        }
        // Can fire in the same update that lands; on an even tick it waits one more update.
        if (this.timeLeft == 0 && Game3.tick % 2 == 1) {
            EffectList.addFrontEffect(this.posX, this.posY, 62);
            // Removed once here, so the burst and the label appear a single time.
            EffectList.frontEffects.removeElement(this);
            Game3.display.showText(new StringBuffer(strings[0]).append(this.value).toString(), 0, this.posX, this.posY - 25, 1, -2);
        }
    }

    public final void draw(Graphics g) {
        Image img = GameAssets.getIconImage(61);
        if (img != null) {
            // Source region is column 0, row frame × frameSizes[61], with width frameOffsets[61]
            // and height frameSizes[61]; anchor 3 centers it on the point.
            g.drawRegion(img, 0, this.frame * AnimatedSprite3.frameSizes[61], AnimatedSprite3.frameOffsets[61], AnimatedSprite3.frameSizes[61], 0, this.posX, this.posY - this.timeLeft, 3);
        }
    }

    // Decodes a table of length-prefixed strings into out, starting at offset
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        // Each char is XORed with key ^ mask, where the mask cycles through seven constants by
        // position mod 7.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 15705;
                    break;
                }
                case 1: {
                    mask = 56072;
                    break;
                }
                case 2: {
                    mask = 47098;
                    break;
                }
                case 3: {
                    mask = 16823;
                    break;
                }
                case 4: {
                    mask = 3338;
                    break;
                }
                case 5: {
                    mask = 52386;
                    break;
                }
                default: {
                    mask = 23004;
                    break;
                }
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // After unmasking, each entry is one length char followed by that many chars, and entries
        // fill consecutive out slots.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Sized for one entry, so the decoded table must hold exactly one length-prefixed string.
        strings = new String[1];
        decodeStrings("", 24953, strings, 0);
        "".toCharArray()[18] ^= 25625;
        int i = 15468 << 16 | 22457;
    }

    public static void clears() {}

    static {
    	// Runs before cinitclone(), so registration comes before the strings are filled.
    	Static.regClass(91);
        cinitclone();
    }
}
