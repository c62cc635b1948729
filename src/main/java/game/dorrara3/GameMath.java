/*
 * Integer trigonometry in whole degrees, built at class load from a 91-entry quarter-wave sine
 * table and two tables derived from it, so sin, cos and atan2 never touch floating point. sin and
 * cos fold any angle from 0 to 360 onto the quarter wave and fix the sign. atan2 searches the
 * tangent table linearly and then rebuilds the quadrant from the input signs. The rest works on
 * GameObject positions (idX, idY): rounded and Manhattan distance, a proximity box, a four-way
 * direction and an in-place ascending quicksort of a Vector by getSortKey, plus a literal string
 * splitter.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class GameMath {
    
    /**
     * Indexed by whole degrees 0 to 90; sin and cos map every other angle onto these entries, and
     * index 0 is never assigned so it stays 0.
     */
    private static short[] sineTable;
    /**
     * cosTable[i] holds sineTable[90 - i], the same quarter wave read backwards.
     */
    private static short[] cosTable;
    /**
     * Holds sine times 1024 divided by cosine for each degree 0 to 90; atan2 scans it from index 0
     * for the first entry at least the wanted ratio.
     */
    private static int[] atanTable;
    /**
     * Filled by decodeStringTable during initTables and then read by index when the name groups
     * are built.
     */
    private static String[] strings;
    
    static {
        Static.regClass(34);
        // Runs when the class loads, so the tables exist before the first sin, cos or atan2 call.
        initTables();
    }
    
    public static void initTables() {
        // Allocated before decoding because decodeStringTable writes to consecutive indexes from
        // its offset and never grows the array.
        strings = new String[0xa9 ^ 0x24a ^ 1446 - 696];
        decodeStringTable("", (0x37f ^ 0x159b) - (604 - 138 ^ 0x1d) ^ (534 - 179 ^ 0x1df), strings, 822 - 218 ^ 0x130 ^ 1770 - 894);
        "".toCharArray()[238 - 155 ^ 0x58] ^= 0x6c ^ 0xefc;
        final int n = (12080 - 186 ^ 0x133) << (0xaa ^ 0xba) | 5689 - 59 ^ 0x20;
        // sine of 0..90 degrees, scaled by 1024
        final short[] sineTable2 = new short[0x123 ^ 0x178];
        sineTable2[0x110 ^ 0x111] = (short)(398 - 380);
        sineTable2[338 - 98 ^ 0xf2] = (short)(262 - 226);
        sineTable2[917 - 914] = (short)(0x2b9 ^ 0x28f);
        sineTable2[0x27 ^ 0x23] = (short)(761 - 690);
        sineTable2[0x2fa ^ 0x2ff] = (short)(0x2e2 ^ 0x2bb);
        sineTable2[101 - 95] = (short)(255 - 148);
        sineTable2[879 - 872] = (short)(565 - 440);
        sineTable2[0x2b7 ^ 0x2bf] = (short)(295 - 152);
        sineTable2[0x3e7 ^ 0x3ee] = (short)(0x2ef ^ 0x24f);
        sineTable2[0x48 ^ 0x42] = (short)(0x38e ^ 0x33c);
        sineTable2[400 - 42 ^ 0x16d] = (short)(0x344 ^ 0x387);
        sineTable2[969 - 957] = (short)(0xe6 ^ 0x33);
        sineTable2[7 ^ 0xa] = (short)(0x5f ^ 0xb9);
        sineTable2[0x100 ^ 0x10e] = (short)(443 - 195);
        sineTable2[506 - 491] = (short)(0x37 ^ 0x13e);
        sineTable2[1009 - 993] = (short)(767 - 485);
        sineTable2[820 - 803] = (short)(0x34b ^ 0x260);
        sineTable2[241 - 130 ^ 0x7d] = (short)(0x378 ^ 0x244);
        sineTable2[0x2ce ^ 0x2dd] = (short)(1011 - 678);
        sineTable2[467 - 148 ^ 0x12b] = (short)(806 - 456);
        sineTable2[0x328 ^ 0x33d] = (short)(0x1c3 ^ 0xac);
        sineTable2[519 - 497] = (short)(174 - 153 ^ 0x195);
        sineTable2[560 - 537] = (short)(530 - 320 ^ 0x142);
        sineTable2[366 - 342] = (short)(0x351 ^ 0x2f1);
        sineTable2[458 - 389 ^ 0x5c] = (short)(481 - 167 ^ 0x8b);
        sineTable2[0x228 ^ 0x232] = (short)(0xf4 ^ 0x135);
        sineTable2[672 - 645] = (short)(255 - 111 ^ 0x141);
        sineTable2[711 - 266 ^ 0x1a1] = (short)(0x3b2 ^ 0x253);
        sineTable2[387 - 317 ^ 0x5b] = (short)(910 - 399 ^ 0xf);
        sineTable2[878 - 848] = (short)(702 - 190);
        sineTable2[0x17c ^ 0x163] = (short)(0x48 ^ 0x247);
        sineTable2[175 - 143] = (short)(730 - 64 ^ 0x85);
        sineTable2[227 - 185 ^ 0xb] = (short)(0x1f1 ^ 0x3df);
        sineTable2[91 - 57] = (short)(1049 - 404 ^ 0xb8);
        sineTable2[0x26b ^ 0x248] = (short)(1387 - 385 ^ 0x1a1);
        sineTable2[525 - 310 ^ 0xf3] = (short)(722 - 120);
        sineTable2[238 - 186 ^ 0x11] = (short)(1011 - 493 ^ 0x6e);
        sineTable2[0x3d3 ^ 0x3f5] = (short)(0x308 ^ 0x17e);
        sineTable2[0x109 ^ 0x12e] = (short)(0x38d ^ 0x109);
        sineTable2[0x91 ^ 0xb9] = (short)(0x29e ^ 0xc);
        sineTable2[354 - 313] = (short)(713 - 41);
        sineTable2[206 - 131 ^ 0x61] = (short)(1206 - 227 ^ 0x17e);
        sineTable2[593 - 182 ^ 0x1b0] = (short)(930 - 151 ^ 0x1b1);
        sineTable2[282 - 238] = (short)(0x332 ^ 0x1f5);
        sineTable2[0x3d1 ^ 0x3fc] = (short)(1035 - 169 ^ 0x1b6);
        sineTable2[0x5e ^ 0x70] = (short)(688 - 80 ^ 0x81);
        sineTable2[0x1ce ^ 0x1e1] = (short)(1074 - 384 ^ 0x5f);
        sineTable2[970 - 922] = (short)(0x26a ^ 0x93);
        sineTable2[0x268 ^ 0x259] = (short)(783 - 10);
        sineTable2[943 - 475 ^ 0x1e6] = (short)(945 - 161);
        sineTable2[0x7d ^ 0x4e] = (short)(984 - 188);
        sineTable2[0x1ff ^ 0x1cb] = (short)(1406 - 416 ^ 0xf9);
        sineTable2[0x1c6 ^ 0x1f3] = (short)(1067 - 456 ^ 0x151);
        sineTable2[572 - 388 ^ 0x8e] = (short)(0x39c ^ 0xa0);
        sineTable2[969 - 914] = (short)(885 - 46);
        sineTable2[0x2f1 ^ 0x2c9] = (short)(1294 - 445);
        sineTable2[0x3c7 ^ 0x3fe] = (short)(1191 - 357 ^ 0x19);
        sineTable2[0x2e5 ^ 0x2df] = (short)(1556 - 688);
        sineTable2[988 - 929] = (short)(0x3c7 ^ 0xa9);
        sineTable2[766 - 706] = (short)(0x29d ^ 0x1ea);
        sineTable2[0x235 ^ 0x208] = (short)(1356 - 460);
        sineTable2[419 - 152 ^ 0x135] = (short)(0x236 ^ 0x1be);
        sineTable2[721 - 492 ^ 0xda] = (short)(1878 - 966);
        sineTable2[194 - 123 ^ 7] = (short)(1421 - 501);
        sineTable2[872 - 807] = (short)(726 - 109 ^ 0x1c9);
        sineTable2[596 - 530] = (short)(1432 - 414 ^ 0x5d);
        sineTable2[0x2ce ^ 0x28d] = (short)(0x388 ^ 0x27);
        sineTable2[0xe ^ 0x4a] = (short)(0x1b4 ^ 0x201);
        sineTable2[0x361 ^ 0x324] = (short)(1532 - 576);
        sineTable2[0xcb ^ 0x8d] = (short)(0x2cf ^ 0x10d);
        sineTable2[240 - 27 ^ 0x92] = (short)(1069 - 101);
        sineTable2[867 - 795] = (short)(9 ^ 0x3c7);
        sineTable2[0x2dc ^ 0x295] = (short)(0x1a7 ^ 0x274);
        sineTable2[0x19b ^ 0x1d1] = (short)(0x15a ^ 0x282);
        sineTable2[0x1ab ^ 0x1e0] = (short)(1749 - 760);
        sineTable2[993 - 917] = (short)(1206 - 441 ^ 0x11f);
        sineTable2[0x12e ^ 0x163] = (short)(1538 - 540);
        sineTable2[0x2f3 ^ 0x2bd] = (short)(1309 - 307);
        sineTable2[0x2b6 ^ 0x2f9] = (short)(0x69 ^ 0x384);
        sineTable2[374 - 133 ^ 0xa1] = (short)(1724 - 716);
        sineTable2[701 - 620] = (short)(0x261 ^ 0x192);
        sineTable2[842 - 760] = (short)(932 - 263 ^ 0x16b);
        sineTable2[160 - 77] = (short)(0x3e7 ^ 0x1f);
        sineTable2[0xb5 ^ 0xe1] = (short)(0xab ^ 0x351);
        sineTable2[743 - 658] = (short)(1311 - 291);
        sineTable2[880 - 794] = (short)(1689 - 667);
        sineTable2[329 - 242] = (short)(1030 - 7);
        sineTable2[0x8a ^ 0xd2] = (short)(0x1bd ^ 0x242);
        sineTable2[355 - 227 ^ 0xd9] = (short)(0x3a3 ^ 0x7a3);
        sineTable2[444 - 354] = (short)(1152 - 110 ^ 0x12);
        sineTable = sineTable2;
        cosTable = new short[884 - 793];
        atanTable = new int[0x3a ^ 0x61];
        // tangent table scaled by 1024; where the cosine is zero the entry is the largest int
        for (int i = 0x153 ^ 0x153; i <= (0xc5 ^ 0x9f); ++i) {
            // Index 0 takes sineTable[90], and index 90 takes sineTable[0], which is 0, so
            // atanTable[90] always takes the branch below.
            GameMath.cosTable[i] = GameMath.sineTable[(0x1b0 ^ 0x1ea) - i];
            if (GameMath.cosTable[i] == 0) {
                // The constant overflows to Integer.MAX_VALUE, which is at least any ratio, so the
                // search in atan2 stops at degree 90 at the latest.
                GameMath.atanTable[i] = -2147482854 - 795;
            }
            else {
                // The shift by 10 multiplies the sine by 1024 before dividing, so the quotient
                // keeps the 1024 scale that atan2 uses for its ratio.
                GameMath.atanTable[i] = (GameMath.sineTable[i] << 468 - 458) / GameMath.cosTable[i];
            }
        }
        // Two groups of seven entries, each copied by index out of strings.
        final String[][] nameGroups = new String[549 - 339 ^ 0xd0][];
        final String[] firstGroup = new String[827 - 820];
        firstGroup[85 - 73 ^ 0xc] = GameMath.strings[(915 - 392 ^ 0xa) - (1428 - 915)];
        firstGroup[601 - 118 ^ 0x1e2] = GameMath.strings[(0x1cd ^ 0x121) - (293 - 58)];
        firstGroup[614 - 445 ^ 0xab] = GameMath.strings[(356 - 95 ^ 0x16e) - (886 - 408 ^ 0x1b7)];
        firstGroup[743 - 740] = GameMath.strings[(1165 - 257 ^ 0xcd) - (958 - 320 ^ 0x140)];
        firstGroup[0xdf ^ 0xdb] = GameMath.strings[(0x2cb ^ 0x344) - (0xec ^ 0x167)];
        firstGroup[545 - 495 ^ 0x37] = GameMath.strings[216 - 134 ^ (477 - 334 ^ 0xd8)];
        firstGroup[0x1e6 ^ 0x1e0] = GameMath.strings[0x46 ^ 0x1ad ^ 504 - 11];
        nameGroups[0x23c ^ 0x23c] = firstGroup;
        final String[] secondGroup = new String[0x27a ^ 0x27d];
        secondGroup[124 - 124] = GameMath.strings[752 - 541 - (0x2c8 ^ 0x204)];
        secondGroup[0x2b9 ^ 0x2b8] = GameMath.strings[1193 - 979 - (864 - 386 ^ 0x110)];
        secondGroup[872 - 453 ^ 0x1a1] = GameMath.strings[850 - 173 ^ 0x120 ^ (1011 - 308 ^ 0x133)];
        secondGroup[86 - 8 ^ 0x4d] = GameMath.strings[543 - 7 - (584 - 58)];
        secondGroup[550 - 189 ^ 0x16d] = GameMath.strings[(0x2b3 ^ 0x32a) - (454 - 325) ^ (213 - 122 ^ 0x149)];
        secondGroup[635 - 237 ^ 0x18b] = GameMath.strings[0x27e ^ 0x15e ^ (0x1a6 ^ 0x28d)];
        secondGroup[0x1e5 ^ 0x1e3] = GameMath.strings[1295 - 522 - (1505 - 483 ^ 0x107)];
        nameGroups[243 - 242] = secondGroup;
    }
    
    /**
     * Folds the angle into the first quadrant: [0,90) reads sineTable[angle], [90,180) reads 180 -
     * angle, [180,270) negates angle - 180, and anything else negates 360 - angle; for example 300
     * gives -sineTable[60]. Only 0 to 360 stay inside the 91 entries: 361 or -5 index out of range
     * and throw.
     */
    public static final int sin(final int angle) {
        if (angle >= 0 && angle < (0x2db ^ 0x281)) {
            return GameMath.sineTable[angle];
        }
        if (angle >= (229 - 69 ^ 0xfa) && angle < (512 - 161 ^ 0x1eb)) {
            return GameMath.sineTable[929 - 749 - angle];
        }
        if (angle >= 1155 - 975 && angle < (0x3cc ^ 0x2c2)) {
            return -GameMath.sineTable[angle - (364 - 184)];
        }
        return -GameMath.sineTable[644 - 284 - angle];
    }
    
    /**
     * Uses the same fold as sin with cosine signs: positive below 90, negated 180 - angle up to
     * 180, negated angle - 180 up to 270, and positive 360 - angle otherwise; for example 120
     * gives -cosTable[60]. Angles outside 0 to 360 throw.
     */
    public static final int cos(final int angle) {
        if (angle >= 0 && angle < 194 - 104) {
            return GameMath.cosTable[angle];
        }
        if (angle >= (0x23b ^ 0x261) && angle < 677 - 497) {
            return -GameMath.cosTable[206 - 26 - angle];
        }
        if (angle >= 888 - 708 && angle < (798 - 321 ^ 0xd3)) {
            return -GameMath.cosTable[angle - (0x103 ^ 0x1b7)];
        }
        return GameMath.cosTable[(0x67 ^ 0x10f) - angle];
    }
    
    /**
     * Takes x first and y second and returns whole degrees from 0 to 360 on the same scale that
     * sin and cos index.
     */
    public static final int atan2(final int x, final int y) {
        int angle;
        int result;
        if (x != 0) {
            // The tangent on the table's 1024 scale with the sign dropped; the quadrant is
            // restored afterwards from the signs of x and y.
            final int ratio = Math.abs((y << (432 - 368 ^ 0x4a)) / x);
            int index = 0xcc ^ 0xcc;
            int found;
            // first table angle whose tangent reaches the ratio
            while (true) {
                if (index > (0x26 ^ 0x7c)) {
                    found = 0x2a ^ 0x2a;
                    break;
                }
                // For x = 5, y = 0 the ratio is 0 and atanTable[0] is 0, so the search stops at
                // index 0.
                if (GameMath.atanTable[index] >= ratio) {
                    found = index;
                    break;
                }
                index++;
            }
            angle = found;
            // Second quadrant: mirrors around 90, so x = -5, y = 0 gives 180 - 0 = 180.
            if (y >= 0 && x < 0) {
                angle = (755 - 365 ^ 0x132) - angle;
            }
            // Both negative: the first-quadrant angle is shifted by half a turn.
            if (y < 0 && x < 0) {
                angle += 180;
            }
            // Returns for every y >= 0 and for y < 0 with x < 0; only y < 0 with x > 0 goes on to
            // 360 - angle, which gives 360 when the search found 0.
            if (y >= 0 || x < 0) {
                return angle;
            }
            result = (0x138 ^ 0x50) - angle;
        }
        else {
            // A vertical vector gives 90 for positive y and 270 otherwise, including x = y = 0.
            result = y > 0 ? 774 - 454 ^ 0x11a : 0x48 ^ 0x146;
        }
        angle = result;
        return angle;
    }
    
    /**
     * Corrects by a single turn only: 370 gives 10 and -10 gives 350, but 800 gives 440 and -400
     * gives -40, both still out of range.
     */
    public static final int normalizeAngle(final int n) {
        if (n >= 1259 - 899) {
            return n - (188 + 172);
        }
        if (n < 0) {
            return n + (188 + 172);
        }
        return n;
    }
    
    public static int distance(final int x1, final int y1, final int x2, final int y2) {
        final int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        // Zero for the same point; a sum that overflows to a negative int also lands here and
        // gives 0.
        if (squared <= 0) {
            return 0x15c ^ 0x15c;
        }
        // integer square root by Newton's method
        int root = (squared + (0x121 ^ 0x120)) / (523 - 521);
        int previous;
        do {
            previous = root;
            root = (root + squared / root) / (434 - 207 ^ 0xe1);
        } while (Math.abs(previous - root) > 571 - 570);
        return root;
    }
    
    /**
     * A box test rather than a circle: each axis must differ by strictly less than half of
     * Game3.viewSize plus 100.
     */
    public static boolean isNear(final GameObject gameObject, final GameObject gameObject2) {
        return Math.abs(gameObject.idX - gameObject2.idX) < Game3.viewSize / (959 - 483 ^ 0x1de) + (996 - 896) && Math.abs(gameObject.idY - gameObject2.idY) < Game3.viewSize / (524 - 120 ^ 0x196) + (985 - 885);
    }
    
    /**
     * Sorts in place, ascending by getSortKey; an empty or one-element Vector gives high - low <=
     * 0 and returns at once.
     */
    public static void sort(final Vector vector) {
        quickSort(vector, 359 - 359, vector.size() - (0x170 ^ 0x171));
    }
    
    /**
     * The pivot is the key of the last element in the range. The ranges on either side of the
     * placed pivot are sorted recursively. Any exception, such as an element that is not a
     * GameObject, ends that branch silently and leaves it partly ordered.
     */
    private static void quickSort(final Vector vector, final int low, final int high) {
        if (high - low <= 0) {
            return;
        }
        try {
            final int pivotIndex = partition(vector, low, high, ((GameObject)vector.elementAt(high)).getSortKey());
            quickSort(vector, low, pivotIndex - (0x20 ^ 0x21));
            quickSort(vector, pivotIndex + (772 - 467 ^ 0x130), high);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Two scans: left moves up to a key >= the pivot and right moves down to a key <= the pivot,
     * and the two are swapped until they cross. The left scan always stops by high, because that
     * element's key equals the pivot. Example keys [3,1,2] with pivot 2: swap 0 and 1 to get
     * [1,3,2], then the scans cross and the pivot moves to index 1, giving [1,2,3] and returning
     * 1.
     */
    private static int partition(final Vector vector, final int low, final int high, final int sortKey) {
        int left = low - (785 - 491 ^ 0x127);
        int right = high;
        try {
            while (true) {
                left++;
                if (((GameObject)vector.elementAt(left)).getSortKey() >= sortKey) {
                    // Bounded by 0 rather than low; if it passes below low, left >= right already
                    // holds and the pivot is placed.
                    while (right > 0) {
                        right--;
                        if (((GameObject)vector.elementAt(right)).getSortKey() <= sortKey) {
                            break;
                        }
                    }
                    if (left >= right) {
                        swap(vector, left, high);
                        return left;
                    }
                    swap(vector, left, right);
                }
            }
        }
        catch (Exception ex) {}
        // Reached only after a caught exception, and returns wherever the upward scan stopped.
        return left;
    }
    
    private static void swap(final Vector vector, final int first, final int second) {
        final Object elementAt = vector.elementAt(second);
        // Equal keys are not exchanged, which leaves the sort order unchanged.
        if (((GameObject)vector.elementAt(second)).getSortKey() != ((GameObject)vector.elementAt(first)).getSortKey()) {
            vector.setElementAt(vector.elementAt(first), second);
            vector.setElementAt(elementAt, first);
        }
    }
    
    /**
     * For Integer.MIN_VALUE the negation overflows, so it comes back negative.
     */
    public static int abs(final int n) {
        if (n > 0) {
            return n;
        }
        return -n;
    }
    
    /**
     * Picks the dominant axis, and ties go to the horizontal one. Horizontally it returns 2 when
     * the second object's idX is smaller and 3 otherwise. Vertically it returns 0 when the
     * second's idY is larger and 1 otherwise. Any exception, such as a null argument, returns 0.
     */
    public static short getDirection(final GameObject gameObject, final GameObject gameObject2) {
        try {
            if (abs(gameObject.idX - gameObject2.idX) >= abs(gameObject.idY - gameObject2.idY)) {
                if (gameObject2.idX < gameObject.idX) {
                    return (short)(0xe4 ^ 0xe6);
                }
                return (short)(688 - 463 ^ 0xe2);
            }
            else {
                if (gameObject2.idY > gameObject.idY) {
                    return (short)(921 - 921);
                }
                return (short)(555 - 554);
            }
        }
        catch (Exception ex) {
            return (short)(365 - 245 ^ 0x78);
        }
    }
    
    /**
     * Matches the separator literally, not as a pattern. The remainder is always added, so the
     * result has at least one element, and adjacent separators give empty strings: splitting
     * "a,,b" on "," gives "a", "", "b".
     */
    public static String[] split(String substring, final String s) {
        final Vector vector = new Vector<String>();
        for (int n = substring.indexOf(s); n >= 0; n = substring.indexOf(s)) {
            vector.addElement(substring.substring(183 - 13 ^ 0xaa, n));
            substring = substring.substring(n + s.length());
        }
        vector.addElement(substring);
        final String[] array = new String[vector.size()];
        if (vector.size() > 0) {
            for (int i = 275 - 275; i < vector.size(); ++i) {
                array[i] = (String)vector.elementAt(i);
            }
            return array;
        }
        return array;
    }
    
    public static int getDistanceByOffset(final int x1, final int y1, final int x2, final int y2) {
        // Passes the coordinates on as x1, x2, y1, y2, which is not the order this method receives
        // them in.
        return Resources.manhattan(x1, x2, y1, y2);
    }
    
    public static void clears() {
    }
    
    /**
     * Returns its argument for 1 to 5 and 0 for any other value.
     */
    private static int lookupConstantD(final int n) {
        switch (n) {
            case 1: {
                return 0x9a ^ 0x9b;
            }
            case 2: {
                return 884 - 882;
            }
            case 3: {
                return 666 - 490 ^ 0xb3;
            }
            case 4: {
                return 183 - 179;
            }
            case 5: {
                return 763 - 356 ^ 0x192;
            }
            default: {
                return 0x3a3 ^ 0x3a3;
            }
        }
    }
    
    // each entry is stored as a length character followed by that many characters
    private static void decodeStringTable(final String encoded, final int key, final String[] target, final int offset) {
        // First pass: every character is XORed with key and with one of seven masks chosen by its
        // index modulo 7. The second pass then cuts the decoded buffer into entries.
        final char[] charArray = encoded.toCharArray();
        for (int i = 714 - 254 ^ 0x1cc; i < charArray.length; ++i) {
            int mask;
            switch (i % (929 - 434 ^ 0x1e8)) {
                case 0: {
                    mask = 0x332 ^ 0xeaea;
                    break;
                }
                case 1: {
                    mask = 9934 - 15 ^ 0x62;
                    break;
                }
                case 2: {
                    mask = 56365 - 7 ^ 0x139;
                    break;
                }
                case 3: {
                    mask = 42663 - 563;
                    break;
                }
                case 4: {
                    mask = 51973 - 590;
                    break;
                }
                case 5: {
                    mask = 22091 - 540;
                    break;
                }
                default: {
                    mask = 0x287 ^ 0x6007;
                    break;
                }
            }
            // The int result of key ^ mask is narrowed back to char by the compound assignment.
            charArray[i] ^= key ^ mask;
        }
        int position = 812 - 812;
        int index = offset;
        while (position < charArray.length) {
            final char length = charArray[position];
            position++;
            // Entries go to target[offset], offset + 1 and so on, and each one is interned. A
            // target array that is too short, or a length running past the buffer's end, throws.
            target[index] = new String(charArray, position, length).intern();
            position += length;
            index++;
        }
    }
}
