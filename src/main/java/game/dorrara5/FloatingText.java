/*
 * Draws an animated icon that descends onto (x, y) and, once landed, spawns an end effect and a
 * label showing the amount. The constructor adds a separate effect sprite to the front effect
 * list. Each update cycles four frames, waits out a random delay, then shrinks rise by growing
 * steps, and moves this object from the back list to the front list when it lands.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class FloatingText extends AnimatedSprite5 {

    private int rise = 120;      // moveY
    private byte currentFrame;       // frame
    private byte speed = 5;
    /**
     * Ticks to wait before rise starts shrinking; the constructor sets it randomly.
     */
    private byte startDelay;

    private byte frameIndex;
    private byte[] frames = {0, 1, 2, 3};
    private int amount;

    public FloatingText(int x, int y, int amount) {
        this.posX = x;
        this.posY = y;
        startDelay = (byte) Resources.randomRange(5, 20);
        AnimatedSprite5 sprite;
        (sprite = new AnimatedSprite5(x, y, 34)).delay = 3;
        EffectList.addToFront(sprite);
        this.amount = amount;
    }

    public final void update() {
        if ((++this.frameIndex) > this.frames.length - 1) {
            this.frameIndex = 0;
        }

        this.currentFrame = this.frames[this.frameIndex];
        if (startDelay > 0) {
            startDelay--;
        }

        if (this.startDelay <= 0) {
            // With rise 120 and speed 5 the steps are 5, 13, 21, 29, 37, 45, so rise goes 115,
            // 102, 81, 52, 15 and then -30, which is clamped to 0 on the sixth moving tick.
            if (this.rise > 0) {
                this.rise -= (int) this.speed;
                this.speed += 8;
                if (this.rise < 0) {
                    this.rise = 0;
                    EffectList.backList.removeElement(this);
                    EffectList.frontList.addElement(this);
                }
            }
        }

        if (this.rise == 0) {
            // Only odd ticks finish the effect, so landing may wait one extra tick.
            if (Game.tickCount % 2 == 1) {
                EffectList.addToFront(this.posX, this.posY, 62);
                EffectList.frontList.removeElement(this);
                // The label is the first decoded string followed by the amount, placed 25 pixels
                // above the landing point.
                Game.display.addLabel(new StringBuffer(strings[0]).append(amount).toString(), 0, this.posX, this.posY - 25, 1, -2);
            }

        }
    }

    public final void draw(Graphics dc) {
        Image imgTem;
        // The source row is the frame number times the frame height of icon 61, and anchor 3
        // centres the region drawn rise pixels above posY; nothing is drawn when the icon image is
        // null.
        if ((imgTem = Resources.getIconImage(61)) != null)
            dc.drawRegion(imgTem, 0, this.currentFrame * AnimatedSprite5.frameSizeTable[61], AnimatedSprite5.offsetXTable[61], AnimatedSprite5.frameSizeTable[61], 0, this.posX, this.posY - this.rise, 3);
    }

    private static String[] strings;

    // Decodes the packed string table into out, starting at baseIndex.
    private static void decodeStrings(final String packed, final int xor, final String[] out, final int baseIndex) {
        final char[] data = packed.toCharArray();
        for (int i = 0; i < data.length; ++i) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 0x3D59;
                    break;
                case 1:
                    key = 0xDB08;
                    break;
                case 2:
                    key = 0xB7FA;
                    break;
                case 3:
                    key = 0x41B7;
                    break;
                case 4:
                    key = 0x0D0A;
                    break;
                case 5:
                    key = 0xCCA2;
                    break;
                default:
                    key = 0x59DC;
                    break;
            }
            data[i] ^= xor ^ key;
        }
        int pos = 0;
        int idx = baseIndex;
        while (pos < data.length) {
            final int len = data[pos++];
            out[idx++] = new String(data, pos, len).intern();
            pos += len;
        }
    }

    static {
        Static.regClass(91);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 0x6179, strings, 0);
        int i = 0x3C6C57B9;
    }

    public static void clears() { }

}
