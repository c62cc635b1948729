/*
 * Animates a sprite that falls onto a point while cycling four frames, then shows the first
 * decoded string followed by value as text. The constructor also adds a companion AnimEffect to
 * the front list. update runs once per tick: it advances the frame, counts down a random delay,
 * then shrinks riseOffset with growing steps. render draws the frame raised by riseOffset. When
 * riseOffset drops below zero the effect moves from EffectList.backList to frontList, and on a
 * later odd Game.tick it leaves frontList and spawns the text.
 */
package game.dorrara2;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimatedEffect extends AnimEffect {

    /**
     * Pixels above posY at which the sprite is drawn; starts at 120 and ends at 0.
     */
    private int riseOffset = 381 - 261;
    private byte frame15 = (byte) (812 - 414 ^ 0x18e);
    /**
     * Amount riseOffset drops per step; starts at 5 and grows by 8 after each step, so riseOffset
     * goes 120, 115, 102, 81, 52, 15, then overshoots to -30 and is clamped to 0.
     */
    private byte riseSpeed = (byte) (565 - 295 ^ 0x10b);
    /**
     * Ticks to wait before falling; the constructor replaces the initial 10 with Game.random(5,
     * 20).
     */
    private byte delay10 = (byte) (0x16d ^ 0x167);
    private byte frameIndex;
    /**
     * Frame sequence, filled by the constructor with 0, 1, 2, 3 (slot 0 keeps its default 0).
     */
    private byte[] frames4 = new byte[0x3ca ^ 0x3ce];
    private int value;
    static {
        // cinitclone runs during class initialization, so strings[0] is set before update builds
        // its text.
        c.Static.regClass (0x005B);
        cinitclone ();
    }

    public AnimatedEffect(int posX, int posY, int value) {
        frames4[610 - 332 ^ 0x117] = (byte) (174 - 33 ^ 0x8c);
        frames4[139 - 137] = (byte) (0xfd ^ 0xff);
        frames4[674 - 358 ^ 0x13f] = (byte) (851 - 848);
        this.posX = posX;
        this.posY = posY;
        this.delay10 = (byte) Game.random(980 - 975, 628 - 292 ^ 0x144);
        AnimEffect effect;
        (effect = new AnimEffect(posX, posY, 0x173 ^ 0x151)).delay = (byte) (53 - 50);
        EffectList.addFront(effect);
        this.value = value;
    }

    public final void update() {
        // frameIndex wraps to 0 once it passes slot 3, so frame15 cycles 0, 1, 2, 3.
        this.frameIndex += 0x172 ^ 0x173;
        if (this.frameIndex > this.frames4.length - (855 - 427 ^ 0x1ad)) {
            this.frameIndex = (byte) (0x2b8 ^ 0x2b8);
        }
        this.frame15 = this.frames4[this.frameIndex];
        if (this.delay10 > 0) {
            --this.delay10;
        }
        if (this.delay10 <= 0 && this.riseOffset > 0) {
            this.riseOffset -= this.riseSpeed;
            this.riseSpeed += 54 - 46;
            if (this.riseOffset < 0) {
                this.riseOffset = 122 - 122;
                EffectList.backList.removeElement(this);
                EffectList.frontList.addElement(this);
            }
        }
        // Once landed, an odd Game.tick spawns a front-list effect at the same spot, removes this
        // one from frontList and shows the text 25 pixels above posY.
        if (this.riseOffset == 0 && Game.tick % (411 - 409) == (173 - 70 ^ 0x66)) {
            EffectList.addFrontAt(this.posX, this.posY, 187 - 55 ^ 0xba);
            EffectList.frontList.removeElement(this);
            Game.display.showText(new StringBuffer(strings[1051 - 807 - (530 - 281 ^ 0x27) ^ 670 - 648]).append(this.value).toString(), 513 - 513, this.posX, this.posY - (340 - 307 ^ 0x38), 336 - 55 ^ 0x118, 273 - 275);
        }
    }

    public final void render(Graphics g) {
        Image image;
        if ((image = GameAssets.getIconImage(873 - 812)) != null) {
            // Frames are stacked vertically in icon image 61: source y is frame15 times
            // scales[61], width offsets[61], height scales[61]; anchor 3 centres it on posX, posY
            // - riseOffset.
            g.drawRegion(image, 748 - 488 ^ 0x104, this.frame15 * AnimEffect.scales[217 - 6 ^ 0xee], AnimEffect.offsets[487 - 77 ^ 0x1a7], AnimEffect.scales[269 - 208], 634 - 162 ^ 0x1d8, this.posX, this.posY - this.riseOffset, 0x35 ^ 0x36);
        }
    }
    private static String[] strings;

    /**
     * Returns value for 1 to 5, and 0 otherwise.
     */
    private static int indexOrZero (int value){
        switch (value) {
            case 1:
                return 0x110 ^ 0x111;
            case 2:
                return 0x5f ^ 0x5d;
            case 3:
                return 0x39b ^ 0x398;
            case 4:
                return 302 - 272 ^ 0x1a;
            case 5:
                return 0x142 ^ 0x147;
            default:
                return 737 - 491 ^ 0xf6;
        }
    }

    // Decodes length-prefixed strings from src into out, starting at offset.
    private static void decode (
                          String src,
                          int r,
                          String [] out,
                          int offset
                          ) {
        // Each char is XORed with a key picked by its position modulo 7 and mixed with r; the
        // result is read as entries, each a length char followed by that many chars.
        final char [] data = src.toCharArray ();
        for (int i = 797 - 797; i < data.length; ++ i) {
            int k;
            switch (i % (0x182 ^ 0x185)) {
                case 0: k = 15982 - 261; k ^= 0x30; break;
                case 1: k = 56524 - 468; k ^= 0x1f0; break;
                case 2: k = 47253 - 481; k ^= 0x14e; break;
                case 3: k = 17216 - 354; k ^= 0x69; break;
                case 4: k = 3871 - 533; break;
                case 5: k = 0x3da; k ^= 0xcf78; break;
                default: k = 22967 - 12 ^ 0x77;
            }
            k ^= r;
            data [i] ^= k;
        }
        for (int i = 603 - 603, index = offset; i < data.length; ++ index) {
            final int length = data [i ++];
            out [index] = new String (data, i, length).
                intern ();
            i += length;
        }
    }

    public static void cinitclone () {
        // Sized for one string, which decode writes at index 0.
        strings = new String [(742 - 131 ^ 0xdc) - (427 - 7) ^ (0x2d4 ^ 0x3ce)];
        decode (
          "",
          (0x166 ^ 0x6132) - (0x2fd ^ 0x2f8) ^ (0x2b4 ^ 0x382),
          strings,
          1053 - 362 ^ 0x161 ^ 1261 - 283
          );
        ("").toCharArray () [0x180 ^ 0x192] ^= 0x1c5 ^ 0x65dc;
        final int seed = (16086 - 355 ^ 0x11f) << (756 - 381 ^ 0x167) | 22579 - 122;
    }
    public static void clears () {}
}
