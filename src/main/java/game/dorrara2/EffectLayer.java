/*
 * Animates a burst of twelve points that all start at one position and each move halfway toward
 * their own end point on every update. While a point is moving, update queues two EffectList
 * effects at its current position. When it arrives, update queues five scattered effects and
 * removes it. Once no points remain, the layer marks itself finished, calls knockLeft on each
 * sprite in the list it was given, and draws text showing that sprite's attackPower.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class EffectLayer extends AnimEffect
{
    private Vector particles = new Vector();
    private Vector sprites;
    private int[] delays;
    /**
     * Two strings from initStrings: index 0 goes in front of a positive attackPower, and index 1
     * is drawn when attackPower is zero or less.
     */
    private static String[] decodedStrings;
    
    static {
        Static.regClass(65);
        initStrings();
    }
    
    public EffectLayer(final int x, final int y, final Vector spriteList) {
        // The length is 30 ^ 18 = 12. Entries 1..11 get 30, 60, ... 330 and entry 0 stays 0, so
        // the delays rise in steps of 30.
        final int[] table = new int[44 - 14 ^ 0x12];
        table[297 - 216 ^ 0x50] = 282 - 252;
        table[2] = 660 - 218 ^ 0x186;
        table[696 - 693] = 581 - 491;
        table[0xee ^ 0xea] = 280 - 139 ^ 0xf5;
        table[855 - 850] = 0xe5 ^ 0x73;
        table[482 - 167 ^ 0x13d] = 694 - 514;
        table[121 - 83 ^ 0x21] = 215 - 5;
        table[699 - 691] = 232 - 35 ^ 0x35;
        table[787 - 404 ^ 0x176] = 832 - 562;
        table[698 - 688] = 0x246 ^ 0x36a;
        table[909 - 898] = 341 - 11;
        this.delays = table;
        this.particles = new Vector();
        this.sprites = new Vector();
        // The field holds the caller's Vector object itself, not a copy, so the sprites processed
        // at the end are whatever that Vector holds at that time.
        this.sprites = spriteList;
        for (int i = 0x1a0 ^ 0x1a0; i < this.delays.length; ++i) {
            // All points start at (x, y), and the delay is passed as the third constructor
            // argument.
            this.particles.addElement(new TrajectoryPoint(this, x, y, this.delays[i]));
        }
    }
    
    public final void update() {
        for (int n = 0x1e5 ^ 0x1e5; n < this.particles.size(); ++n) {
            final TrajectoryPoint point;
            if ((point = (TrajectoryPoint)this.particles.elementAt(n)) != null) {
                final TrajectoryPoint trajectoryPoint = point;
                if (point.startX != trajectoryPoint.endX) {
                    // Each step closes half the remaining gap and snaps once the halved gap is 0.
                    // Going from 0 to 10 visits 5, 7, 8, 9, then 10. A negative gap of -1 halves
                    // to -1, not 0, so it still closes.
                    if (trajectoryPoint.endX - trajectoryPoint.startX >> (731 - 268 ^ 0x1ce) == 0) {
                        trajectoryPoint.startX = trajectoryPoint.endX;
                    }
                    else {
                        final TrajectoryPoint xPoint = trajectoryPoint;
                        xPoint.startX += trajectoryPoint.endX - trajectoryPoint.startX >> 73 - 72;
                    }
                }
                if (trajectoryPoint.startY != trajectoryPoint.endY) {
                    if (trajectoryPoint.endY - trajectoryPoint.startY >> (500 - 114 ^ 0x183) == 0) {
                        trajectoryPoint.startY = trajectoryPoint.endY;
                    }
                    else {
                        final TrajectoryPoint yPoint = trajectoryPoint;
                        yPoint.startY += trajectoryPoint.endY - trajectoryPoint.startY >> 249 - 248;
                    }
                }
                if (trajectoryPoint.startX == trajectoryPoint.endX && trajectoryPoint.startY == trajectoryPoint.endY) {
                    trajectoryPoint.done = (0x1cd ^ 0x1cc) != 0x0;
                }
                if (trajectoryPoint.done) {
                    for (int n2 = 789 - 789; n2 < (0x37b ^ 0x37e); ++n2) {
                        // Five effects of kind 28 land around the end point, at x +
                        // randomBelow(10) - 5 and y + randomBelow(10) - 10.
                        EffectList.addBack(trajectoryPoint.startX + Resources.randomBelow(0x1a9 ^ 0x1a3) - (671 - 282 ^ 0x180), trajectoryPoint.startY + Resources.randomBelow(415 - 405) - (592 - 103 ^ 0x1e3), 0x396 ^ 0x38a);
                    }
                }
                else {
                    // Effects of kinds 15 and 49 are queued at the current position on every
                    // update while the point is moving.
                    EffectList.addBack(trajectoryPoint.startX, trajectoryPoint.startY, 0xbb ^ 0xb4);
                    EffectList.addBack(trajectoryPoint.startX, trajectoryPoint.startY, 683 - 634);
                }
                if (point.done) {
                    this.particles.removeElement(point);
                }
            }
        }
        if (this.particles.size() == 0) {
            // This block runs again on each later update while the list stays empty.
            this.finished = ((0x1b4 ^ 0x1b5) != 0x0);
            for (int n3 = 783 - 783; n3 < this.sprites.size(); ++n3) {
                final Sprite item;
                if ((item = (Sprite)this.sprites.elementAt(n3)) != null) {
                    final Sprite sprite = item;
                    // attackPower is read before knockLeft, so anything knockLeft changes does not
                    // alter the number drawn.
                    final int attackPower = item.attackPower;
                    sprite.knockLeft();
                    if (attackPower > 0) {
                        final String s = new StringBuffer(EffectLayer.decodedStrings[(657 - 262 ^ 0x17e) - (310 - 63 ^ 0x2)]).append(attackPower).toString();
                        // Both branches draw at (idX, idY + hitPoints - 15) with the same
                        // remaining arguments (0, 1, -2).
                        Game.display.drawString(s, 151 - 105 ^ 0x2e, sprite.idX, sprite.idY + sprite.hitPoints - (389 - 277 ^ 0x7f), 522 - 521, 0x1b3 ^ 0xfffffe4d);
                    }
                    else {
                        Game.display.drawString(EffectLayer.decodedStrings[(0x8b ^ 0xfe) - (485 - 442 ^ 0x5f)], 612 - 134 ^ 0x1de, sprite.idX, sprite.idY + sprite.hitPoints - (0x19d ^ 0x192), 399 - 396 ^ 0x2, -119 - 328 ^ 0x1bf);
                    }
                }
            }
        }
    }
    
    private static int indexToSpeed(int val) {
        switch (val) {
            case 1: return 250 - 249;
            case 2: return 506 - 445 ^ 0x3f;
            case 3: return 267 - 264;
            case 4: return 0x2c7 ^ 0x2c3;
            case 5: return 0xf5 ^ 0xf0;
            default: return 492 - 269 ^ 0xdf;
        }
    }

    /**
     * XOR-unmasks the chars, then splits them into length-prefixed strings.
     */
    private static void decodeStrings(String encoded, int key, String[] target, int startId) {
        // After unmasking, the data is a length char followed by that many chars, repeated. Each
        // string is interned into target, starting at startId. Empty input stores nothing.
        char[] chars = encoded.toCharArray();
        for (int pos = 0x16 ^ 0x16; pos < chars.length; pos++) {
            int mask;
            switch (pos % (649 - 642)) {
                case 0:  mask = 0x223 ^ 0x878d; break;
                case 1:  mask = 20821 - 568; break;
                case 2:  mask = 0xf9 ^ 0x648; break;
                case 3:  mask = 0x2b8 ^ 0xbdc; break;
                case 4:  mask = 40625 - 479 ^ 0x2f; break;
                case 5:  mask = 7337 - 513; break;
                default: mask = 0x36f ^ 0x1cc9; break;
            }
            chars[pos] ^= key ^ mask;
        }
        for (int i = 0x1a0 ^ 0x1a0; i < chars.length;) {
            int len = chars[i];
            i++;
            target[startId] = new String(chars, i, len).intern();
            i += len;
            startId++;
        }
    }
    public static void initStrings() {
        String EMPTY = "";
        // Two slots, filled from index 0.
        decodedStrings = new String[(654 - 70 ^ 0x12c) - (630 - 132 ^ 0x11) ^ 656 - 269];
        decodeStrings(EMPTY, 22625 - 126 - (766 - 383 ^ 0xe2), decodedStrings, (0x55 ^ 0x163) - (0xb5 ^ 0xd8) ^ 463 - 262);
        char[] chars = EMPTY.toCharArray();
        chars[795 - 784] ^= 0x388 ^ 0x5245;
        int key2 = (0x184 ^ 0x6f1d) << (553 - 422 ^ 0x93) | 18220 - 58;
    }

    public static void clears() {}
}
