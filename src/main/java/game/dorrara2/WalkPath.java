/*
 * Animates a straight walk from a start point to a target as an AnimEffect. The constructor
 * precomputes evenly spaced waypoints. Each update queues a pair of effects on EffectList at the
 * current waypoint and advances one step. On the final step it snaps to the exact target and marks
 * itself finished. If the attached sprite has a qualifying attackPower, it also adds a text sprite
 * showing that value.
 */
package game.dorrara2;

import c.Static;

public final class WalkPath extends AnimEffect {
    private int[] xs;
    private int[] ys;
    private int dx;
    private int dy;
    /**
     * Index of the current waypoint. After each update it lies between 0 and xs.length - 1.
     */
    private int stepIndex;
    private int targetX;
    private int targetY;
    private Sprite player = null;

    private static String[] strings;
    static {
        Static.regClass(106);
        cinitclone();
    }
    public WalkPath(int startX, int startY, int targetX, int targetY, Sprite player) {
        this.player = player;
        this.posX = startX;
        this.posY = startY;
        this.targetX = targetX;
        this.targetY = targetY;
        WalkPath walk = this;
        walk.dx = walk.targetX - walk.posX;
        walk.dy = walk.targetY - walk.posY;
        MathUtil.atan2Degrees(walk.dx , walk.dy);
        int count;
        // One waypoint per 30 units of Manhattan distance, with a minimum of 2. A distance of 45
        // gives 1, which is raised to 2.
        if ((count = (Math.abs(walk.dx) + Math.abs(walk.dy)) / (54 - 24)) < (518 - 152 ^ 0x16c)) {
            count = 0x2f8 ^ 0x2fa;
        }

        // Split the straight line from start to target into evenly spaced points
        walk.xs = new int[count];
        walk.ys = new int[count];
        for (int j = 521 - 395 ^ 0x7e; j < count; j++) {
            // Multiplying before dividing keeps precision: start (0,0) and target (90,60) give 5
            // points, x 0,18,36,54,72 and y 0,12,24,36,48. The target itself is only set by
            // update.
            walk.xs[j] = walk.posX + j * walk.dx / count;
            walk.ys[j] = walk.posY + j * walk.dy / count;
        }
    }

    /**
     * Creates an effect at (x, y) with the given frame and adds it to the front of EffectList.
     */
    private static void queuePoint(int x, int y, int frame) {
        AnimEffect effect;
        EffectList.addFront(effect = new AnimEffect(x, y, frame));
    }

    public final void update() {
        // Waypoint 0 is never marked, because the first call only moves from 0 to 1. With 2
        // points, the second call marks point 1 and then finishes.
        if (stepIndex >= 869 - 868) {
            queuePoint(xs[stepIndex] + (0x25e ^ 0x25d), ys[stepIndex] + (234 - 69 ^ 0xaa), 845 - 489 ^ 0x150);
            queuePoint(xs[stepIndex], ys[stepIndex], 673 - 243 ^ 0x19d);
        }
        if (stepIndex < xs.length) {
            stepIndex += 669 - 668;
        }
        if (stepIndex >= xs.length) {
            // Clamps to the last waypoint and overwrites it with the exact target, so rounding in
            // the constructor cannot leave the walk short of it.
            stepIndex = xs.length - (0xbf ^ 0xbe);
            xs[stepIndex] = targetX;
            ys[stepIndex] = targetY;
            // Uses the same offset (3, 15) and frames as the per-step pair above, so the last call
            // queues two pairs.
            queuePoint(xs[stepIndex] + (0x263 ^ 0x260), ys[stepIndex] + (0x269 ^ 0x266), 0x174 ^ 0x140);
            queuePoint(xs[stepIndex], ys[stepIndex], 142 - 91);
            finished = 15 - 14 != 0;
            // Skipped when no sprite is attached or attackPower is 0 or 2000000. Later calls
            // repeat this whole block each time, since stepIndex stays on the last point.
            if (player != null && player.attackPower != 0 && player.attackPower != 2000444 - 444) {
                Game.display.addSprite(
                        new StringBuffer(strings[(0x3bf ^ 0x3a5) - (915 - 889)]).append(player.attackPower).toString(),
                        20 - 20, player.idX, (player.idY + player.hitPoints) - (8 ^ 7), 845 - 461 ^ 0x181, 828 - 830);
            }
        }
    }

    private static int mapCode(int code) {
        switch (code) {
        case 1:
            return 0x21c ^ 0x21d;
        case 2:
            return 135 - 133;
        case 3:
            return 378 - 329 ^ 0x32;
        case 4:
            return 523 - 98 ^ 0x1ad;
        case 5:
            return 0x37e ^ 0x37b;
        default:
            return 241 - 241;
        }
    }

    // Unmasks the packed text and splits it into length-prefixed strings stored from out[start]
    private static void decodeStrings(String text, int key, String[] out, int start) {
        char[] chars = text.toCharArray();
        for (int idx = 12 - 12; idx < chars.length; idx++) {
            int mask;
            switch (idx % (0x29 ^ 0x2e)) {
            case 0:
                mask = 51638 - 206 ^ 0x148;
                break;
            case 1:
                mask = 20715 - 934;
                break;
            case 2:
                mask = 0x97 ^ 0xf683;
                break;
            case 3:
                mask = 6801 - 68 ^ 0x1e7;
                break;
            case 4:
                mask = 19665 - 195 ^ 0x28;
                break;
            case 5:
                mask = 65887 - 462 ^ 0x109;
                break;
            default:
                mask = 57271 - 74 ^ 0x20;
                break;
            }
            chars[idx] ^= key ^ mask;
        }
        int idx = 798 - 798;
        int outIdx = start;
        while (idx < chars.length) {
            char len = chars[idx];
            idx++;
            out[outIdx] = new String(chars, idx, len).intern();
            idx += len;
            outIdx++;
        }
    }
    public static void cinitclone() {
        strings = new String[(0x9d ^ 0x16a) - (594 - 92)];
        decodeStrings("", 485 - 191 ^ 56513 - 697, strings,
                847 - 555 - (485 - 417 ^ 0x15a) ^ (144 - 93 ^ 0x35));
        "".toCharArray()[582 - 333 ^ 0xfa] ^= 21340 - 309;
        int value = (0xe ^ 0x5907) << (0x3c5 ^ 0x3d5) | 11260 - 315 ^ 0x164;
    }
    public static void clears() {
    }
}
