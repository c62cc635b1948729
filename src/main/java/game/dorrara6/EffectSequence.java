/*
 * Plays a burst effect. The constructor creates twelve MovingPoint objects at one center and keeps
 * a list of sprites. Each update call moves every point halfway toward its centerX/centerY and
 * spawns EffectList entries at it. A point that arrives emits a jittered spray and is dropped.
 * Once no points remain, the sequence sets finished and, for each sprite, calls bounceUp and posts
 * floating text through Game.display, using a two-entry string table built at class load.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class EffectSequence extends SpriteAnimation3
{
    /**
     * Points still travelling; the list shrinks as points arrive, and an empty list is what ends
     * the sequence.
     */
    private Vector items;
    private Vector sprites;
    private int[] offsets;
    private static String[] strings;

    static {
        // cinitclone runs here so the strings table is allocated before any instance can reach
        // update.
        Static.regClass(65);
        cinitclone();
    }
    
    public EffectSequence(final int centerX, final int centerY, final Vector sprites) {
        this.items = new Vector();
        final int[] offsets;
        (offsets = new int[44 - 14 ^ 0x12])[297 - 216 ^ 0x50] = 282 - 252;
        offsets[90 - 88] = 660 - 218 ^ 0x186;
        offsets[696 - 693] = 581 - 491;
        offsets[0xee ^ 0xea] = 280 - 139 ^ 0xf5;
        offsets[855 - 850] = 0xe5 ^ 0x73;
        offsets[482 - 167 ^ 0x13d] = 694 - 514;
        offsets[121 - 83 ^ 0x21] = 215 - 5;
        offsets[0x296 ^ 0x29e] = 232 - 35 ^ 0x35;
        offsets[787 - 404 ^ 0x176] = 832 - 562;
        offsets[698 - 688] = 0x246 ^ 0x36a;
        offsets[909 - 898] = 341 - 11;
        this.offsets = offsets;
        this.items = new Vector();
        this.sprites = new Vector();
        this.sprites = sprites;
        // One MovingPoint per offset, all starting from (centerX, centerY), with the offset as the
        // last argument.
        for (int n = 0x16 ^ 0x16; n < this.offsets.length; ++n) {
            this.items.addElement(new MovingPoint(this, centerX, centerY, this.offsets[n]));
        }
    }
    
    public final void update() {
        for (int idx = 0x2f1 ^ 0x2f1; idx < this.items.size(); ++idx) {
            MovingPoint movingPoint;
            if ((movingPoint = (MovingPoint) this.items.elementAt(idx)) != null) {
                final MovingPoint movingPoint2;
                // Each call halves the remaining gap and snaps once the halved gap is 0: for x=0
                // and centerX=10, x goes 5, 7, 8, 9, then snaps to 10.
                if ((movingPoint2 = movingPoint).x != movingPoint2.centerX) {
                    if (movingPoint2.centerX - movingPoint2.x >> (731 - 268 ^ 0x1ce) == 0) {
                        movingPoint2.x = movingPoint2.centerX;
                    }
                    else {
                        movingPoint2.x += movingPoint2.centerX - movingPoint2.x >> 73 - 72;
                    }
                }
                if (movingPoint2.y != movingPoint2.centerY) {
                    // Same halving and snap on the y axis.
                    if (movingPoint2.centerY - movingPoint2.y >> (500 - 114 ^ 0x183) == 0) {
                        movingPoint2.y = movingPoint2.centerY;
                    }
                    else {
                        movingPoint2.y += movingPoint2.centerY - movingPoint2.y >> 249 - 248;
                    }
                }
                // active turns true only when both axes have reached the center in the same call.
                if (movingPoint2.x == movingPoint2.centerX && movingPoint2.y == movingPoint2.centerY) {
                    movingPoint2.active = ((0x1cd ^ 0x1cc) != 0);
                }
                if (movingPoint2.active) {
                    // An arrived point emits five kind-28 effects, offset by randomInt(10)-5 on x
                    // and randomInt(10)-10 on y.
                    for (int n = 789 - 789; n < (0x37b ^ 0x37e); ++n) {
                        EffectList.addToBack(movingPoint2.x + GameAssets.randomInt(0x1a9 ^ 0x1a3) - (671 - 282 ^ 0x180), movingPoint2.y + GameAssets.randomInt(415 - 405) - (592 - 103 ^ 0x1e3), 0x396 ^ 0x38a);
                    }
                }
                else {
                    // A point still moving emits one kind-15 and one kind-49 effect at its current
                    // position.
                    EffectList.addToBack(movingPoint2.x, movingPoint2.y, 0xbb ^ 0xb4);
                    EffectList.addToBack(movingPoint2.x, movingPoint2.y, 683 - 634);
                }
                if (movingPoint.active) {
                    this.items.removeElement(movingPoint);
                }
            }
        }
        // Runs on the call in which the last point is removed, and on every later call while items
        // stays empty.
        if (this.items.size() == 0) {
            this.finished = ((0x1b4 ^ 0x1b5) != 0);
            for (int idx2 = 783 - 783; idx2 < this.sprites.size(); ++idx2) {
                Sprite sprite;
                if ((sprite = (Sprite) this.sprites.elementAt(idx2)) != null) {
                    // spawnX is read before bounceUp. A positive value is appended to strings[0];
                    // otherwise strings[1] is shown alone. Both texts go to idX and
                    // idY+shakeDelay-15, with the same trailing arguments 0, 1 and -2.
                    final int yp = sprite.spawnX;
                    sprite.bounceUp();
                    if (yp > 0) {
                        Game.display.addFloatingText(EffectSequence.strings[(657 - 262 ^ 0x17e) - (310 - 63 ^ 2)] + yp, 151 - 105 ^ 0x2e, sprite.idX, sprite.idY + sprite.shakeDelay - (389 - 277 ^ 0x7f), 522 - 521, 0x1b3 ^ 0xfffffe4d);
                    }
                    else {
                        Game.display.addFloatingText(EffectSequence.strings[(0x8b ^ 0xfe) - (485 - 442 ^ 0x5f)], 612 - 134 ^ 0x1de, sprite.idX, sprite.idY + sprite.shakeDelay - (0x19d ^ 0x192), 399 - 396 ^ 2, -119 - 328 ^ 0x1bf);
                    }
                }
            }
        }
    }
    
    /**
     * Returns n itself for 1 to 5, and 0 for any other value.
     */
    private static int indexOrZero(final int n) {
        switch (n) {
            case 1: {
                return 250 - 249;
            }
            case 2: {
                return 506 - 445 ^ 0x3f;
            }
            case 3: {
                return 267 - 264;
            }
            case 4: {
                return 0x2c7 ^ 0x2c3;
            }
            case 5: {
                return 0xf5 ^ 0xf0;
            }
            default: {
                return 492 - 269 ^ 0xdf;
            }
        }
    }
    
    // Decodes the packed, length-prefixed string table into array, starting at startIndex
    private static void decodeStrings(final String s, final int n, final String[] array, final int startIndex) {
        // Each char is XORed with the seed n combined with one of seven keys, chosen by the char's
        // position modulo 7.
        final char[] charArray = s.toCharArray();
        for (int j = 0x2e8 ^ 0x2e8; j < charArray.length; ++j) {
            int n2;
            switch (j % (649 - 642)) {
                case 0: {
                    n2 = 0x223 ^ 0x878d;
                    break;
                }
                case 1: {
                    n2 = 20821 - 568;
                    break;
                }
                case 2: {
                    n2 = 0xf9 ^ 0x648;
                    break;
                }
                case 3: {
                    n2 = 0x2b8 ^ 0xbdc;
                    break;
                }
                case 4: {
                    n2 = 40625 - 479 ^ 0x2f;
                    break;
                }
                case 5: {
                    n2 = 7337 - 513;
                    break;
                }
                default: {
                    n2 = 0x36f ^ 0x1cc9;
                    break;
                }
            }
            final char[] array2 = charArray;
            final int n3 = j;
            array2[n3] ^= (char)(n ^ n2);
        }
        int n4 = 0x1a0 ^ 0x1a0;
        int i = startIndex;
        // Each decoded char gives the length of the string that follows it. Strings fill
        // consecutive slots from startIndex. A length running past the end makes the String
        // constructor throw IndexOutOfBoundsException.
        while (n4 < charArray.length) {
            final int n6 = charArray[n4++];
            array[i] = new String(charArray, n4, n6).intern();
            n4 += n6;
            ++i;
        }
    }
    
    public static void cinitclone() {
        // The table has 2 slots, filled from index 0; update reads slots 0 and 1.
        strings = new String[(654 - 70 ^ 0x12c) - (630 - 132 ^ 0x11) ^ 656 - 269];
        decodeStrings("", 22625 - 126 - (766 - 383 ^ 0xe2), strings, (0x55 ^ 0x163) - (0xb5 ^ 0xd8) ^ 463 - 262);
        "".toCharArray()[795 - 784] ^= 0x388 ^ 0x5245;
        int yp = (0x184 ^ 0x6f1d) << (553 - 422 ^ 0x93) | 18220 - 58;
    }

    public static void clears() {}
}
