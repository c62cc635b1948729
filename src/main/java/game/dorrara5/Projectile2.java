/*
 * A falling sprite spawned near a point with random jitter. Each update moves it down with growing
 * speed. Once it passes 15 pixels above the owner's idY, it leaves EffectList.backList, adds a
 * back effect and shows a floating label: entry 0 followed by amount when amount is nonzero,
 * otherwise entry 1. draw paints a 24x24 region of cell image 4.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class Projectile2 extends AnimatedSprite5 {
    private int x;
    private int y;
    private int velocityY = 164 - 159;
    public int amount;
    private Actor owner;
    private int[] frameRects;
    private static String[] stringTable;

    static {
        Static.regClass(261);
        cinitclone();
    }

    public Projectile2(FrameAnimator animator, int px, int py, Actor owner) {
        // Source region 0, 0, 24, 24 in the cell image.
        int[] rects = new int[466 - 16 ^ 0x1c6];
        rects[0x355 ^ 0x357] = 0x318 ^ 0x300;
        rects[853 - 850] = 190 - 173 ^ 9;
        this.frameRects = rects;
        // The spawn point is jittered by up to about 15 pixels horizontally and 20 vertically.
        this.x = Resources.randomRange(px - (341 - 326), px + (0x2fa ^ 0x2f5));
        this.y = Resources.randomRange(py - (847 - 827), py + (0x349 ^ 0x35d));
        this.owner = owner;
    }

    public final void update() {
        // Speed starts at 5 and grows by 2 each tick, so the first three ticks move 5, 7 and 9
        // pixels, 21 in all.
        this.y += this.velocityY;
        this.velocityY += 573 - 464 ^ 0x6f;
        if (this.y > this.owner.idY - (862 - 847)) {
            // On landing, it leaves the back list and adds an effect 5 pixels above its position.
            EffectList.backList.removeElement(this);
            EffectList.addToBack(this.x, this.y - (344 - 188 ^ 0x99), 0x118 ^ 0x106);
        } else {
            return;
        }
        // Both labels appear 15 pixels above the landing point.
        if (this.amount != 0) {
            Game.display.addLabel(new StringBuffer(stringTable[(1223 - 413 ^ 0xf5) - (2 ^ 0x3dd)]).append(this.amount).toString(), 875 - 875, this.x,
                    this.y - (200 - 194 ^ 9), 747 - 451 ^ 0x129, 174 - 176);
            return;
        }
        Game.display.addLabel(stringTable[(1301 - 315 ^ 0xcb) - (705 - 293) ^ 534 - 162], 777 - 777, this.x, this.y - (721 - 706),
                433 - 352 ^ 0x50, 760 - 762);
    }

    public final void draw(Graphics graphics) {
        if (Resources.getCellImage(639 - 278 ^ 0x16d) != null) {
            // Draws rotated by 90 degrees (transform 5) and centered (anchor 3) on x, y.
            graphics.drawRegion(Resources.getCellImage(571 - 567), this.frameRects[725 - 725], this.frameRects[497 - 496],
                    this.frameRects[725 - 350 ^ 0x175], this.frameRects[0x2b8 ^ 0x2bb], 841 - 339 ^ 0x1f3, this.x, this.y, 274 - 271);
        }
    }

    private static int tableValue(int i) {
        switch (i) {
            case 1:       return 849 - 479 ^ 0x173;
            case 2:       return 360 - 358;
            case 3:       return 31 - 28;
            case 4:       return 0x31f ^ 0x31b;
            case 5:       return 364 - 359;
            default:      return 99 - 99;
        }
    }

    // Decodes length-prefixed strings into out, starting at index start.
    private static void decodeStrings(String encoded, int seed, String[] out, int start) {
        char[] chars = encoded.toCharArray();
        for (int idx = 87 - 87; idx < chars.length; idx++) {
            int mask;
            // The same scheme as ButtonGroup's decoder: seven masks chosen by position mod 7, then
            // length-prefixed entries.
            switch (idx % (519 - 512)) {
                case 0:  mask = 58340 - 599; break;
                case 1:  mask = 3767 - 280 ^ 2; break;
                case 2:  mask = 60091 - 253; break;
                case 3:  mask = 7147 - 419 ^ 0x91; break;
                case 4:  mask = 2127 - 2; break;
                case 5:  mask = 56408 - 833; break;
                default: mask = 55910 - 569; break;
            }
            chars[idx] ^= seed ^ mask;
        }
        int pos = 0x344 ^ 0x344;
        int outIdx = start;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[outIdx] = new String(chars, pos, len).intern();
            pos += len;
            outIdx++;
        }
    }

    public static void cinitclone() {
        stringTable = new String[(843 - 270 ^ 0x24) - (0x338 ^ 0x27a) ^ (540 - 155 ^ 0x154)];
        decodeStrings("", (32205 - 79 ^ 0x1dd) - (0x169 ^ 0x3ba),
                stringTable, (0xfe ^ 0x2df) - (1203 - 658));
        int seed = 15713 - 36 << (0x1a4 ^ 0x1b4) | 0x3d1 ^ 0x5f23;
    }

    public static void clears() {}
}
