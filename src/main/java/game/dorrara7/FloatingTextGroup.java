/*
 * Sends twelve moving points out from one source position and plays effects along their paths.
 * Once every point has arrived, it shows a floating text above each target sprite. The constructor
 * creates all points at the source, and each update moves every point halfway toward its target,
 * spawns trail or burst effects and drops points that have arrived. When the list is empty, update
 * sets finished, resets each target sprite's motion and shows its J value.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

public final class FloatingTextGroup extends AnimatedSprite3 {

    private Vector items = new Vector();
    private Vector targets;
    private int[] offsets;
    private static String[] stringTable;

    static {
        // Registers the class and then fills stringTable, so the table is ready before any
        // constructor or update runs.
        Static.regClass(65);
        cinitclone();
    }

    /**
     * The caller's vector is stored by reference, not copied, and it is read only once all points
     * have arrived. A null vector would fail there.
     */
    public FloatingTextGroup(int sourceX, int sourceY, Vector targetSprites) {
        // Twelve values 30 apart, one per point, each passed to its MovingPoint.
        offsets = new int[]{0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330};
        items = new Vector();
        targets = new Vector();
        targets = targetSprites;

        for (int i = 0; i < offsets.length; i++) {
            MovingPoint point = new MovingPoint(this, sourceX, sourceY, offsets[i]);
            items.addElement(point);
        }
    }

    public final void update() {
        for (int i = 0; i < items.size(); i++) {
            MovingPoint item = (MovingPoint) items.elementAt(i);
            if (item != null) {
                MovingPoint point = item;

                // Each axis moves halfway toward its target per frame
                if (item.x != point.targetX) {
                    // The arithmetic shift halves the gap, rounding down. Going up from 0 to 7
                    // gives 3, 5, 6, then a gap of 1 halves to 0 and x snaps to 7. Going down from
                    // 7 to 0 gives -7>>1 = -4, so 3, then 1, then -1>>1 = -1 lands on 0 without
                    // using the snap branch.
                    if ((point.targetX - point.x >> 1) == 0) {
                        point.x = point.targetX;
                    } else {
                        point.x += point.targetX - point.x >> 1;
                    }
                }

                if (point.y != point.targetY) {
                    if ((point.targetY - point.y >> 1) == 0) {
                        point.y = point.targetY;
                    } else {
                        point.y += point.targetY - point.y >> 1;
                    }
                }

                // A point counts as arrived only when both axes have reached their targets in the
                // same frame.
                if (item.x == point.targetX && point.y == point.targetY) {
                    point.arrived = true;
                }

                if (point.arrived) {
                    // On arrival, five effects of kind 28 are scattered around the point. Before
                    // that, each frame leaves two trail effects at the current position.
                    for (int j = 0; j < 5; j++) {
                        EffectList.addBackEffect(point.x + GameAssets.randomBelow(10) - 5, point.y + GameAssets.randomBelow(10) - 10, 28);
                    }
                } else {
                    EffectList.addBackEffect(point.x, point.y, 15);
                    EffectList.addBackEffect(point.x, point.y, 49);
                }

                if (item.arrived) {
                    // Removing shifts later elements down one slot, so the element that moves into
                    // slot i is skipped this frame and handled on the next update.
                    items.removeElement(item);
                }
            }
        }

        // This branch runs whenever the list is empty, so each call after the last point arrives
        // repeats it.
        if (items.size() == 0) {
            finished = true;

            for (int i = 0; i < targets.size(); i++) {
                Sprite sprite = (Sprite) targets.elementAt(i);
                if (sprite != null) {
                    // J is read before resetMotion is called, and that value picks the text. A
                    // positive value is appended to stringTable[0], while zero or a negative value
                    // shows stringTable[1].
                    int value = sprite.J;
                    sprite.resetMotion();

                    if (value > 0) {
                        Game3.display.addFloatingText(new StringBuffer(stringTable[0]).append(value).toString(), 0, sprite.idX, sprite.idY + sprite.H - 15, 1, -2);
                    } else {
                        Game3.display.addFloatingText(stringTable[1], 0, sprite.idX, sprite.idY + sprite.H - 15, 1, -2);
                    }
                }
            }
        }
    }

    private static int oneToFiveOrZero(int i) {
        switch (i) {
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

    // Unmasks the data, then reads entries stored as a length char followed by that many chars
    private static void decodeStrings(String data, int key, String[] out, int start) {
        char[] cs = data.toCharArray();
        // Each char is XORed with key ^ mask, and the mask cycles through seven constants by
        // position.
        for (int n = 0; n < cs.length; n++) {
            int mask;
            switch (n % 7) {
                case 0:
                    mask = 34222;
                    break;
                case 1:
                    mask = 20253;
                    break;
                case 2:
                    mask = 1713;
                    break;
                case 3:
                    mask = 2404;
                    break;
                case 4:
                    mask = 40189;
                    break;
                case 5:
                    mask = 6824;
                    break;
                default:
                    mask = 8102;
                    break;
            }
            cs[n] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        // Each entry is a length char followed by that many chars, stored into out from start
        // upward. out must have a slot for every entry.
        while (pos < cs.length) {
            char len = cs[pos];
            pos++;
            out[index] = new String(cs, pos, len).intern();
            pos += len;
            index++;
        }
    }

    public static void cinitclone() {
        // Two slots, read as stringTable[0] and stringTable[1] in update.
        stringTable = new String[2];
        decodeStrings("", 22086, stringTable, 0);
        "".toCharArray()[11] ^= 20941;
        int marker = 28313 << 16 | 18162;
    }

    public static void clears() {
    }
}
