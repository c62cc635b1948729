/*
 * Moves a marker from a start point to a destination through fixed waypoints, leaving a pair of
 * effect sprites at each one it passes. The constructor precomputes the waypoints. Each update
 * call advances one waypoint; at the end it snaps to the exact destination, sets finished, and may
 * show the target's boundX as floating text.
 */
package game.dorrara8;

import j.Static;

public final class PathWalker
extends AnimatedSprite7
{
    private int[] xs;

    private int[] ys;

    private int deltaX;

    private int deltaY;

    /**
     * Index of the next waypoint; it starts at 0 and is clamped to the last index once the end is
     * reached.
     */
    private int stepIndex;

    private int destinationX;

    private int destinationY;

    private Actor target = null;

    private static String[] strings;

    static
    {
        Static.regClass(106);
        cinitclone();
    }

    public PathWalker(int startX, int startY, int destinationX, int destinationY, Actor target)
    {
        this.target = target;
        this.x = startX;
        this.y = startY;
        this.destinationX = destinationX;
        this.destinationY = destinationY;
        this.deltaX = this.destinationX - this.x;
        this.deltaY = this.destinationY - this.y;
        MathUtils.atan2(this.deltaX, this.deltaY);
        // one step per 30 pixels of Manhattan distance, at least two steps
        int steps = (Math.abs(this.deltaX) + Math.abs(this.deltaY)) / 30;
        // For example, start (0,0) to (90,30) is 120 apart, giving 4 steps; any move under 60
        // still gets 2.
        if (steps < 2)
        { steps = 2; }
        this.xs = new int[steps];
        this.ys = new int[steps];
        for (int i = 0; i < steps; ++i)
        {
            // Multiplying before dividing keeps precision, so the example yields xs 0,22,45,67 and
            // ys 0,7,15,22. The destination itself would be index steps, so the arrays hold it
            // only after update writes it in.
            this.xs[i] = this.x + i * this.deltaX / steps;
            this.ys[i] = this.y + i * this.deltaY / steps;
        }
    }

    /**
     * Each effect is a new AnimatedSprite7 of the given type, added to EffectList.
     */
    private static void enqueueStep(int x, int y, int type)
    {
        EffectList.add(new AnimatedSprite7(x, y, type));
    }

    public final void update()
    {
        // The first call emits nothing, because waypoint 0 is the start point; with 4 steps, calls
        // two and three emit at waypoints 1 and 2.
        if (this.stepIndex >= 1)
        {
            enqueueStep(this.xs[this.stepIndex] + 3, this.ys[this.stepIndex] + 15, 52);
            enqueueStep(this.xs[this.stepIndex], this.ys[this.stepIndex], 51);
        }
        if (this.stepIndex < this.xs.length)
        { this.stepIndex += 1; }
        // In the example, the fourth call takes the index to 4, pulls it back to 3, and replaces
        // that waypoint with the destination, so waypoint 3 and the destination both get effects
        // in one call. Later calls keep re-entering this branch at the destination.
        if (this.stepIndex >= this.xs.length)
        {
            this.stepIndex = this.xs.length - 1;
            this.xs[this.stepIndex] = this.destinationX;
            this.ys[this.stepIndex] = this.destinationY;
            enqueueStep(this.xs[this.stepIndex] + 3, this.ys[this.stepIndex] + 15, 52);
            enqueueStep(this.xs[this.stepIndex], this.ys[this.stepIndex], 51);
            this.finished = true;
            // Text appears only when the target's boundX is neither 0 nor 2000000, drawn 15 above
            // the target's idY plus shakeStep.
            if (this.target != null && this.target.boundX != 0 && this.target.boundX != 2000000)
            {
                GameCanvas.display.showText(new StringBuffer(strings[0]).append(this.target.boundX).toString(),
                        0, this.target.idX, this.target.idY + this.target.shakeStep - 15, 1, -2);
            }
        }
    }

    private static int caseValue(int x) {
        switch (x) {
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

    /**
     * Fills the strings table the same way as the action classes: XOR with key and a seven-way
     * positional pad, then length-prefixed interned strings.
     */
    private static void decodeStrings(String encoded, int key, String[] target, int start) {
        char[] chars = encoded.toCharArray();
        // XOR decoding
        for (int i = 0; i < chars.length; i++) {
            int pad;
            switch (i % 7) {
                case 0:
                    pad = 51638 - 206 ^ 0x148;
                    break;
                case 1:
                    pad = 20715 - 934;
                    break;
                case 2:
                    pad = 0x97 ^ 0xf683;
                    break;
                case 3:
                    pad = 6801 - 68 ^ 0x1e7;
                    break;
                case 4:
                    pad = 19665 - 195 ^ 0x28;
                    break;
                case 5:
                    pad = 65887 - 462 ^ 0x109;
                    break;
                default:
                    pad = 57271 - 74 ^ 0x20;
                    break;
            }
            chars[i] ^= key ^ pad;
        }
        // split into strings
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone()
    {
        strings = new String[(0x9d ^ 0x16a) - (594 - 92)];
        decodeStrings("", 485 - 191 ^ 56513 - 697, strings,
                847 - 555 - (485 - 417 ^ 0x15a) ^ (144 - 93 ^ 0x35));
        "".toCharArray()[582 - 333 ^ 0xfa] ^= 21340 - 309;
        int mask = (0xe ^ 0x5907) << (0x3c5 ^ 0x3d5) | 11260 - 315 ^ 0x164;
    }

    public static void clears()
    {
    }
}
