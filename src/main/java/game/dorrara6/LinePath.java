package game.dorrara6;

import g.Static;

/**
 * A trail of marker effects that moves from a start point to an end point.
 */
public final class LinePath extends Effect {
    /** Pre-computed x coordinates of the trail waypoints. */
    private int[] xs;

    /** Pre-computed y coordinates of the trail waypoints. */
    private int[] ys;

    /** Index of the current waypoint being drawn. */
    private int index;

    /** Optional unit whose value is shown above the trail endpoint. */
    private Unit target26 = null;

    private int dx;
    private int dy;
    private int endX;
    private int endY;

    /**
     * Builds a trail from (x1,y1) to (x2,y2). {@code target} (optional) is
     * used only to draw a floating label at the destination.
     */
    public LinePath(int x1, int y1, int x2, int y2, Unit target) {
        target26 = target;
        posX = x1;
        posY = y1;
        endX = x2;
        endY = y2;
        dx = endX - posX;
        dy = endY - posY;
        MathUtil.angleOf(dx, dy);
        int distance = Math.abs(dx) + Math.abs(dy);
        int segment = 30;
        int count = distance / segment;
        if (count < 2) {
            count = 2;
        }
        xs = new int[count];
        ys = new int[count];
        for (int i = 0; i < count; ++i) {
            xs[i] = posX + i * dx / count;
            ys[i] = posY + i * dy / count;
        }
    }

    /** Adds a marker effect at the given point. */
    private static void emitPoint(int x, int y, int value) {
        Effect _mark = new Effect(x, y, value);
        EffectList.addToFront(_mark);
    }

    public final void update() {
        if (index >= 1) {
            // Two markers at the current waypoint.
            emitPoint(xs[index] + 3, ys[index] + 15, 52);
            emitPoint(xs[index], ys[index], 51);
        }
        if (index < xs.length) {
            index++;
        }
        if (index >= xs.length) {
            index = xs.length - 1;

            // Snap to the exact endpoint at the end of the loop.
            xs[index] = endX;
            ys[index] = endY;
            emitPoint(xs[index] + 3, ys[index] + 15, 52);
            emitPoint(xs[index], ys[index], 51);
            finished = true;

            // Floating label with the target's value at the destination.
            if (target26 != null && target26.spawnX != 0 && target26.spawnX != 2000000) {
                Game3.display.addLabel(new StringBuffer(strings[0x0]).append(target26.spawnX).toString(), 0, target26.idX, target26.idY + target26.shakeDelay - 16 + 1, 1, -2)
                ;
            }
        }
    }

    private static int pickValue(int key) {
        switch (key) {
        case 1:
            return 0x1aff00 - 0x1afeff;

        case 2:
            return 0x510da6 - 0x510da4;

        case 3:
            return 0x78a013 - 0x78a010;

        case 4:
            return 0x242129 - 0x242125;

        case 5:
            return 0x24789 - 0x24784;
        default:
            return 0x50b6 - 0x50b6;
        }
    }

    public static void clears() {
    }

    private static String strings[];

    private static void decodeStrings(String s, int k, String[] arr, int idx) {
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
            case 0:
                mask = 51616;
                break;
            case 1:
                mask = 19781;
                break;
            case 2:
                mask = 62996;
                break;
            case 3:
                mask = 7082;
                break;
            case 4:
                mask = 19494;
                break;
            case 5:
                mask = 65176;
                break;
            default:
                mask = 57165;
                break;
            }
            chars[i] ^= k ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int j = 0;
        for (int p = idx; j < chars.length; p++) {
            int len = chars[j++];
            arr[p] = (new String(chars, j, len).intern());
            j += len;
        }

    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 56110, strings, 0);
        "".toCharArray()[3] ^= 21031;
        int seed = 0x59092BA5;
    }

    static {
        Static.regClass(106);
        cinitclone();
    }

}
