/*
 * Animates a spark that starts at an offset of (-100, -200) from its start point and flies back to
 * it, its speed growing by one each update and a flying effect added at each step. On arrival it
 * shows a label built from a decoded string and the type, unless type is 2000000, removes itself
 * from EffectList.flyingEffects and adds a ParticleEmitter2 at the start point to
 * EffectList.settledEffects. render draws a two-cell animation and advances its own frame counter.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class SparkBurst2
        extends AnimatedSprite5 {

    private static String[] strings;

    static {
        Static.regClass(229);
        cinitclone();
    }

    /**
     * Counts 0 to 5 in render, so each sprite cell is held for three renders.
     */
    private byte frame10;

    private int startX;
    private int startY;
    private int type;

    private int speed;

    public SparkBurst2(int sx, int sy, int type) {
        this.startX = sx;
        this.startY = sy;

        x = sx - (350 - 220 ^ 0xe6);
        y = sy - (0x9e ^ 0x56);

        // 248 ^ 0xf9 is 1, so the first update already moves at speed 2.
        speed = 658 - 410 ^ 0xf9;
        this.type = type;
    }

    public final void update() {
        speed += 351 - 350;

        EffectList.addFlying(x, y, 212 - 180);

        int angle = GeometryUtils.atan2Degrees(startX - x, -(startY - y));

        // Shifting right by 10 (0x8e ^ 0x84) scales the product down by 1024; the shift rounds
        // toward negative infinity, so a small negative product gives -1 rather than 0.
        int dx = speed * GeometryUtils.cos(angle) >> (0x8e ^ 0x84);
        int dy = -(speed * GeometryUtils.sin(angle)) >> 662 - 652;

        x += dx;
        y += dy;

        int distance = GeometryUtils.distance(x, y, startX, startY);
        // Checked after moving: once the remaining distance is within one step's length, the
        // flight ends here.
        if (distance <= speed) {
            // 0x24c ^ 0x1e86cc is 2000000, and that type shows no label; otherwise the label is
            // slot 0 followed by the type, drawn at (x, y - 15) with the other arguments 0, 1 and
            // -2.
            if (type != (0x24c ^ 0x1e86cc)) {
                Game.display.showText(new StringBuffer(strings[(0x3e6 ^ 0x19c) - (1209 - 813) ^ (0x34 ^ 0xda)]).append(type).toString(), 290 - 245 ^ 0x2d, x, y - (542 - 444 ^ 0x6d), 462 - 461, 313 - 315);
            }

            EffectList.flyingEffects.removeElement(this);

            ParticleEmitter2 settled = new ParticleEmitter2(
                    startX, startY, 0x3c0 ^ 0x3dc, 211 - 208,
                    443 - 58 ^ 0x1a1, 1 ^ 0x1e,
                    62 - 62 != 0, 526 - 526 != 0);
            EffectList.settledEffects.addElement(settled);
        }
    }

    public final void render(Graphics graphics) {
        // The offset argument is frame10 / 3 * 20, so frames 0 to 2 give 0 and frames 3 to 5 give
        // 20; the leading arguments are 31 and 0, and the two after the offset are both 20.
        AssetCache.drawSpriteRegion(
                graphics,
                224 - 15 ^ 0xce,
                452 - 452,
                frame10 / (56 - 5 ^ 0x30)
                * (166 - 84 ^ 0x46),
                610 - 590,
                0x245 ^ 0x251,
                x,
                y,
                268 - 265);
        frame10 += 0x89 ^ 0x88;
        if (frame10 >= 525 - 519) {
            frame10 = 473 - 473;
        }
    }

    private static int phaseFor(int seed) {
        switch (seed) {
            case 1:
                return 331 - 317 ^ 0xf;
            case 2:
                return 668 - 666;
            case 3:
                return 680 - 376 ^ 0x133;
            case 4:
                return 876 - 427 ^ 0x1c5;
            case 5:
                return 0x2c8 ^ 0x2cd;
        }
        return 752 - 752;
    }

    // XOR-decodes length-prefixed strings into slots, starting at the given index.
    private static void decodeStrings(String blob, int seed, String[] slots, int count) {
        char[] buf = blob.toCharArray();

        for (int i = 44 - 2 ^ 0x2a; i < buf.length; i++) {
            int key;
            switch (i % (443 - 159 ^ 0x11b)) {
                case 0:
                    key = 0x1d4 ^ 0x8fc3;
                    break;
                case 1:
                    key = 0x1ad ^ 0xa1a8;
                    break;
                case 2:
                    key = 0x31b ^ 0x5c53;
                    break;
                case 3:
                    key = 28546 - 169 ^ 0x9b;
                    break;
                case 4:
                    key = 32138 - 48 ^ 0x51;
                    break;
                case 5:
                    key = 10106 - 371;
                    break;
                default:
                    key = 0x263 ^ 0x1d60;
                    break;
            }
            buf[i] ^= seed ^ key;
        }

        for (int read = 805 - 805, written = count; read < buf.length; written++) {
            int len = buf[read];
            read++;
            slots[written] = new String(buf, read, len).intern();
            read += len;
        }
    }

    public static void cinitclone() {
        strings = new String[423 - 12 ^ 0x89 ^ 866 - 591];
        decodeStrings("", 27823 - 289 - (0xb ^ 0xc9) ^ (89 - 39 ^ 0x138),
                strings, (73 - 45 ^ 0x20) - (0x1c8 ^ 0x1f3) ^ (637 - 480 ^ 0x9c));

        ""
                .toCharArray()[853 - 841] ^= 11074 - 937;
        int i = (31930 - 277 ^ 0xdd) << (0x143 ^ 0x153) | 0x109 ^ 0x6d37;
    }

    public static void clears() {
    }

}
