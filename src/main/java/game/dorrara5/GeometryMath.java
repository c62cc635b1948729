/*
 * Integer fixed-point trigonometry and geometry helpers, built on sine, cosine and tangent tables
 * indexed by whole degrees 0..90 and scaled by 1024. cinitclone fills the tables once from the
 * static initializer, and every lookup depends on them. sin and cos fold angles into that
 * quadrant, and atan2Degrees searches the tangent table. The class also offers integer distance, a
 * proximity test, an in-place quicksort of Sprite3 vectors by sortKey, four-way direction codes
 * and string splitting.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class GeometryMath {
    /**
     * Filled by decodeStrings in cinitclone; each entry is interned.
     */
    private static String[] strings;
    /**
     * Entry 0 is never assigned, so it keeps the array default of 0.
     */
    private static short[] sinTable;
    private static short[] cosTable;
    /**
     * Holds tan(angle) times 1024; entry 90 is Integer.MAX_VALUE because its cosine is 0, which
     * also guarantees the search in atan2Degrees finds a match.
     */
    private static int[] tanTable;

    static {
        Static.regClass(34);
        cinitclone();
    }

    /**
     * Public, so calling it again rebuilds the strings and all three tables from scratch.
     */
    public static void cinitclone() {
        strings = new String[13];
        decodeStrings("", 5545, strings, 0);
        int mixed = 793056734;
        // 0..90 度的正弦表，放大 1024 倍
        sinTable = new short[91];
        sinTable[1] = (short) 18;
        sinTable[2] = (short) 36;
        sinTable[3] = (short) 54;
        sinTable[4] = (short) 71;
        sinTable[5] = (short) 89;
        sinTable[6] = (short) 107;
        sinTable[7] = (short) 125;
        sinTable[8] = (short) 143;
        sinTable[9] = (short) 160;
        sinTable[10] = (short) 178;
        sinTable[11] = (short) 195;
        sinTable[12] = (short) 213;
        sinTable[13] = (short) 230;
        sinTable[14] = (short) 248;
        sinTable[15] = (short) 265;
        sinTable[16] = (short) 282;
        sinTable[17] = (short) 299;
        sinTable[18] = (short) 316;
        sinTable[19] = (short) 333;
        sinTable[20] = (short) 350;
        sinTable[21] = (short) 367;
        sinTable[22] = (short) 384;
        sinTable[23] = (short) 400;
        sinTable[24] = (short) 416;
        sinTable[25] = (short) 433;
        sinTable[26] = (short) 449;
        sinTable[27] = (short) 465;
        sinTable[28] = (short) 481;
        sinTable[29] = (short) 496;
        sinTable[30] = (short) 512;
        sinTable[31] = (short) 527;
        sinTable[32] = (short) 543;
        sinTable[33] = (short) 558;
        sinTable[34] = (short) 573;
        sinTable[35] = (short) 587;
        sinTable[36] = (short) 602;
        sinTable[37] = (short) 616;
        sinTable[38] = (short) 630;
        sinTable[39] = (short) 644;
        sinTable[40] = (short) 658;
        sinTable[41] = (short) 672;
        sinTable[42] = (short) 685;
        sinTable[43] = (short) 698;
        sinTable[44] = (short) 711;
        sinTable[45] = (short) 724;
        sinTable[46] = (short) 737;
        sinTable[47] = (short) 749;
        sinTable[48] = (short) 761;
        sinTable[49] = (short) 773;
        sinTable[50] = (short) 784;
        sinTable[51] = (short) 796;
        sinTable[52] = (short) 807;
        sinTable[53] = (short) 818;
        sinTable[54] = (short) 828;
        sinTable[55] = (short) 839;
        sinTable[56] = (short) 849;
        sinTable[57] = (short) 859;
        sinTable[58] = (short) 868;
        sinTable[59] = (short) 878;
        sinTable[60] = (short) 887;
        sinTable[61] = (short) 896;
        sinTable[62] = (short) 904;
        sinTable[63] = (short) 912;
        sinTable[64] = (short) 920;
        sinTable[65] = (short) 928;
        sinTable[66] = (short) 935;
        sinTable[67] = (short) 943;
        sinTable[68] = (short) 949;
        sinTable[69] = (short) 956;
        sinTable[70] = (short) 962;
        sinTable[71] = (short) 968;
        sinTable[72] = (short) 974;
        sinTable[73] = (short) 979;
        sinTable[74] = (short) 984;
        sinTable[75] = (short) 989;
        sinTable[76] = (short) 994;
        sinTable[77] = (short) 998;
        sinTable[78] = (short) 1002;
        sinTable[79] = (short) 1005;
        sinTable[80] = (short) 1008;
        sinTable[81] = (short) 1011;
        sinTable[82] = (short) 1014;
        sinTable[83] = (short) 1016;
        sinTable[84] = (short) 1018;
        sinTable[85] = (short) 1020;
        sinTable[86] = (short) 1022;
        sinTable[87] = (short) 1023;
        sinTable[88] = (short) 1023;
        sinTable[89] = (short) 1024;
        sinTable[90] = (short) 1024;

        cosTable = new short[91];
        tanTable = new int[91];
        // Cosine mirrors sine as cos a = sin(90 - a). For angle 30, cos is sinTable[60] = 887 and
        // tan is (512 << 10) / 887 = 591; angle 45 gives exactly 1024.
        for (int angle = 0; angle <= 90; ++angle) {
            cosTable[angle] = sinTable[90 - angle];
            if (cosTable[angle] == 0) {
                tanTable[angle] = Integer.MAX_VALUE;
            } else {
                tanTable[angle] = (sinTable[angle] << 10) / cosTable[angle];
            }
        }

        String[][] groups = new String[2][];
        groups[0] = new String[] { strings[0], strings[1], strings[2], strings[3], strings[4], strings[5], strings[6] };
        groups[1] = new String[] { strings[7], strings[8], strings[9], strings[10], strings[10], strings[11], strings[12] };
    }

    /**
     * Folds angles 0..360 onto the first-quadrant table by symmetry: sin(210) = -sinTable[30] =
     * -512, and sin(360) = -sinTable[0] = 0. Inputs below 0 or above 360 index past the 91 entries
     * and throw ArrayIndexOutOfBoundsException.
     */
    public static final int sin(int angle) {
        if (angle >= 0 && angle < 90) {
            return sinTable[angle];
        } else if (angle >= 90 && angle < 180) {
            return sinTable[180 - angle];
        } else {
            return angle >= 180 && angle < 270 ? -sinTable[angle - 180] : -sinTable[360 - angle];
        }
    }

    /**
     * Uses the same folding with cosine signs: cos(120) = -cosTable[60] = -512 and cos(300) =
     * cosTable[60] = 512. Input must also lie in 0..360.
     */
    public static final int cos(int angle) {
        if (angle >= 0 && angle < 90) {
            return cosTable[angle];
        } else if (angle >= 90 && angle < 180) {
            return -cosTable[180 - angle];
        } else {
            return angle >= 180 && angle < 270 ? -cosTable[angle - 180] : cosTable[360 - angle];
        }
    }

    public static final int atan2Degrees(int x, int y) {
        int angle;
        if (x != 0) {
            // The ratio is |y/x| scaled by 1024 to match tanTable. y << 10 stays within int range
            // only while |y| is below 2^21.
            int ratio = Math.abs((y << 10) / x);
            int index = 0;
            angle = 0;

            // The linear scan picks the smallest angle whose tangent is at least the ratio, so the
            // result rounds up. For x = -10 and y = 10 the ratio is 1024, matched at 45 because
            // tanTable[44] is 987.
            while (index <= 90) {
                if (tanTable[index] >= ratio) {
                    angle = index;
                    break;
                }

                ++index;
            }

            // Quadrant fix-ups: x < 0 with y >= 0 mirrors to 180 - angle, so the example becomes
            // 135. Both negative adds 180, and x > 0 with y < 0 falls through to 360 - angle.
            if (y >= 0 && x < 0) {
                angle = 180 - angle;
            }

            if (y < 0 && x < 0) {
                angle += 180;
            }

            if (y >= 0 || x < 0) {
                return angle;
            }

            angle = 360 - angle;
        } else {
            // A vertical vector gives 90 when y > 0; y <= 0, including the zero vector, gives 270.
            angle = y > 0 ? 90 : 270;
        }

        return angle;
    }

    /**
     * Applies one wrap only, so results land in 0..359 just for inputs from -360 to 719. For
     * example 400 gives 40 and -30 gives 330, but 720 gives 360.
     */
    public static final int normalizeAngle(int angle) {
        angle = angle >= 360 ? angle - 360 : angle;
        angle = angle < 0 ? angle + 360 : angle;
        return angle;
    }

    /**
     * Integer Euclidean distance by Newton's square-root iteration, stopping once successive
     * guesses differ by at most 1.
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        int squared;
        // A sum of 0 means the points coincide; returning early also keeps root from starting at 0
        // before the division.
        if ((squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)) <= 0) {
            return 0;
        } else {
            // For (0,0) to (3,4), squared is 25 and the guesses run 13, 7, 5, 5, returning 5.
            int root = (squared + 1) / 2;
            int previous;

            do {
                previous = root;
                root = (root + squared / root) / 2;
            } while (Math.abs(previous - root) > 1);

            return root;
        }
    }

    /**
     * Both axis gaps are compared with half the screen width plus 100, which forms a square window
     * around first.
     */
    public static boolean isNear(Sprite3 first, Sprite3 second) {
        return Math.abs(first.idX - second.idX) < Game.screenWidth / 2 + 100 && Math.abs(first.idY - second.idY) < Game.screenWidth / 2 + 100;
    }

    /**
     * Sorts the Vector in place by ascending sortKey; every element must be a Sprite3.
     */
    public static void sortByKey(Vector sprites) {
        quickSort(sprites, 0, sprites.size() - 1);
    }

    private static void quickSort(Vector sprites, int low, int high) {
        if (!(high - low <= 0)) {
            // Any exception abandons this range silently, leaving it only partly ordered.
            try {
                int pivotIndex = partition(sprites, low, high, ((Sprite3) sprites.elementAt(high)).sortKey());
                quickSort(sprites, low, pivotIndex - 1);
                quickSort(sprites, pivotIndex + 1, high);
            } catch (Exception e) {
            }

        }
    }

    /**
     * Uses the last element of the range as pivot and returns its final index. Keys to its left
     * are not above pivot, and keys to its right are not below it.
     */
    private static int partition(Vector sprites, int low, int high, int pivot) {
        int left = low - 1;
        int right = high;

        while (true) {
            try {
                // left stops at high at the latest, since the pivot's own key is not below itself.
                do {
                    ++left;
                } while (((Sprite3) sprites.elementAt(left)).sortKey() < pivot);

                do {
                    // right stops at index 0, so this scan never reads a negative index.
                    if (right <= 0) {
                        break;
                    }

                    --right;
                } while (((Sprite3) sprites.elementAt(right)).sortKey() > pivot);

                // Once the scans cross, the pivot at high moves into left's slot.
                if (left >= right) {
                    swap(sprites, left, high);
                    return left;
                }

                swap(sprites, left, right);
            } catch (Exception e) {
                return left;
            }
        }
    }

    /**
     * The exchange is skipped when both keys match, since it would not change the order by key.
     */
    private static void swap(Vector sprites, int first, int second) {
        Object held = sprites.elementAt(second);
        if (((Sprite3) sprites.elementAt(second)).sortKey() != ((Sprite3) sprites.elementAt(first)).sortKey()) {
            sprites.setElementAt(sprites.elementAt(first), second);
            sprites.setElementAt(held, first);
        }

    }

    /**
     * Integer.MIN_VALUE negates to itself, so it comes back negative.
     */
    public static int abs(int value) {
        return value > 0 ? value : -value;
    }

    /**
     * Picks the dominant axis, with ties going horizontal: to.idX smaller gives 2, else 3;
     * vertically, to.idY larger gives 0, else 1. From (0,0) to (5,-2), 5 >= 2 and 5 is not below
     * 0, so the result is 3. Any exception, such as a null sprite, yields 0.
     */
    public static short directionOf(Sprite3 from, Sprite3 to) {
        try {
            return (short) (abs(from.idX - to.idX) >= abs(from.idY - to.idY) ? (to.idX < from.idX ? 2 : 3) : (to.idY > from.idY ? 0 : 1));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Splits at every occurrence and returns at least one element: "a,,b" gives a, an empty string
     * and b, and a trailing separator adds an empty last part. The separator must be non-empty,
     * since an empty one matches at index 0 every time and the loop never ends.
     */
    public static String[] split(String text, String separator) {
        Vector parts = new Vector();
        int index = text.indexOf(separator);

        while (index >= 0) {
            parts.addElement(text.substring(0, index));
            text = text.substring(index + separator.length());
            index = text.indexOf(separator);
        }

        parts.addElement(text);
        String[] result = new String[parts.size()];
        if (parts.size() > 0) {
            for (int i = 0; i < parts.size(); ++i) {
                result[i] = (String) parts.elementAt(i);
            }
        }

        return result;
    }

    /**
     * Passes both x values before both y values to Resources.manhattanDistance, which differs from
     * this method's parameter order.
     */
    public static int wrapDistance(int x1, int y1, int x2, int y2) {
        return Resources.manhattanDistance(x1, x2, y1, y2);
    }

    /**
     * Maps 1 through 5 to themselves and every other value to 0.
     */
    private static int idx(int value) {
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

    // 按位置循环异或解码，再按长度前缀切分成字符串
    private static void decodeStrings(String packed, int key, String[] out, int offset) {
        // Each char is XORed with key and with one of seven fixed masks chosen by pos % 7.
        char[] chars = packed.toCharArray();

        for (int pos = 0; pos < chars.length; ++pos) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 59864;
                    break;
                case 1:
                    mask = 9949;
                    break;
                case 2:
                    mask = 56607;
                    break;
                case 3:
                    mask = 42100;
                    break;
                case 4:
                    mask = 51383;
                    break;
                case 5:
                    mask = 21551;
                    break;
                default:
                    mask = 25216;
                    break;
            }

            chars[pos] ^= key ^ mask;
        }

        // Each decoded record is one char holding its length followed by that many chars. Records
        // fill out from offset upward, so out needs a slot for every record.
        int pos = 0;
        int slot = offset;

        while (pos < chars.length) {
            char length = chars[pos];
            ++pos;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            ++slot;
        }

    }

    /**
     * Has no body, so calling it changes nothing.
     */
    public static void clears() {
    }
}
