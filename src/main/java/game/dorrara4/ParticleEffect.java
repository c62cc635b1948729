/*
 * Animates a burst of particles that converge from a shared start point toward their own centre
 * points, then reports a result over each target sprite. The constructor seeds twelve
 * SpritePosition objects, one per spawn-table value, all starting at the given x and y. Each
 * update call moves every live particle halfway toward its centre, draws trail or arrival effects
 * through EffectList, and drops particles that have arrived. Once none remain, the effect marks
 * itself finished, stops each target sprite and shows floating text built from the decoded string
 * table.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class ParticleEffect extends Effect {
    /**
     * Target sprites passed in by the caller; read only once the particle list is empty.
     */
    private Vector items;
    private Vector particles = new Vector();
    /**
     * Twelve evenly stepped values, each handed to one SpritePosition when the burst is created.
     */
    private int[] spawnTable;

    private static String[] strings;

    static {
        // Registration runs before the string table is filled, and both finish before any instance
        // can call update, which reads strings.
        Static.regClass(65);
        cinitclone();
    }

    public ParticleEffect(int x, int y, Vector targets) {
        spawnTable = new int[]{0, 30, 60, 90, 120, 150, 180, 210,
                240, 270, 300, 330};
        particles = new Vector();
        items = new Vector();

        items = targets;
        for (int i = 0; i < spawnTable.length; i++) {
            particles.addElement(new SpritePosition(this, x, y, spawnTable[i]));
        }
    }

    public final void update() {
        for (int i = 0; i < particles.size(); i++) {
            SpritePosition particle;
            if ((particle = (SpritePosition) particles.elementAt(i)) != null) {
                SpritePosition pos = particle;
                // halve the remaining distance until it is small, then snap
                if (particle.x != pos.centerX) {
                    // The arithmetic shift halves the gap and rounds toward negative infinity, so
                    // a gap of 10 closes by 5, 2, 1, 1 and then snaps, while a gap of -1 halves to
                    // -1 and steps straight onto the centre instead of snapping.
                    if (pos.centerX - pos.x >> 1 == 0) {
                        pos.x = pos.centerX;
                    } else {
                        pos.x += pos.centerX - pos.x >> 1;
                    }
                }

                if (pos.y != pos.centerY) {
                    if (pos.centerY - pos.y >> 1 == 0) {
                        pos.y = pos.centerY;
                    } else {
                        pos.y += pos.centerY - pos.y >> 1;
                    }
                }

                // Arrival on both axes makes the particle visible, which switches its drawing from
                // trail to burst and queues its removal below.
                if (pos.x == pos.centerX && pos.y == pos.centerY) {
                    pos.visible = true;
                }

                if (pos.visible) {
                    // Five background effects of kind 28 are scattered sideways and lifted upward
                    // by random offsets around the arrival point.
                    for (int k = 0; k < 5; k++) {
                        EffectList.addBackground(pos.x
                                        + Resources.nextRandom(10)
                                        - 5,
                                pos.y
                                        + Resources.nextRandom(10)
                                        - 10, 28);
                    }
                } else {
                    // A particle still in flight leaves two overlaid background effects at its
                    // current position on each update.
                    EffectList.addBackground(pos.x, pos.y, 15);
                    EffectList.addBackground(pos.x, pos.y, 49);
                }

                if (particle.visible) {
                    particles.removeElement(particle);
                }
            }
        }

        // This block runs on every update call once the list is empty, not only the first.
        if (particles.size() == 0) {
            finished = true;

            for (int i = 0; i < items.size(); i++) {
                Sprite sprite;
                if ((sprite = (Sprite) items.elementAt(i)) != null) {
                    // hitBoxY is read as the amount shown: a positive value is appended to
                    // strings[0], while zero or a negative value shows strings[1]; both texts are
                    // placed at idY plus hitBoxX minus 15.
                    int amount = sprite.hitBoxY;
                    sprite.stopMoving();
                    if (amount > 0) {
                        Game3.gameScreen.addFloatingText(strings[0]
                                .concat(String.valueOf(amount)),
                                0, sprite.idX,
                                sprite.idY + sprite.hitBoxX - 15, 1, -2);
                    } else {
                        Game3.gameScreen.addFloatingText(strings[1], 0,
                                sprite.idX, sprite.idY + sprite.hitBoxX - 15,
                                1, -2);
                    }
                }
            }
        }

    }

    /**
     * Maps 1 through 5 to themselves and every other value to 0, so 3 gives 3 while 7 or -1 gives
     * 0.
     */
    private static int rangeOrZero(int value) {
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

    // Unmasks the packed table; each entry is a length char followed by that many chars.
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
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
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Two slots: update uses index 0 as the prefix for a positive amount and index 1 when the
        // amount is not positive.
        strings = new String[2];
        decode("", 22086, strings, 0);
        "".toCharArray()[11] ^= 20941;
        int i = 28313 << 16 | 18162;
    }

    public static void clears() {
    }

}
