/*
 * Drops a score sprite into place. On construction it spawns a companion animation at its point
 * and picks a random delay. Each update then cycles a four-frame sequence and lowers a fall offset
 * with growing speed. Once the offset passes below zero, the sprite moves itself from EffectList's
 * back list to its front list. On the next odd Game.tick it adds a landing effect, removes itself
 * and shows floating text made of a stored prefix and the score, while paint draws the current
 * frame raised by the remaining offset.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DropSprite extends SpriteAnimation3 {
    private int fallOffset;
    private byte frame41;
    private byte fallSpeed;
    private byte delayTimer;
    private byte frameIndex;
    private byte[] frameSequence;
    private int score;
    private static String[] stringTable;

    static {
        Static.regClass(91);
        cinitclone();
    }

    public DropSprite(int posX, int posY, int score) {
        // Sequence is {0, 1, 2, 3}, because the unset slot 0 stays zero.
        byte[] sequence = new byte[4];
        sequence[1] = (byte) 1;
        sequence[2] = (byte) 2;
        sequence[3] = (byte) 3;
        this.fallOffset = 120;
        this.frame41 = (byte) 0;
        this.fallSpeed = (byte) 5;
        this.delayTimer = (byte) 10;
        this.frameSequence = sequence;
        this.posX = posX;
        this.posY = posY;
        // Replaces the fixed 10 above with a random start delay from Game.randomRange(5, 20).
        this.delayTimer = (byte) Game.randomRange(5, 20);
        SpriteAnimation3 anim;
        (anim = new SpriteAnimation3(posX, posY, 34)).delay = (byte) 3;
        EffectList.addToFront(anim);
        this.score = score;
    }

    @Override
    public final void update() {
        this.frameIndex += 1;
        // Wraps after the last entry, so frameIndex cycles 0..3.
        if (this.frameIndex > this.frameSequence.length - 1) {
            this.frameIndex = (byte) 0;
        }

        this.frame41 = this.frameSequence[this.frameIndex];
        if (this.delayTimer > 0) {
            this.delayTimer -= 1;
        }

        // After the delay the sprite falls with increasing speed until it lands
        if (this.delayTimer <= 0 && this.fallOffset > 0) {
            // Starting at 120 with speed 5 and +8 per tick, the offset goes 115, 102, 81, 52, 15,
            // -30, so it lands on the sixth falling update. The block stops once the offset is 0,
            // which keeps the byte speed at 53.
            this.fallOffset -= this.fallSpeed;
            this.fallSpeed += 8;
            // Landing is detected only by going below zero; the offset is clamped to 0 and the
            // sprite changes lists once.
            if (this.fallOffset < 0) {
                this.fallOffset = 0;
                EffectList.backList.removeElement(this);
                EffectList.frontList.addElement(this);
            }
        }

        // Needs both landing and an odd tick, so removal happens in the landing update or one
        // later. Effect 62 marks the spot and the text starts 25 pixels above.
        if (this.fallOffset == 0 && Game.tick % 2 == 1) {
            EffectList.addToFront(this.posX, this.posY, 62);
            EffectList.frontList.removeElement(this);
            Game.display.addFloatingText(new StringBuffer(stringTable[0]).append(this.score).toString(),
                    0, this.posX, this.posY - 25, 1, -2);
        }
    }

    @Override
    public final void paint(Graphics graphics) {
        Image image;
        if ((image = GameAssets.getMonsterImage(61)) != null) {
            // Source row is frame41 times frameScales[61], and the region is frameOffsets[61] wide
            // and frameScales[61] tall. Anchor 3 centres it on posX and posY minus the fall
            // offset, and nothing is drawn while image 61 is unavailable.
            graphics.drawRegion(image, 0, this.frame41 * SpriteAnimation3.frameScales[61],
                    SpriteAnimation3.frameOffsets[61], SpriteAnimation3.frameScales[61], 0,
                    this.posX, this.posY - this.fallOffset, 3);
        }
    }

    /**
     * Returns its argument for 1 through 5 and 0 for any other value.
     */
    private static int lookupConstant(int value) {
        switch (value) {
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

    // Decodes length-prefixed strings from the masked text into the table
    private static void initStrings(String s, int key, String[] table, int tableIndex) {
        char[] chars = s.toCharArray();
        // Each char is XORed with key and with one of seven masks chosen by position modulo 7.
        for (int i = 0; i < chars.length; i++) {
            int maskChar;
            switch (i % 7) {
                case 0:
                    maskChar = 15982 - 261 ^ 0x30;
                    break;
                case 1:
                    maskChar = 56524 - 468 ^ 0x1f0;
                    break;
                case 2:
                    maskChar = 47253 - 481 ^ 0x14e;
                    break;
                case 3:
                    maskChar = 17216 - 354 ^ 0x69;
                    break;
                case 4:
                    maskChar = 3871 - 533;
                    break;
                case 5:
                    maskChar = 0x3da ^ 0xcf78;
                    break;
                default:
                    maskChar = 22967 - 12 ^ 0x77;
                    break;
            }
            chars[i] = (char)(chars[i] ^ (key ^ maskChar));
        }
        int pos = 0;
        int stringTableIndex = tableIndex;

        // Each record is a length char followed by that many chars, interned into consecutive
        // table slots from tableIndex.
        while (pos < chars.length) {
            int len = chars[pos++];
            table[stringTableIndex++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        // One slot: the prefix that update puts before the score in the floating text.
        stringTable = new String[1];
        initStrings("", 24953, stringTable, 0);
        "".toCharArray()[18] ^= 0x6419;
        int checkValue = (16086 - 355 ^ 0x11f) << (756 - 381 ^ 0x167) | 22579 - 122;
    }

    public static void clears() {}
}
