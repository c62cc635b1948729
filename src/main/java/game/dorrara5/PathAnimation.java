/*
 * Animates travel from a start point to a target. The constructor precomputes evenly spaced
 * waypoints. Each update spawns a pair of effect sprites (types 52 and 51) at the current waypoint
 * and advances one step. At the end the last waypoint is pinned to the exact target and the
 * animation is marked finished. If an actor is attached whose originX is neither 0 nor 2000000,
 * that value is shown as a label near the actor.
 */
package game.dorrara5;

import f.Static;

public final class PathAnimation extends AnimatedSprite5 {

    private int[] xs, ys;
    private int dx, dy;
    private int index;
    private int targetX, targetY;

    private Actor unit = null;

    private static String[] strings;

    public PathAnimation(int x, int y, int targetX, int targetY, Actor unit) {
        super();
        this.unit = unit;
        this.posX = x;
        this.posY = y;
        this.targetX = targetX;
        this.targetY = targetY;
        this.dx = this.targetX - this.posX;
        this.dy = this.targetY - this.posY;
        GeometryMath.atan2Degrees(this.dx, this.dy);
        int steps;
        // The step count is the Manhattan distance divided by 30, with a floor of 2. For example,
        // dx 90 and dy 45 give 135/30 = 4 steps, while dx 10 and dy 0 give 0, which is raised to
        // 2.
        if ((steps = (Math.abs(this.dx) + Math.abs(this.dy)) / 30) < 2) {
            steps = 2;
        }

        this.xs = new int[steps];
        this.ys = new int[steps];

        // Multiplying before dividing keeps the spacing even. With a start of 0, dx 90 and 4
        // steps, x is 0, 22, 45, 67. The last waypoint stops short of the target until update
        // replaces it.
        for (int step = 0; step < this.xs.length; ++step) {
            this.xs[step] = this.posX + step * this.dx / this.xs.length;
            this.ys[step] = this.posY + step * this.dy / this.ys.length;
        }

    }

    /**
     * Creates a sprite of the given type at the point and puts it at the front of EffectList.
     */
    private static void addEffect(int x, int y, int type) {

        AnimatedSprite5 effect = new AnimatedSprite5(x, y, type);
        EffectList.addToFront(effect);
    }

    public final void update() {
        // The first update skips index 0, so no effect is drawn at the start point.
        if (this.index >= 1) {
            // The type-52 sprite sits 3 pixels right and 15 pixels below the type-51 sprite.
            addEffect(this.xs[this.index] + 3, this.ys[this.index] + 15, 52);
            addEffect(this.xs[this.index], this.ys[this.index], 51);
        }

        if (this.index < this.xs.length) {
            ++this.index;
        }

        // Clamps index to the last slot and overwrites it with the exact target, so the final
        // effects land on the target despite integer rounding.
        if (this.index >= this.xs.length) {
            this.index = this.xs.length - 1;
            this.xs[this.index] = this.targetX;
            this.ys[this.index] = this.targetY;
            addEffect(this.xs[this.index] + 3, this.ys[this.index] + 15, 52);
            addEffect(this.xs[this.index], this.ys[this.index], 51);
            this.finished = true;
            if(unit!=null && unit.originX !=0 && unit.originX !=2000000){
                // The label is placed at the actor's idX and at idY plus lives minus 15.
                Game.display.addLabel(new StringBuffer(strings[0]).append(unit.originX).toString(),0,unit.idX,unit.idY+unit.lives-15,1,-2);
            }
        }
    }

    // XOR-decodes the packed table; each entry is a length char followed by its chars.
    private static void decodeStrings(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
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
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings("", 56110, strings, 0);
    }

    public static void clears(){}
    static {
        // Registers the class under id 106, then builds the string table.
        Static.regClass(106);
        cinitclone();
    }

}
