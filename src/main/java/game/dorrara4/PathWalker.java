/*
 * A sprite that animates a straight trail from a start point to a target point and leaves effects
 * behind as it goes. The constructor splits the offset into evenly spaced waypoints. Each update
 * call then advances one waypoint and spawns a pair of foreground effects there. After the last
 * step it snaps to the exact target, marks itself finished and, when the target sprite carries a
 * qualifying hitBoxX, shows that value as floating text near the sprite.
 */
package game.dorrara4;

import e.Static;

public final class PathWalker extends AnimatedSprite5 {
    /**
     * Waypoint coordinates filled in the constructor; the last entry is overwritten with the exact
     * target when the walk ends.
     */
    private int[] pathX;

    private int[] pathY;

    /**
     * Offset from start to target, used to interpolate waypoints.
     */
    private int dx;

    private int dy;

    /**
     * Index of the current waypoint, kept within 0 to pathX.length-1 after every update.
     */
    private int step;

    private int targetX;

    private int targetY;

    /**
     * Sprite whose hitBoxX is reported at the end of the walk; when it is null, no text is shown.
     */
    private Sprite targetSprite = null;

    private static String[] stringTable;

    static {
        Static.regClass(106);
        cinitclone();
    }

    public PathWalker(int startX, int startY, int targetX, int targetY, Sprite targetSprite) {
        this.targetSprite = targetSprite;
        // emitLetter holds the start x coordinate in this class.
        this.emitLetter = startX;
        this.startY = startY;
        this.targetX = targetX;
        this.targetY = targetY;
        PathWalker pathWalker = this;
        pathWalker.dx = pathWalker.targetX - pathWalker.emitLetter;
        pathWalker.dy = pathWalker.targetY - pathWalker.startY;
        TrigMath.angleOf(pathWalker.dx, pathWalker.dy);
        // one waypoint per 30 pixels of Manhattan distance, at least two
        int count = (Math.abs(pathWalker.dx) + Math.abs(pathWalker.dy)) / (54 - 24);
        // Example: dx=90 and dy=-60 give 150/30 = 5 waypoints. Any distance under 60 would give 0
        // or 1, so it is raised to 2, leaving room for the start point and one step.
        if (count < 2) {
            count = 2;
        }
        pathWalker.pathX = new int[count];
        pathWalker.pathY = new int[count];
        // Waypoint i lies i/count of the way along the offset, using integer division, so index 0
        // is the start and the target itself is never stored here. With count 5 and dx 90, the x
        // offsets are 0, 18, 36, 54 and 72.
        for (int index = 0; index < count; index++) {
            pathWalker.pathX[index] = pathWalker.emitLetter + ((pathWalker.dx * index) / count);
            pathWalker.pathY[index] = pathWalker.startY + ((pathWalker.dy * index) / count);
        }
    }

    /**
     * Adds a new animated sprite of the given type at (x, y) to the foreground effect list.
     */
    private static void spawnEffect(int x, int y, int type) {
        EffectList.addForeground(new AnimatedSprite5(x, y, type));
    }

    public final void update() {
        // Waypoint 0 is the start point itself and gets no effects, so the first call only
        // advances.
        if (this.step >= 1) {
            spawnEffect(this.pathX[this.step] + 3, this.pathY[this.step] + 15, 52);
            spawnEffect(this.pathX[this.step], this.pathY[this.step], 51);
        }
        if (this.step < this.pathX.length) {
            this.step++;
        }
        // At the end, step is pulled back to the last index so later calls stay in range. That
        // slot is then replaced by the exact target, because the interpolated waypoints stop short
        // of it. With count 2 this happens on the second call.
        if (this.step >= this.pathX.length) {
            this.step = this.pathX.length - 1;
            this.pathX[this.step] = this.targetX;
            this.pathY[this.step] = this.targetY;
            spawnEffect(this.pathX[this.step] + 3, this.pathY[this.step] + 15, 52);
            spawnEffect(this.pathX[this.step], this.pathY[this.step], 51);
            this.finished = true;
            // 0 and 2000000 are excluded. Any other hitBoxX is appended to the first string-table
            // entry and shown at the target sprite's idX and at idY + height - 15.
            if (this.targetSprite != null && this.targetSprite.hitBoxX != 0 && this.targetSprite.hitBoxX != 2000000) {
                Game.display.addFloatingText(new StringBuffer(stringTable[0]).append(this.targetSprite.hitBoxX).toString(), 0,
                        this.targetSprite.idX, this.targetSprite.idY + this.targetSprite.height - 15, 1, -2);
            }
        }
    }

    private static int lookupScale(int level) {
        switch (level) {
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

    // XORs the packed text with a 7-step mask, then splits it into length-prefixed entries
    private static void decodeStrings(String packed, int key, String[] out, int offset) {
        int mask;
        char[] chars = packed.toCharArray();
        int pos = 0;
        while (pos < chars.length) {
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
            // Both the key and the position mask are mixed into each char, so the same packed text
            // decodes differently under another key.
            chars[pos] ^= key ^ mask;
            pos++;
        }
        int cursor = 0;
        int slot = offset;
        // Each pass reads one char as a length, copies that many chars into the next slot, and
        // skips past them.
        while (cursor < chars.length) {
            char length = chars[cursor];
            cursor++;
            // intern returns the canonical instance, so equal entries share one String object.
            out[slot] = new String(chars, cursor, length).intern();
            cursor += length;
            slot++;
        }
    }

    /**
     * Called from the static initializer, so stringTable is sized to one entry before update reads
     * stringTable[0].
     */
    public static void cinitclone() {
        PathWalker.stringTable = new String[1];
        decodeStrings("", 56110, PathWalker.stringTable, 0);
        "".toCharArray()[3] ^= 21031;
        int seed = 22793 << 16 | 11173;
    }

    public static void clears() {
    }
}
