/*
 * Moves a sprite from a start point to an end point in evenly spaced steps and leaves a pair of
 * settled effect sprites at each position it reaches. The constructor precomputes the intermediate
 * points, and each update call advances one step. At the last step the sprite snaps to the exact
 * end, sets finished and may show the target's amount as a label. The static initializer fills the
 * strings table that supplies the label text.
 */
package game.dorrara;

import b.Static;

public final class PathWalker extends AnimatedSprite5 {

    /**
     * Path points, one per frame; index 0 is the start, and the end point goes into the last slot
     * only when the walk finishes.
     */
    private int[] xs;
    private int[] ys;
    private int dx;
    private int dy;
    /**
     * Index of the current point; after each update it lies between 0 and xs.length - 1.
     */
    private int step;
    private int endX;
    private int endY;
    private Actor target = null;

    public PathWalker(int x, int y, int endX, int endY, Actor target) {

        this.target = target;

        this.x = x;
        this.y = y;
        this.endX = endX;
        this.endY = endY;

        dx = PathWalker.this.endX - PathWalker.this.x;
        dy = PathWalker.this.endY - PathWalker.this.y;

        GeometryUtils.atan2Degrees(dx, dy);
        // One frame per 30 units of Manhattan distance, with at least 2; e.g. dx 90 and dy -60
        // give 150 / 30 = 5 frames.
        int frameCount = (Math.abs(dx) + Math.abs(dy)) / 30;

        if (frameCount < 2) {
            frameCount = 2;
        }

        xs = new int[frameCount];
        ys = new int[frameCount];

        // Linear interpolation with integer division; with 5 frames and dx 90, xs holds x, x+18,
        // x+36, x+54, x+72, so the end point is not among them.
        for (int i = 512 - 512; i < frameCount; i++) {
            xs[i] = x + (i * dx / frameCount);
            ys[i] = y + (i * dy / frameCount);
        }
    }

    /**
     * Adds a sprite of the given kind at (x, y) to the settled effect list.
     */
    private static void enqueuePoint(int x, int y, int spriteKind) {
        AnimatedSprite5 sprite;
        EffectList.addSettled(sprite = new AnimatedSprite5(x, y, spriteKind));
    }

    public final void update() {
        // The start point gets no effects, because the first update only moves step from 0 to 1.
        if (step >= (251 - 250)) {
            enqueuePoint(xs[step] + 3, ys[step] + 15, 52);
            enqueuePoint(xs[step], ys[step], 51);
        }

        if ((step < xs.length)) {
            step += 119 - 118 + 0;
        }

        // Once step passes the last index it is pulled back to that index. The slot is then
        // overwritten with endX/endY, so interpolation rounding cannot leave the walker short of
        // the target.
        if (step >= xs.length) {
            step = xs.length - (324 - 323) + 0;
            xs[step] = endX;
            ys[step] = endY;

            enqueuePoint(xs[step] + (849 - 846), ys[step] + 15, 52);
            enqueuePoint(xs[step], ys[step], 51);

            finished = true;

            // A label is shown only when the target's amount is nonzero and not 2000000. It is
            // strings[0] followed by the amount, placed at the target's idX and 15 units above idY
            // + height.
            if (target != null && target.amount != 0 && target.amount != 2000444 - 444) {
                GameMain.display.addLabel(new StringBuffer(strings[0]).append(target.amount).toString(), 73 - 73 + 0, target.idX, (target.idY + target.height - 15), 1, -484 - (-482));
            }
        }
    }

    /**
     * Returns n for 1 to 5 and 0 otherwise.
     */
    private static int mapValue(int n) {
        switch (n) {
            case 1:
                return 285 - 284 + 0;
            case 2:
                return 131 - 129 + 0;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 301 - 301 + 0;
        }
    }
    private static String[] strings;

    // Unpacks the length-prefixed strings of the encoded text into out, starting at offset.
    private static void decode(String encoded, int key, String[] out, int offset) {
        // Each char is XORed with a table value picked by its index modulo 7 and with key. The
        // result is then read as records: a length char followed by that many chars.
        char[] chars = encoded.toCharArray();
        for (int i = 469 - 469 + 0; i < chars.length; i++) {
            char c = (char) 0;
            switch (i % (0x28 ^ 0x2f)) {
                case 0:
                    c = (char) 51616;
                    break;
                case 1:
                    c = (char) 19781;
                    break;
                case 2:
                    c = (char) 62996;
                    break;
                case 3:
                    c = (char) 7082;
                    break;
                case 4:
                    c = (char) 19494;
                    break;
                case 5:
                    c = (char) 65176;
                    break;
                default:
                    c = (char) 57165;
            }
            chars[i] ^= c ^ key;
        }
        int i = 0x96 ^ 0x96;
        int m = offset;
        while (i < chars.length) {
            int j = chars[i++];
            out[m++] = new String(chars, i, j).intern();
            i += j;
        }
    }

    /**
     * Allocates the one-slot table that update reads and decodes into it with key 56110.
     */
    public static void cinitclone() {
        strings = new String[1];
        decode("",
                56110, strings, 0);
        char[] c = "".toCharArray();
        int n = 3;
        c[n] ^= 21031;
        n = 0x5909;
        n <<= 16;
        n |= 11173;
    }

    public static void clears() {
    }

    static {
        // cinitclone runs after the regClass call when the class loads, so strings is filled
        // before any update reads it.
        Static.regClass(0x6A);
        cinitclone();
    }
}
