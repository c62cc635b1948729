/*
 * A falling marker sprite: it counts down a random delay, drops from a height above its position
 * with speed that grows each tick, and cycles four animation frames that paint draws raised by the
 * remaining lift. When it lands it moves from EffectList.flyingEffects to settledEffects, and on a
 * later odd frame it spawns an effect, leaves the settled list and posts a text built from
 * strings[0] and the score. The static block fills the shared string table before any instance
 * uses it.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameSprite extends AnimatedSprite5 {
    /**
     * Height above y. paint draws at y - lift, and a value of 0 marks the sprite as landed.
     */
    private int lift = 381 - 261;
    private byte frame5 = (byte) (812 - 414 ^ 0x18e);
    /**
     * Starts at 270 ^ 267 = 5 and grows by 8 on each falling tick.
     */
    private byte speed = (byte) (565 - 295 ^ 0x10b);
    private byte waitTicks = (byte) (0x16d ^ 0x167);
    private byte frameCursor;
    private byte[] frames;
    private int score;
    private static String[] strings;

    public GameSprite(int x, int y, int score) {
        // Builds the frame cycle {0, 1, 2, 3}: the length is 0x3ca ^ 0x3ce = 4, slot 0 stays 0,
        // and for example slot 278 ^ 279 = 1 gets 141 ^ 140 = 1.
        byte[] sequence = new byte[0x3ca ^ 0x3ce];
        sequence[610 - 332 ^ 0x117] = (byte) (174 - 33 ^ 0x8c);
        sequence[139 - 137] = (byte) (0xfd ^ 0xff);
        sequence[674 - 358 ^ 0x13f] = (byte) (851 - 848);
        this.frames = sequence;
        this.x = x;
        this.y = y;
        // Replaces the initial wait of 10 with Game.randomInt(5, 20), where the upper bound is 336
        // ^ 324.
        this.waitTicks = (byte) Game.randomInt(980 - 975, 628 - 292 ^ 0x144);
        // A separate sprite of kind 0x173 ^ 0x151 = 34 with delay 3 goes straight to the settled
        // list at the same spot.
        AnimatedSprite5 effect = new AnimatedSprite5(x, y, 0x173 ^ 0x151);
        effect.delay = (byte) (53 - 50);
        EffectList.addSettled(effect);
        this.score = score;
    }

    // Waits, then drops from its start height with growing speed; once down it
    // spawns an effect, removes itself and shows the score text.
    public final void update() {
        this.frameCursor = (byte) (this.frameCursor + (0x172 ^ 0x173));
        // frames.length - 1 is 3, so the cursor runs 0, 1, 2, 3 and then wraps to 0.
        if (this.frameCursor > this.frames.length - (855 - 427 ^ 0x1ad)) {
            this.frameCursor = (byte) (0x2b8 ^ 0x2b8);
        }
        this.frame5 = this.frames[this.frameCursor];
        if (this.waitTicks > 0) {
            this.waitTicks = (byte) (this.waitTicks - (396 - 395));
        }
        // Trace: lift 120 with speeds 5, 13, 21, 29, 37 and 45 gives 115, 102, 81, 52, 15 and then
        // -30, which is clamped to 0 on the sixth falling tick.
        if (this.waitTicks <= 0 && this.lift > 0) {
            this.lift -= this.speed;
            this.speed = (byte) (this.speed + (54 - 46));
            if (this.lift < 0) {
                this.lift = 122 - 122;
                // The move between lists happens only once, because lift stays 0 afterwards and
                // this branch needs lift > 0.
                EffectList.flyingEffects.removeElement(this);
                EffectList.settledEffects.addElement(this);
            }
        }
        // 103 ^ 102 = 1, so the landing finishes on the first odd frameCount once lift is 0. The
        // spawned effect kind is 132 ^ 186 = 62.
        if (this.lift == 0 && Game.frameCount % (411 - 409) == (173 - 70 ^ 0x66)) {
            EffectList.spawnEffect(this.x, this.y, 187 - 55 ^ 0xba);
            EffectList.settledEffects.removeElement(this);
            // The string index works out to 22 ^ 22 = 0, so the text is strings[0] followed by the
            // score, placed 33 ^ 56 = 25 above y. The remaining int arguments are 0, 1 and -2.
            Game.display.addText(new StringBuffer(GameSprite.strings[1051 - 807 - (530 - 281 ^ 0x27) ^ 670 - 648]).append(this.score).toString(), 513 - 513, this.x, this.y - (340 - 307 ^ 0x38), 336 - 55 ^ 0x118, 273 - 275);
        }
    }

    public final void paint(Graphics g) {
        Image image;
        // Icon 61 holds its frames stacked vertically. Source x is 0, source y is frame5 times
        // scales[61], width is baseOffsets[61] and height is scales[61], with no transform and
        // anchor 3 (horizontal and vertical centre). Nothing is drawn while the image is null.
        if ((image = AssetCache.getIconImage(873 - 812)) != null) {
            g.drawRegion(image, 748 - 488 ^ 0x104, this.frame5 * AnimatedSprite5.scales[217 - 6 ^ 0xee], AnimatedSprite5.baseOffsets[487 - 77 ^ 0x1a7], AnimatedSprite5.scales[269 - 208], 634 - 162 ^ 0x1d8, this.x, this.y - this.lift, 0x35 ^ 0x36);
        }
    }

    /**
     * Returns the code itself for 1 to 5 and 0 otherwise.
     */
    private static int mapIndex(int code) {
        switch (code) {
            case 1: {
                return 0x110 ^ 0x111;
            }
            case 2: {
                return 0x5f ^ 0x5d;
            }
            case 3: {
                return 0x39b ^ 0x398;
            }
            case 4: {
                return 302 - 272 ^ 0x1a;
            }
            case 5: {
                return 0x142 ^ 0x147;
            }
        }
        return 737 - 491 ^ 0xf6;
    }

    /**
     * XORs each char with one of seven masks chosen by pos % 7, combined with key. It then splits
     * the result into entries made of one length char followed by that many chars, storing them
     * into out from slot start onward. out needs a slot for every entry.
     */
    private static void decodeStrings(String data, int key, String[] out, int start) {
        int pos;
        char[] chars = data.toCharArray();
        pos = 797 - 797;
        while (pos < chars.length) {
            int mask;
            switch (pos % (0x182 ^ 0x185)) {
                case 0: {
                    mask = 15982 - 261 ^ 0x30;
                    break;
                }
                case 1: {
                    mask = 56524 - 468 ^ 0x1f0;
                    break;
                }
                case 2: {
                    mask = 47253 - 481 ^ 0x14e;
                    break;
                }
                case 3: {
                    mask = 17216 - 354 ^ 0x69;
                    break;
                }
                case 4: {
                    mask = 3871 - 533;
                    break;
                }
                case 5: {
                    mask = 0x3da ^ 0xcf78;
                    break;
                }
                default: {
                    mask = 22967 - 12 ^ 0x77;
                    break;
                }
            }
            chars[pos] = (char) (chars[pos] ^ (char) (mask ^ key));
            ++pos;
        }
        pos = 0;
        int slot = start;
        // each entry is a length char followed by that many chars
        while (pos < chars.length) {
            int entryStart = pos;
            int lengthIndex = pos;
            int textStart = pos + 1;
            int length = chars[lengthIndex];
            out[slot] = new String(chars, textStart, length).intern();
            pos = entryStart + (1 + length);
            ++slot;
        }
    }

    static {
        // Runs on class load: it calls Static.regClass(91) and then cinitclone, so strings is set
        // before any update builds its text.
        Static.regClass(91);
        cinitclone();
    }

    public static void cinitclone() {
        String[] table;
        // The table size works out to 283 ^ 282 = 1, and decoding starts at slot 978 ^ 978 = 0.
        GameSprite.strings = table = new String[(742 - 131 ^ 0xdc) - (427 - 7) ^ (0x2d4 ^ 0x3ce)];
        GameSprite.decodeStrings("", (0x166 ^ 0x6132) - (0x2fd ^ 0x2f8) ^ (0x2b4 ^ 0x382), table, 1053 - 362 ^ 0x161 ^ 1261 - 283);
        "".toCharArray()[0x180 ^ 0x192] ^= 0x1c5 ^ 0x65dc;
        int mask = (16086 - 355 ^ 0x11f) << (756 - 381 ^ 0x167) | 22579 - 122;
    }

    public static void clears() {
    }
}
