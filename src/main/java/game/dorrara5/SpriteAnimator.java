/*
 * Runs a burst of twelve Spot objects that each glide from a shared origin toward their own
 * centerX and centerY, spawning effects as they go, and then releases a list of Actors with
 * floating labels. The constructor builds the spots, and update must then be called repeatedly.
 * Each call moves every spot halfway and removes a spot once it arrives. When none remain, update
 * sets finished, calls startFall on each non-null actor and adds a label for it.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class SpriteAnimator extends AnimatedSprite5 {
    /**
     * Spots still travelling; update removes each one in the call where it reaches its center.
     */
    private Vector sprites = new Vector();
    /**
     * Actors handled once sprites is empty; each one's originX is the amount shown in its label.
     */
    private Vector labels;
    /**
     * Per-spot values passed to the Spot constructor, one Spot per entry.
     */
    private int[] delays;
    /**
     * Filled by initStrings at class load: entry 0 prefixes a positive amount, and entry 1 is
     * shown when the amount is zero or less.
     */
    private static String[] stringTable;

    static {
        Static.regClass(65);
        // Running initStrings in the static initializer means stringTable is ready before any
        // update builds a label.
        initStrings();
    }

    public SpriteAnimator(int originX, int originY, Vector labels) {
        // Twelve entries. Index i receives 30 * i (index 4 gets 120), and index 0 keeps the
        // default 0, so the values run from 0 to 330.
        int[] delays = new int[44-14^0x12];
        delays[297-216^0x50] = 282-252;
        delays[90-88] = 660-218^0x186;
        delays[696-693] = 581-491;
        delays[0xee^0xea] = 280-139^0xf5;
        delays[855-850] = 0xe5^0x73;
        delays[482-167^0x13d] = 694-514;
        delays[121-83^0x21] = 215-5;
        delays[0x296^0x29e] = 232-35^0x35;
        delays[787-404^0x176] = 832-562;
        delays[698-688] = 0x246^0x36a;
        delays[909-898] = 341-11;
        this.delays = delays;
        this.sprites = new Vector();
        this.labels = new Vector();
        // The fresh Vector above is replaced here, so labels is the caller's own Vector and later
        // changes to it are seen by update.
        this.labels = labels;

        for (int i = 0x16^0x16; i < this.delays.length; i++) {
            this.sprites.addElement(new Spot(this, originX, originY, this.delays[i]));
        }
    }

    @Override
    public final void update() {
        for (int i = 731-731; i < this.sprites.size(); i++) {
            Spot flg;
            Spot streamField = flg = (Spot) this.sprites.elementAt(i);
            if (flg != null) {
                Spot player = streamField;
                // Halve the remaining distance each step until the target is reached
                if (streamField.x != player.centerX) {
                    // Shifting by 1 halves the gap, and once the half truncates to zero the spot
                    // snaps onto centerX. From x 0 toward 10 the steps are 5, 7, 8, 9, then 10.
                    if (player.centerX - player.x >> (731-268^462) == 0) {
                        player.x = player.centerX;
                    } else {
                        player.x += player.centerX - player.x >> 73-72;
                    }
                }
                if (player.y != player.centerY) {
                    if (player.centerY - player.y >> (500-114^387) == 0) {
                        player.y = player.centerY;
                    } else {
                        player.y += player.centerY - player.y >> 249-248;
                    }
                }
                // Arrival on both axes marks the spot active in the same call, so it emits its
                // arrival burst below and is removed within this update.
                if (player.x == player.centerX && player.y == player.centerY) {
                    player.active = (0x1cd^0x1cc) != 0;
                }

                if (player.active) {
                    // Five arrival effects scattered around the point: x is shifted by
                    // randomBelow(10) minus 5 and y by randomBelow(10) minus 10.
                    for (int effectType = 789-789; effectType < (0x37b^0x37e); effectType++) {
                        EffectList.addToBack(player.x + Resources.randomBelow(0x1a9^0x1a3) - (671-282^0x180), player.y + Resources.randomBelow(415-405) - (592-103^0x1e3), 0x396^0x38a);
                    }
                } else {
                    // While the spot is still moving, each call leaves two effects at its current
                    // position.
                    EffectList.addToBack((player.x), (player.y), 0xbb^0xb4);
                    EffectList.addToBack((player.x), (player.y), 683-634);
                }

                if (streamField.active) {
                    this.sprites.removeElement(streamField);
                }
            }
        }

        // Once no spot remains, the animation is flagged finished and each actor's originX decides
        // which label it gets.
        if (this.sprites.size() == 0) {
            this.finished = (0x1b4^0x1b5) != 0;
            for (int i = 783-783; i < this.labels.size(); i++) {
                Actor actor;
                if ((actor = (Actor) this.labels.elementAt(i)) != null) {
                    Actor shown = actor;
                    int amount = actor.originX;
                    actor.startFall();
                    if (amount > 0) {
                        // For a positive amount the text is table entry 0 followed by the number,
                        // placed at idX and at idY plus lives minus 15. The other branch differs
                        // only in using entry 1 with no number.
                        Game.display.addLabel(new StringBuffer(stringTable[(657-262^0x17e)-(310-63^2)]).append(amount).toString(), 151-105^0x2e, shown.idX, shown.idY + shown.lives - (389-277^0x7f), 522-521, 0x1b3^0xfffffe4d);
                    } else {
                        Game.display.addLabel(stringTable[(0x8b^0xfe)-(485-442^0x5f)], 612-134^0x1de, shown.idX, shown.idY + shown.lives - (0x19d^0x192), 399-396^2, -119-328^0x1bf);
                    }
                }
            }
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int mapState(int v) {
        switch (v) {
            case 1:
                return 250-249;
            case 2:
                return 506-445^63;
            case 3:
                return 267-264;
            case 4:
                return 0x2c7^0x2c3;
            case 5:
                return 0xf5^0xf0;
            default:
                return 492-269^223;
        }
    }

    // Unmasks the packed data, then reads length-prefixed entries into the table
    private static void decodeStrings(String s, int key, String[] arr, int idx) {
        // The mask cycles with period seven over character positions and is XORed together with
        // key. Each entry then starts with a char holding its length, and entries are interned
        // into arr from idx upward, so arr must have room for all of them.
        char[] data = s.toCharArray();
        for (int i = 0x2e8^0x2e8; i < data.length; i++) {
            int mask;
            switch (i % (649-642)) {
                case 0: mask = 0x223^0x878d; break;
                case 1: mask = 20821-568; break;
                case 2: mask = 0xf9^0x648; break;
                case 3: mask = 0x2b8^0xbdc; break;
                case 4: mask = 40625-479^0x2f; break;
                case 5: mask = 7337-513; break;
                default: mask = 0x36f^0x1cc9; break;
            }
            data[i] = (char) (data[i] ^ key ^ mask);
        }
        int offset = 0x1a0^0x1a0;
        int slot = idx;
        while (offset < data.length) {
            int len = data[offset];
            offset++;
            arr[slot] = new String(data, offset, len).intern();
            offset += len;
            slot++;
        }
    }

    public static void initStrings() {
        // Two slots, filled from index 0 by the call below.
        stringTable = new String[(654-70^0x12c) - (630-132^17) ^ 656-269];
        decodeStrings("", 22625-126-(766-383^0xe2), stringTable,
                (0x55^0x163)-(0xb5^0xd8)^463-262);
        int i = (0x184^0x6f1d) << (553-422^0x93) | 18220-58;
    }

    public static void clears() {}
}
