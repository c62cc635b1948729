/*
 * Timed effect sprite. After a delay, an icon rises 90 pixels, then one tile steps along a
 * precomputed chain of points toward a given start point. It adds effects to EffectList at the top
 * of the rise and at the end of the chain. At the end it marks itself finished and may show the
 * target's damage as flying text. update moves all of this state forward one tick, and render only
 * draws what update has made visible.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SegmentTrail extends AnimatedSprite5 {

    private int startX;
    private int startY;
    private int dx;
    private int dy;
    private int[] xs;
    private int[] ys;
    /**
     * Index of the single chain point where the tile is drawn.
     */
    private int step;
    private int endY;
    private int imageIndex;
    private boolean visible;
    private byte frame7;
    private byte frameY;
    /**
     * Counts updates after the rise ends, capped at 7; it sets when the effect is added, when the
     * tile appears and when stepping starts.
     */
    private int ticks;
    private int delay4;
    private short imageId;
    private Unit target = null;
    private static String[] strings;

    static {
        Static.regClass(124);
        cinitclone();
    }

    /**
     * Chain points run from (xpos, endY) toward (sx, sy) in roughly 20-pixel segments, with at
     * least 2 points. For example xpos 100, ypos 200, sx 160, sy 60 gives endY 140, dx 60, dy -80
     * and 140 / 20 = 7 points: xs 100, 108, 117, 125, 134, 142, 151 and ys 140, 129, 118, 106, 95,
     * 83, 72. The division truncates toward zero, so the last point falls short of (sx, sy) until
     * update sets it.
     */
    public SegmentTrail(int xpos, int ypos, int sx, int sy, Unit tg, int delay) {
        target = tg;
        super.x = xpos;
        super.y = ypos + 30;
        startX = sx;
        startY = sy;
        imageIndex = 15;
        endY = ypos - 60;
        delay4 = delay;
        dx = startX - super.x;
        dy = startY - endY;
        int totalPixels = Math.abs(dx) + Math.abs(dy);
        int segments = totalPixels / 20;
        if (segments < 2) segments = 2;
        xs = new int[segments];
        ys = new int[segments];
        for (int i = 0; i < segments; i++) {
            xs[i] = super.x + i * dx / segments;
            ys[i] = endY + i * dy / segments;
        }
        imageId = 55;
    }

    public final void render(Graphics g) {
        // Nothing is drawn until the delay has gone below zero.
        if (delay4 < 0) {
            Image icon;
            // The icon is shown only while it is still rising; frameY picks its top or bottom
            // half, centred by anchor 3.
            if (super.y > endY && (icon = Resources.getIconImage(imageId)) != null) {
                int sourceH = icon.getHeight();
                g.drawRegion(icon, 0, (frameY * sourceH / 2), icon.getWidth(), (sourceH / 2), 0, super.x, super.y, 3);
            }
            if (visible) {
                Image tiles = Resources.getTileImage(imageIndex);
                if (tiles != null) {
                    // The tile's frame7 row is cut with the width and height stored at index
                    // imageIndex in Angles.frameTable.
                    g.drawRegion(tiles, 0, frame7 * Angles.frameTable[1][imageIndex],
                            Angles.frameTable[0][imageIndex], Angles.frameTable[1][imageIndex], 0,
                            xs[step], ys[step], 3);
                }
            }
        }
    }

    public final void update() {
        // Tile frames cycle 0, 1, 2 and icon halves cycle 0, 1 on every call, including during the
        // delay.
        frame7 = (byte) ((frame7 + 1) % 3);
        frameY = (byte) ((frameY + 1) % 2);
        if (delay4 >= 0) {
            delay4--;
        }
        // With delay d the effect becomes active on update d + 1; a delay of 0 starts on the first
        // call.
        if (delay4 < 0) {
            if (super.y > endY) {
                // The icon rises from ypos + 30 to ypos - 60 in steps of 10, which takes 9
                // updates.
                super.y -= 10;
            }
            if (super.y <= endY && ticks <= 6) {
                ticks += 1;
            }
            // ticks passes through 2 on exactly one update, so this effect is added once.
            if (ticks == 2) {
                EffectList.addFlying(super.x, super.y, 54);
            }
            if (ticks >= 6 && !visible) {
                visible = true;
            }
            // Stepping starts one update after the tile becomes visible, when ticks reaches 7.
            if (ticks > 6 && step < xs.length) {
                step++;
            }
            if (step >= xs.length) {
                // step is pulled back to the last index, and that point is moved exactly onto the
                // start point before finishing.
                step = xs.length - 1;
                xs[step] = startX;
                ys[step] = startY;
                EffectList.addSettled(startX, startY, 53);
                super.finished = true;
                // Zero damage and a damage of exactly 2000000 produce no text.
                if (target != null && target.damage != 0 && target.damage != 2000000) {
                    Game3.display.addFlyText(new StringBuffer(strings[0]).append(target.damage).toString(),
                            0, target.idX, target.idY + target.height - 15,
                            1, -2);
                }
            }
        }
    }

    // Returns the value itself for 1..5, otherwise 0
    private static int valueOrZero(int value) {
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

    // XOR-decodes length-prefixed strings from data into out, starting at offset
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            // The mask repeats every seven chars, so chars 0 and 7 get the same mask; each char is
            // XORed with key ^ mask.
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 4195;
                    break;
                case 1:
                    mask = 60881;
                    break;
                case 2:
                    mask = 1257;
                    break;
                case 3:
                    mask = 9192;
                    break;
                case 4:
                    mask = 6004;
                    break;
                case 5:
                    mask = 6710;
                    break;
                default:
                    mask = 13214;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            // Each entry is one length char followed by that many chars; index moves up by one per
            // entry, so out needs a slot for every entry from offset on.
            char len = chars[pos];
            pos++;
            out[index] = new String(chars, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone() {
        // One slot: the prefix update puts before the damage number.
        strings = new String[1];
        decodeStrings("", 11399, strings, 0);
        "".toCharArray()[18] ^= 10004;
        int i = 0x26351E48;
    }

    public static void clears() {
    }
}
