/*
 * Falls onto a point, then bursts into three flattened rings of particles and removes itself. The
 * constructor also queues a companion AnimatedSprite. update waits out startDelay, then cuts life,
 * the height above the point, by a growing step, and on landing moves the effect from backEffects
 * to frontEffects. draw shows a falling sheet frame or, once landed, the glow image; both images
 * are loaded by the static block from decoded names.
 */
package game.dorrara8;

import j.Static;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PulseEffect
extends AnimatedSprite {
    private static SpriteSheet sheet;
    private static Image glow;
    /**
     * Pixels above the landing point; 0 means the effect has landed.
     */
    private int life;
    /**
     * Counts 0 to 5, one step per draw, and frame / 3 picks sheet frame 0 or 1.
     */
    private byte frame;
    private byte speed;
    private byte startDelay;
    private byte phase;
    private static String[] textTable;

    static {
        Static.regClass(242);
        cinitclone();
    }

    public static void cinitclone() {
        textTable = new String[2];
        decodeStrings("", 30261, textTable, 0);
        "".toCharArray()[18] ^= 8339;
        int mask = 15071 << 16 | 28627;
        // On IOException the trace is printed, and any image not yet loaded stays null.
        try {
            sheet = new SpriteSheet(Image.createImage(textTable[0]), 12, 39);
            glow = Image.createImage(textTable[1]);
        }
        catch (IOException iOException) {
            iOException.printStackTrace();
        }
    }

    public PulseEffect(int n, int n2) {
        this.life = 120;
        this.frame = 0;
        this.speed = 5;
        this.startDelay = 10;
        this.x = n;
        this.y = n2;
        AnimatedSprite animatedSprite = new AnimatedSprite(n, n2, 34);
        animatedSprite.delay = 3;
        EffectList.frontEffects.addElement(animatedSprite);
    }

    public final void update() {
        if (this.startDelay > 0) {
            this.startDelay -= 1;
        }
        // Falling phase: drop accelerates until the effect lands
        if (this.startDelay <= 0 && this.life > 0) {
            // Starting from 120 with steps of 5, 10, ..., 30, life is 15 after six ticks. The
            // seventh step of 35 gives -20, which is clamped to 0.
            this.life -= this.speed;
            this.speed += 5;
            if (this.life < 0) {
                this.life = 0;
                // This runs once, since life stays 0 and the block is skipped afterwards.
                EffectList.backEffects.removeElement(this);
                EffectList.frontEffects.addElement(this);
            }
        }
        // Landed: spawn a growing ring of particles every other tick
        if (this.life == 0 && Game.tick % 2 == 1) {
            for (int i = 0; i < 10; ++i) {
                // Ten particles at angle arguments 0 to 324. The results are scaled by phase and
                // shifted right 10 bits, so the phase 0 ring sits at the center.
                int offsetX = this.phase * MathUtils.cos(i * 36) >> 10;
                int rawY;
                // Unary minus binds before >>, and the second term subtracts two thirds of rawY.
                // For example, rawY -9 gives -9 + 6 = -3.
                int offsetY = (rawY = -(this.phase * MathUtils.sin(i * 36)) >> 10) + (-(rawY / 3) << 1);
                EffectList.addFront(this.x + offsetX, this.y + offsetY - 10, 15);
            }
            this.phase += 10;
            // Rings appear at phase 0, 10 and 20, and only on odd ticks.
            if (this.phase == 30) {
                EffectList.frontEffects.removeElement(this);
            }
            return;
        }
    }

    public final void draw(Graphics graphics) {
        if (this.life > 0) {
            // Anchor 33 is HCENTER | BOTTOM, so the sprite's bottom sits life pixels above y.
            sheet.drawFrame(this.frame / 3, this.x, this.y - this.life, 0, 33, graphics);
        } else {
            graphics.drawImage(glow, this.x, this.y, 33);
        }
        ++this.frame;
        if (this.frame >= 6) {
            this.frame = 0;
        }
    }

    private static int indexOffset(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }

    // Decodes the packed string table: each entry is a length character followed by its characters.
    private static void decodeStrings(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int salt;
            switch (pos % 7) {
                case 0:
                    salt = 39112;
                    break;
                case 1:
                    salt = 28530;
                    break;
                case 2:
                    salt = 7869;
                    break;
                case 3:
                    salt = 22032;
                    break;
                case 4:
                    salt = 10418;
                    break;
                case 5:
                    salt = 64289;
                    break;
                default:
                    salt = 58713;
                    break;
            }
            chars[pos] ^= key ^ salt;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {
    }
}
