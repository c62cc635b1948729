/*
 * Provides integer trigonometry on whole degrees from first-quadrant tables scaled by 1024, which
 * are built once when the class loads, plus distance, proximity, direction, sorting and string
 * splitting helpers for sprites. cinitclone fills sinTable, derives cosTable by mirroring it and
 * atanThresholds from their ratio; sin, cos and atan2Degrees then fold any quadrant onto those 91
 * entries. sortNodes reorders a Vector of Sprite2 in place by getSortKey through quickSort,
 * partition and swapNodes. split and unpackStrings work on character data, the latter filling
 * stringTable from XOR-masked, length-prefixed records.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

// ---------------------------------------------------------------------------
// MathUtil - static helpers for angles, distance, sorting, string splitting
// ---------------------------------------------------------------------------
public final class MathUtil {

    private static short[] sinTable;          // first quadrant sine (0..90 deg, *1024)
    private static short[] cosTable;          // first quadrant cosine
    private static int[] atanThresholds;      // helper table for atan2 approximation
    /**
     * Has 13 slots, filled by unpackStrings during cinitclone.
     */
    private static String[] stringTable;

    static {
        // Class initialisation registers with Static and then builds the lookup tables, so every
        // helper below can index them from its first use.
        Static.regClass(34);
        cinitclone();
    }

    // Precomputes sine/cosine tables and atan thresholds.
    public static void cinitclone() {
        String decoded;
        String[][] stringGroups;
        String[] firstGroup;
        String[] secondGroup;

        // Holds the 13 entries that the groups at the end of this method refer to by index.
        MathUtil.stringTable = new String[13];
        decoded = "";

        unpackStrings(decoded, 0x15A9, MathUtil.stringTable, 0);

        decoded.toCharArray()[11] ^= 0xE90;

        int mixed = 0x2F4515DE;

        // The 91 entries cover 0 to 90 degrees; entry 0 is never assigned and keeps its default of
        // 0.
        short[] table = new short[91];
        table[1] = 18;
        table[2] = 36;
        table[3] = 54;
        table[4] = 71;
        table[5] = 89;
        table[6] = 107;
        table[7] = 125;
        table[8] = 143;
        table[9] = 160;
        table[10] = 178;
        table[11] = 195;
        table[12] = 213;
        table[13] = 230;
        table[14] = 248;
        table[15] = 265;
        table[16] = 282;
        table[17] = 299;
        table[18] = 316;
        table[19] = 333;
        table[20] = 350;
        table[21] = 367;
        table[22] = 384;
        table[23] = 400;
        table[24] = 416;
        table[25] = 433;
        table[26] = 449;
        table[27] = 465;
        table[28] = 481;
        table[29] = 496;
        table[30] = 512;
        table[31] = 527;
        table[32] = 543;
        table[33] = 558;
        table[34] = 573;
        table[35] = 587;
        table[36] = 602;
        table[37] = 616;
        table[38] = 630;
        table[39] = 644;
        table[40] = 658;
        table[41] = 672;
        table[42] = 685;
        table[43] = 698;
        table[44] = 711;
        table[45] = 724;
        table[46] = 737;
        table[47] = 749;
        table[48] = 761;
        table[49] = 773;
        table[50] = 784;
        table[51] = 796;
        table[52] = 807;
        table[53] = 818;
        table[54] = 828;
        table[55] = 839;
        table[56] = 849;
        table[57] = 859;
        table[58] = 868;
        table[59] = 878;
        table[60] = 887;
        table[61] = 896;
        table[62] = 904;
        table[63] = 912;
        table[64] = 920;
        table[65] = 928;
        table[66] = 935;
        table[67] = 943;
        table[68] = 949;
        table[69] = 956;
        table[70] = 962;
        table[71] = 968;
        table[72] = 974;
        table[73] = 979;
        table[74] = 984;
        table[75] = 989;
        table[76] = 994;
        table[77] = 998;
        table[78] = 1002;
        table[79] = 1005;
        table[80] = 1008;
        table[81] = 1011;
        table[82] = 1014;
        table[83] = 1016;
        table[84] = 1018;
        table[85] = 1020;
        table[86] = 1022;
        table[87] = 1023;
        table[88] = 1023;
        table[89] = 1024;
        table[90] = 1024;
        MathUtil.sinTable = table;

        MathUtil.cosTable = new short[91];
        MathUtil.atanThresholds = new int[91];

        // cosTable mirrors sinTable around 45 degrees, and atanThresholds[k] is sine over cosine
        // scaled by 1024, rising with k; at 90 the cosine entry is sinTable[0] = 0, so that entry
        // is set to Integer.MAX_VALUE and the division is not run.
        for (int k = 0; k <= 90; k++) {
            MathUtil.cosTable[k] = MathUtil.sinTable[90 - k];
            if (MathUtil.cosTable[k] == 0) {
                MathUtil.atanThresholds[k] = Integer.MAX_VALUE;
            } else {
                MathUtil.atanThresholds[k] = (MathUtil.sinTable[k] << 10) / MathUtil.cosTable[k];
            }
        }

        // Two groups of seven are copied from stringTable; entry 10 fills two slots, so the second
        // group spans entries 7 to 12.
        stringGroups = new String[2][];
        firstGroup = new String[7];
        firstGroup[0] = MathUtil.stringTable[0];
        firstGroup[1] = MathUtil.stringTable[1];
        firstGroup[2] = MathUtil.stringTable[2];
        firstGroup[3] = MathUtil.stringTable[3];
        firstGroup[4] = MathUtil.stringTable[4];
        firstGroup[5] = MathUtil.stringTable[5];
        firstGroup[6] = MathUtil.stringTable[6];
        stringGroups[0] = firstGroup;
        secondGroup = new String[7];
        secondGroup[0] = MathUtil.stringTable[7];
        secondGroup[1] = MathUtil.stringTable[8];
        secondGroup[2] = MathUtil.stringTable[9];
        secondGroup[3] = MathUtil.stringTable[10];
        secondGroup[4] = MathUtil.stringTable[10];
        secondGroup[5] = MathUtil.stringTable[11];
        secondGroup[6] = MathUtil.stringTable[12];
        stringGroups[1] = secondGroup;
    }

    // Looks up cosine by degree, wrapping into the four-quadrant lookup table.
    public static final int cos(int degrees) {
        // Expects degrees from 0 to 360, as normalizeAngle yields; other values index outside the
        // table. The second quadrant mirrors around 180 and negates, the third shifts by 180 and
        // negates, and the fourth mirrors around 360. Example: cos(120) = -cosTable[60] =
        // -sinTable[30] = -512; cos(90) falls in the second branch as -cosTable[90], which is 0.
        return (degrees >= 0 && degrees < 90) ? MathUtil.cosTable[degrees]
                : ((degrees >= 90
                        && degrees < 180))
                                ? -MathUtil.cosTable[180 - degrees]
                                : (degrees >= 180
                                        && degrees < 270)
                                                ? -MathUtil.cosTable[degrees - 180]
                                                : MathUtil.cosTable[360 - degrees];
    }

    public static int absValue(int v) {
        // Integer.MIN_VALUE has no positive counterpart, so it comes back unchanged.
        return v > 0 ? v : -v;
    }

    // Normalises an angle to the [0, 360) degree range.
    public static final int normalizeAngle(int angle) {
        // Adds or subtracts 360 at most once, so only inputs from -360 to 719 end up in range; 370
        // gives 10 and -10 gives 350.
        if (angle >= 360) {
            angle -= 360;
        }
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }

    // Looks up sine by degree, wrapping into the four-quadrant lookup table.
    public static final int sin(int angle) {
        // Uses the same quadrant folding as cos with the signs moved: positive in the first two
        // quadrants and negative in the last two. Example: sin(210) = -sinTable[30] = -512, while
        // sin(90) = sinTable[90] = 1024, the table's full scale.
        return angle >= 0
                && angle < 90 ? MathUtil.sinTable[angle]
                        : ((angle >= 90
                                && angle < 180))
                                        ? MathUtil.sinTable[180 - angle]
                                        : (((angle >= 180
                                                && angle < 270)))
                                                        ? -MathUtil.sinTable[angle - 180]
                                                        : -MathUtil.sinTable[360 - angle];
    }

    // Angle in degrees [0, 360) of the vector (x, y), looked up in the tangent table.
    public static final int atan2Degrees(int x, int y) {
        int angle;
        int i;
        if (x != 0) {
            // The slope is scaled by 1024 to match atanThresholds and taken without sign, so the
            // search finds the first-quadrant angle and the sign checks below place it in its
            // quadrant.
            int ratio = Math.abs((y << 10) / x);
            int k = 0;
            int found;
            while (true) {
                if (k > 90) {
                    found = 0;
                    break;
                }
                // Picks the smallest k whose tangent entry reaches the slope; entry 90 is
                // Integer.MAX_VALUE, so the search stops there at the latest. Example: x = 2, y =
                // 2 gives ratio 1024, and entry 45 is (724 << 10) / 724 = 1024, so k = 45.
                if (MathUtil.atanThresholds[k] >= ratio) {
                    found = k;
                    break;
                }
                k++;
            }
            angle = found;
            // With x < 0 and y >= 0 the vector is in the second quadrant, so x = -2, y = 2 gives
            // 180 - 45 = 135.
            if (y >= 0 && x < 0) {
                angle = 180 - angle;
            }
            // With both negative the vector is in the third quadrant, and 45 becomes 225.
            if (y < 0 && x < 0) {
                angle += 180;
            }
            // Only x > 0 with y < 0 falls through, to the fourth quadrant, where 45 becomes 315.
            if (y >= 0 || x < 0) {
                return angle;
            }
            i = 360 - angle;
        } else {
            // A vertical vector skips the division; x = 0 together with y = 0 also gives 270.
            i = y > 0 ? 90 : 270;
        }
        angle = i;
        return angle;
    }

    // Euclidean distance, integer square root by Newton iteration.
    public static int distance(int x1, int y1, int x2, int y2) {
        // Squared length of the difference; a zero sum, or one that wrapped negative on int
        // overflow, returns 0.
        int dist1 = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        if (dist1 <= 0) {
            return 0;
        }
        // Newton's iteration for the square root starts from half the square and stops once two
        // estimates differ by at most 1. Example: (0,0) to (3,4) gives 25, then the estimates 13,
        // 7, 5 and 5, so the method returns 5.
        int estimate = (dist1 + 1) / 2;
        int previous;
        do {
            previous = estimate;
            estimate = (estimate + dist1 / estimate) / 2;
        } while (Math.abs(previous - estimate) > 1);
        return estimate;
    }

    // Tests whether two sprites are close to each other on both axes.
    public static boolean isNear(Sprite2 a, Sprite2 b) {
        // Both axes are compared against half the screen width plus 100, so the vertical test also
        // uses the width; the bound is strict.
        if (Math.abs(a.idX - b.idX) < Screen.width / 2 + 100
                && Math.abs(a.idY
                        - b.idY) < Screen.width / 2 + 100) {
            return true;
        }
        return false;

    }

    public static void sortNodes(Vector vector) {
        // Sorts in place in ascending getSortKey order; an empty Vector passes an upper index of
        // -1 and returns at once.
        MathUtil.quickSort(vector, 0, vector.size() - 1);
    }

    // Recursive quick sort helper.
    private static void quickSort(Vector vector, int i, int i1) {
        // Ranges of zero or one element are already sorted.
        if (i1 - i <= 0) {
            return;
        }
        try {
            // The last element's key is the pivot; any exception while sorting this range stops it
            // and leaves the rest of its order as it is.
            int k = MathUtil.partition(vector, i, i1, ((Sprite2) vector.elementAt(i1)).getSortKey());
            MathUtil.quickSort(vector, i, k - 1);
            MathUtil.quickSort(vector, k + 1, i1);
            return;
        } catch (Exception e) {
            return;
        }
    }

    // Partition step for quick sort.
    private static int partition(Vector vector, int lo, int hi, int splitIndex) {
        // i starts one below lo and k at hi, so the first scans look at lo and hi - 1, and the
        // pivot at hi stays untouched until the end.
        int i = lo - 1;
        int k = hi;
        try {
            while (true) {
                i++;

                // Skips elements whose keys are already smaller than the pivot key.
                if (((Sprite2) vector.elementAt(i)).getSortKey() < splitIndex) {
                    continue;
                }
                // Walks k down to an element whose key is at most the pivot key, never below index
                // 0.
                while (k > 0) {
                    k--;
                    if (((Sprite2) vector.elementAt(k)).getSortKey() <= splitIndex) {
                        break;
                    }
                }
                // Once the scans meet, every element before i has a key below the pivot key.
                if (i >= k) {
                    break;
                }
                MathUtil.swapNodes(vector, i, k);
            }
            // Moves the pivot from hi to i, its final place, and i is returned; if an exception
            // ends the scan, the current i is returned without this swap.
            MathUtil.swapNodes(vector, i, hi);
        } catch (Exception e) {

        }
        return i;
    }

    // Swaps two elements in a Vector of sprites when their sort keys differ.
    private static void swapNodes(Vector vector, int lo, int hi) {
        Object temp;
        int i = lo;
        int j = hi;
        temp = vector.elementAt(j);
        // Elements with equal keys are left where they are, which makes no difference to the key
        // order.
        if (((Sprite2) vector.elementAt(hi)).getSortKey() != ((Sprite2) vector.elementAt(lo))
                .getSortKey()) {
            vector.setElementAt(vector.elementAt(i), j);
            vector.setElementAt(temp, i);
        }
    }

    // Delegates to GameAssets with the coordinates grouped by axis.
    public static int pointAngle(int x1, int y1, int x2, int y2) {
        return GameAssets.manhattanDistance(x1, x2, y1, y2);
    }

    // Direction code (0-3) from one sprite toward another along the dominant axis.
    public static short directionOf(Sprite2 from, Sprite2 to) {
        try {
            // Ties between the two gaps go to the horizontal branch.
            if (absValue(from.idX - to.idX) >= absValue(from.idY - to.idY)) {
                // Returns 2 when the target lies at a smaller x and 3 otherwise, including equal
                // x, so two sprites at the same spot give 3.
                if (to.idX < from.idX) {
                    return (short) 2;
                }
                return (short) 3;
            }
            // In the vertical case the result is 0 when the target has a larger y and 1 otherwise.
            if (to.idY > from.idY) {
                return (short) 0;
            }
        } catch (Exception localException) {
            // An exception, such as one from a null sprite, yields 0.
            return (short) 0;
        }

        return (short) 1;
    }

    // Splits a string on a separator, returning a String[].
    public static String[] split(String src, String sep) {
        String[] line;
        Vector parts = new Vector();
        String rest = src;

        // Each pass keeps the text before the next separator, then drops that text together with
        // the separator.
        for (int pos = rest.indexOf(sep); pos >= 0; pos = (rest = rest.substring(pos + sep.length())).indexOf(sep)) {
            parts.addElement(rest.substring(0, pos));
        }
        // The remainder is always added, so the result has at least one entry: "a,,b" split on ","
        // gives "a", "", "b", and a trailing separator gives a final empty string.
        parts.addElement(rest);
        line = new String[parts.size()];
        if (parts.size() > 0) {
            for (int i = 0; i < parts.size(); i++) {
                line[i] = (String) parts.elementAt(i);
            }
            return line;
        }
        return line;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int codeForIndex(int i) {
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

    // Decrypts the packed characters, then reads length-prefixed strings into the table.
    private static void unpackStrings(String in, int key,
            String[] strings, int stringOffset) {
        // Works on a fresh character array, so the input String itself is not changed.
        char[] chars = in.toCharArray();

        for (int j = 0; j < chars.length; j++) {
            int mask;
            // The mask cycles by position with period seven, and each character is XORed with that
            // mask combined with key.
            switch (j % 7) {
                case 0:
                    mask = 0xE9D8;
                    break;
                case 1:
                    mask = 0x26DD;
                    break;
                case 2:
                    mask = 0xDD1F;
                    break;
                case 3:
                    mask = 0xA474;
                    break;
                case 4:
                    mask = 0xC8B7;
                    break;
                case 5:
                    mask = 0x542F;
                    break;
                default:
                    mask = 0x6280;
                    break;

            }
            chars[j] ^= key ^ mask;
        }

        int pos = 0;
        int stringArrayOffset = stringOffset;
        while (pos < chars.length) {
            // Each record is one character holding the length, followed by that many characters;
            // records fill strings from stringOffset upward and are interned so equal text shares
            // one instance, and a length running past the end throws.
            char chunkLen = chars[pos];
            pos++;
            strings[stringArrayOffset] = new String(chars, pos, chunkLen).intern();
            pos += chunkLen;
            stringArrayOffset++;
        }

    }

    // ----------------------------------------------------------------
    public static void clears() {
    }
}
