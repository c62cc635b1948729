/*
 * A sprite that starts 100 to the left of and 200 above (x, y) and speeds toward that point,
 * leaving a background effect at each position. Each update re-aims with TrigMath toward the fixed
 * start point, scales cosine and sine by the current speed, and shifts right by 10. On arrival it
 * may show floating text built from strings[0] and kind. It then removes itself from
 * EffectList.background and adds a particle burst to the foreground list. draw steps through two
 * 20-pixel source rows, showing each for three draws.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class HomingMissile
extends AnimatedSprite5 {
    /**
     * Target point: the missile homes on the coordinates it was created with, not on a sprite.
     */
    private int startX;
    private int startY;
    /**
     * Incremented before each move, so the first update moves with speed 2, then 3, 4 and so on.
     */
    private int speed;
    private int kind;
    /**
     * Draw counter cycling from 0 to 5; frame / 3 selects source offset 0 or 20.
     */
    private byte frame;
    private static String[] strings;

    static {
        Static.regClass(229);
        HomingMissile.cinitclone();
    }

    public HomingMissile(int x, int y, int kind) {
        this.startX = x;
        this.startY = y;
        // From (x, y) the missile starts at (x-100, y-200), about 224 units from its target.
        this.posX = x - 100;
        this.posY = y - 200;
        this.speed = 1;
        this.kind = kind;
    }

    public final void update() {
        this.speed += 1;
        EffectList.addBackground(this.posX, this.posY, 32);
        // The y difference is negated so the angle is measured with y pointing up, and dy is
        // negated again below to return to screen coordinates.
        int angle = TrigMath.angleOf(this.startX - this.posX, -(this.startY - this.posY));
        // The product is divided by 1024 via >> 10; for example, speed 2 with a cosine of 1024
        // gives dx 2.
        int dx = this.speed * TrigMath.cosine(angle) >> 10;
        int dy = -(this.speed * TrigMath.sine(angle)) >> 10;
        this.posX += dx;
        this.posY += dy;
        // Stops once the remaining distance is within one step. With steps of 2, 3, 4 and so on,
        // covering about 224 units takes roughly 20 updates.
        if (TrigMath.distance(this.posX, this.posY, this.startX, this.startY) <= this.speed) {
            // kind 2000000 suppresses the text; any other kind is appended to strings[0] and shown
            // 15 above the missile.
            if (this.kind != 2000000) {
                Game.display.showFloatingText(new StringBuffer(strings[0]).append(this.kind).toString(), 0, this.posX, this.posY - 15, 1, -2);
            }
            // Vector.removeElement does nothing if the missile is not in EffectList.background.
            EffectList.background.removeElement(this);
            ParticleSystem2 particleSystem2 = new ParticleSystem2(this.startX, this.startY, 28, 3, 32, 31, false, false);
            EffectList.foreground.addElement(particleSystem2);
        }
    }

    public final void draw(Graphics graphics) {
        GameUtil.drawImageRegion(graphics, 31, 0, this.frame / 3 * 20, 20, 20, this.posX, this.posY, 3);
        this.frame = (byte)(this.frame + 1);
        // Wraps after six draws, so each 20-pixel row is drawn three times in turn.
        if (this.frame >= 6) {
            this.frame = (byte)0;
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other index.
     */
    private static int valueOfIndex(int index) {
        switch (index) {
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

    // Unscrambles length-prefixed entries from packed into target, starting at offset.
    private static void decodeStrings(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            char mask;
            switch (i % 7) {
                case 0: {
                    mask = '\u8e17';
                    break;
                }
                case 1: {
                    mask = '\ua005';
                    break;
                }
                case 2: {
                    mask = '\u5f48';
                    break;
                }
                case 3: {
                    mask = '\u6e42';
                    break;
                }
                case 4: {
                    mask = '\u7d0b';
                    break;
                }
                case 5: {
                    mask = '\u2607';
                    break;
                }
                default: {
                    mask = '\u1f03';
                }
            }
            // Mask cycles every seven chars by position and is combined with key.
            chars[i] = (char)(chars[i] ^ (key ^ mask));
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos++];
            target[index++] = new String(chars, pos, length).intern();
            pos += length;
        }
    }

    public static void cinitclone() {
        // One-entry table; strings[0] is the floating-text prefix used by update.
        strings = new String[1];
        HomingMissile.decodeStrings("", 27590, strings, 0);
        ("").toCharArray()[12] ^= 10137;
        int seed = 0x7B786C3E;
    }

    public static void clears() {
    }
}
