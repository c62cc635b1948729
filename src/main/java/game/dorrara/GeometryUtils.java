/*
 * Provides whole-degree integer trigonometry, distance and proximity tests, an in-place sort of
 * sprite vectors and string splitting. Class loading runs initTables, which fills the shared sine,
 * cosine and tangent tables (all scaled by 1024) that sin, cos and atan2Degrees then only read.
 * sortPath drives quickSort, which uses partition and swap to order Sprite2 entries by sortKey;
 * the other helpers stand alone.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class GeometryUtils {
	/**
	 * Sine of 0..90 degrees times 1024; sin and cos fold every other quadrant onto these 91
	 * entries.
	 */
	private static short[] sinTable;
	/**
	 * Sine over cosine, also times 1024: 45 degrees gives 724*1024/724 = 1024, and 90 degrees
	 * holds Integer.MAX_VALUE because its cosine is 0.
	 */
	private static int[] tanTable;
	/**
	 * cosTable[a] equals sinTable[90 - a], so cosTable[60] = sinTable[30] = 512.
	 */
	private static short[] cosTable;
	private static String[] strings;
	
	static {
		Static.regClass(34);
        GeometryUtils.initTables();

	}  
	
	/**
	 * Works in two passes: each char is XORed with key and with one of seven constants picked by
	 * its position mod 7, and only then is the array read as records whose first char gives the
	 * length of the string that follows. Each record is interned into dest from offset onward, so
	 * dest needs room for all of them.
	 */
	private static void decodeStrings(String data, int key, String[] dest, int offset) {
        int length = 0;
        int j = 0;
        char[] chars = data.toCharArray();
        while (j < chars.length) {
            char c = chars[j];
            switch (j % 7) {
                case 0: {
                    c = (char)(c ^ key ^ 59864);
                    break;
                }
                case 1: {
                    c = (char)(c ^ key ^ 9949);
                    break;
                }
                case 2: {
                    c = (char)(c ^ key ^ 56607);
                    break;
                }
                case 3: {
                    c = (char)(c ^ key ^ 42100);
                    break;
                }
                case 4: {
                    c = (char)(c ^ key ^ 51383);
                    break;
                }
                case 5: {
                    c = (char)(c ^ key ^ 21551);
                    break;
                }
                default: {
                    c = (char)(c ^ key ^ 25216);
                }
            }
            chars[j] = c;
            ++j;
        }
        j = 0;
        int k = offset;
        while (j < chars.length) {
            length = chars[j++];
            dest[k++] = new String(chars, j, (int)length).intern();
            j += length;
        }
    }
	  
	/**
	 * Builds the fixed-point (scaled by 1024) sine table for 0..90 degrees
	 * and derives the cosine and tangent tables from it.
	 */
	public static void initTables() {
        GeometryUtils.strings = new String[13];
        GeometryUtils.decodeStrings("", 5545, GeometryUtils.strings, 0);
        char[] charArray = "".toCharArray();
        charArray[11] ^= 0xE90;
        final int mask = 0x2F4515DE;
        // Index 0 is never set and keeps Java's default 0, the sine of 0 degrees.
        final short[] sinTable = new short[91];
        sinTable[1] = 18;
        sinTable[2] = 36;
        sinTable[3] = 54;
        sinTable[4] = 71;
        sinTable[5] = 89;
        sinTable[6] = 107;
        sinTable[7] = 125;
        sinTable[8] = 143;
        sinTable[9] = 160;
        sinTable[10] = 178;
        sinTable[11] = 195;
        sinTable[12] = 213;
        sinTable[13] = 230;
        sinTable[14] = 248;
        sinTable[15] = 265;
        sinTable[16] = 282;
        sinTable[17] = 299;
        sinTable[18] = 316;
        sinTable[19] = 333;
        sinTable[20] = 350;
        sinTable[21] = 367;
        sinTable[22] = 384;
        sinTable[23] = 400;
        sinTable[24] = 416;
        sinTable[25] = 433;
        sinTable[26] = 449;
        sinTable[27] = 465;
        sinTable[28] = 481;
        sinTable[29] = 496;
        sinTable[30] = 512;
        sinTable[31] = 527;
        sinTable[32] = 543;
        sinTable[33] = 558;
        sinTable[34] = 573;
        sinTable[35] = 587;
        sinTable[36] = 602;
        sinTable[37] = 616;
        sinTable[38] = 630;
        sinTable[39] = 644;
        sinTable[40] = 658;
        sinTable[41] = 672;
        sinTable[42] = 685;
        sinTable[43] = 698;
        sinTable[44] = 711;
        sinTable[45] = 724;
        sinTable[46] = 737;
        sinTable[47] = 749;
        sinTable[48] = 761;
        sinTable[49] = 773;
        sinTable[50] = 784;
        sinTable[51] = 796;
        sinTable[52] = 807;
        sinTable[53] = 818;
        sinTable[54] = 828;
        sinTable[55] = 839;
        sinTable[56] = 849;
        sinTable[57] = 859;
        sinTable[58] = 868;
        sinTable[59] = 878;
        sinTable[60] = 887;
        sinTable[61] = 896;
        sinTable[62] = 904;
        sinTable[63] = 912;
        sinTable[64] = 920;
        sinTable[65] = 928;
        sinTable[66] = 935;
        sinTable[67] = 943;
        sinTable[68] = 949;
        sinTable[69] = 956;
        sinTable[70] = 962;
        sinTable[71] = 968;
        sinTable[72] = 974;
        sinTable[73] = 979;
        sinTable[74] = 984;
        sinTable[75] = 989;
        sinTable[76] = 994;
        sinTable[77] = 998;
        sinTable[78] = 1002;
        sinTable[79] = 1005;
        sinTable[80] = 1008;
        sinTable[81] = 1011;
        sinTable[82] = 1014;
        sinTable[83] = 1016;
        sinTable[84] = 1018;
        sinTable[85] = 1020;
        sinTable[86] = 1022;
        sinTable[87] = 1023;
        sinTable[88] = 1023;
        sinTable[89] = 1024;
        sinTable[90] = 1024;
        GeometryUtils.sinTable = sinTable;
        GeometryUtils.cosTable = new short[91];
        GeometryUtils.tanTable = new int[91];
        for (int angle = 0; angle <= 90; ++angle) {
            GeometryUtils.cosTable[angle] = GeometryUtils.sinTable[90 - angle];
            // Only angle 90 has a zero cosine; MAX_VALUE there also means the linear search in
            // atan2Degrees always stops by index 90.
            if (GeometryUtils.cosTable[angle] == 0) {
                GeometryUtils.tanTable[angle] = Integer.MAX_VALUE;
            }
            else {
                // Shifting before dividing keeps the 1024 scale: at 89 degrees (1024 << 10) / 18 =
                // 58254.
                GeometryUtils.tanTable[angle] = (GeometryUtils.sinTable[angle] << 10) / GeometryUtils.cosTable[angle];
            }
        }
        final String[][] array = new String[2][];
        final String[] firstGroup = new String[7];
        firstGroup[0] = GeometryUtils.strings[0];
        firstGroup[1] = GeometryUtils.strings[1];
        firstGroup[2] = GeometryUtils.strings[2];
        firstGroup[3] = GeometryUtils.strings[3];
        firstGroup[4] = GeometryUtils.strings[4];
        firstGroup[5] = GeometryUtils.strings[5];
        firstGroup[6] = GeometryUtils.strings[6];
        array[0] = firstGroup;
        final String[] secondGroup = new String[7];
        secondGroup[0] = GeometryUtils.strings[7];
        secondGroup[1] = GeometryUtils.strings[8];
        secondGroup[2] = GeometryUtils.strings[9];
        secondGroup[3] = GeometryUtils.strings[10];
        secondGroup[4] = GeometryUtils.strings[10];
        secondGroup[5] = GeometryUtils.strings[11];
        secondGroup[6] = GeometryUtils.strings[12];
        array[1] = secondGroup;
    }
	/**
	 * Expects 0..360 and folds each quadrant into the table: 120 reads sinTable[60] = 887, 300
	 * reads -sinTable[60]. Other angles index outside the 91 entries and throw.
	 */
	public static final int sin(int angle) {
        if (angle >= 0 && angle < 90) {
            return GeometryUtils.sinTable[angle];
        }
        if (angle >= 90 && angle < 180) {
            return GeometryUtils.sinTable[180 - angle];
        }
        if (angle >= 180 && angle < 270) {
            return -GeometryUtils.sinTable[angle - 180];
        }
        return -GeometryUtils.sinTable[360 - angle];
    }
	
	/**
	 * Folds like sin but with cosine signs: 120 returns -cosTable[60] = -512, 300 returns +512.
	 * Negative angles and those above 360 throw at the final lookup.
	 */
	public static final int cos(int angle) {
        if (angle < 0 || angle >= 90) {
            if (angle >= 90 && angle < 180) {
                return -GeometryUtils.cosTable[180 - angle];
            }
            if (angle >= 180 && angle < 270) {
                return -GeometryUtils.cosTable[angle - 180];
            }
        }
        else {
        	return GeometryUtils.cosTable[angle];
        }
        return GeometryUtils.cosTable[360 - angle];
    }
	
	/**
	 * Returns the direction of (x, y) in 0..360 degrees. The ratio |y/x| times 1024 is matched by
	 * linear search to the first table angle whose tangent reaches it, so fractions round up to a
	 * whole degree; x = y = 100 gives 1024 and angle 45.
	 */
	public static final int atan2Degrees(int x, int y) {
        int result = 0;
        if (x != 0) {
            final int abs = Math.abs((y << 10) / x);
            int found = 0;
            int index = 0;
            while (true) {
                if (index > 90) {
                    found = 0;
                    break;
                }
                if (GeometryUtils.tanTable[index] >= abs) {
                    found = index;
                    break;
                }
                ++index;
            }
            result = found;
            // Maps the first-quadrant angle r by the signs: x < 0 with y >= 0 gives 180 - r (x =
            // -100, y = 100 gives 135), both negative give 180 + r, and x > 0 with y < 0 gives 360
            // - r.
            if (y >= 0 && x < 0) {
                result = 180 - result;
            }
            if (y < 0 && x < 0) {
                result += 180;
            }
            if (y >= 0 || x < 0) return result;
            result = 360 - result;
        }
        else {
            // No tangent exists when x is 0; x = y = 0 also yields 270.
            result = y > 0 ? 90 : 270;
        }
        return result;
    }
	
	/**
	 * Moves by at most one turn, so only inputs in -360..719 land in 0..359: 370 becomes 10 and
	 * -30 becomes 330.
	 */
	public static final int normalizeAngle(int angle) {
        if (angle >= 360) {
            angle -= 360;
        }
        if (angle < 0) {
            angle += 360;
        }
        return angle;
    }
    
    /**
     * Returns the Euclidean distance through an integer square root that stops once successive
     * estimates differ by at most one: (0,0) to (3,4) gives estimates 13, 7, 5, 5 and returns 5. A
     * squared sum of 0 or less returns 0.
     */
    public static int distance(int x1, int y1, int x2, int y2) {
        final int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
        if (squared <= 0) {
            return 0;
        }
        // integer square root by Newton's iteration
        int estimate = (squared + 1) / 2;
        int previous;
        do {
            previous = estimate;
            estimate = (estimate + squared / estimate) / 2;
        } while (Math.abs(previous - estimate) > 1);
        return estimate;
    }
    
    /**
     * A square box test, not a circle: both the x gap and the y gap must be under General.viewSize
     * / 2 + 100.
     */
    public static boolean isNear(final Sprite2 first, final Sprite2 second) {
        return Math.abs(first.idX - second.idX) < General.viewSize / 2 + 100 && Math.abs(first.idY - second.idY) < General.viewSize / 2 + 100;
    }
    
    /**
     * Sorts in place by ascending sortKey, so every element must be a Sprite2. Empty and
     * one-element vectors return at once because high - low is not positive.
     */
    public static void sortPath(final Vector vector) {
        quickSort(vector, 0, vector.size() - 1);
    }
    
    /**
     * Pivots on the last element's sortKey and recurses on each side of the index partition
     * returns. An exception, such as from a non-Sprite2 element, silently ends this call.
     */
    private static void quickSort(final Vector vector, final int low, final int high) {
        if (high - low <= 0) {
            return;
        }
        try {
            final int partition = partition(vector, low, high, ((Sprite2)vector.elementAt(high)).sortKey());
            quickSort(vector, low, partition - 1);
            quickSort(vector, partition + 1, high);
        }
        catch (Exception ex) {}
    }
    
    /**
     * Left advances to a key at or above pivot and right retreats, never below index 0, to a key
     * at or below it; the two are swapped until they meet, then the left slot takes the pivot from
     * high and its index is returned.
     */
    private static int partition(final Vector vector, final int low, final int high, final int pivot) {
        int left = low - 1;
        int right = high;
        try {
            while (true) {
                left++;
                if (((Sprite2)vector.elementAt(left)).sortKey() >= pivot) {
                    while (right > 0 && ((Sprite2)vector.elementAt(--right)).sortKey() > pivot) {}
                    if (left >= right) {
                        swap(vector, left, high);
                        return left;
                    }
                    swap(vector, left, right);
                }
            }
        }
        catch (Exception ex) {}
        return left;
    }
    
    /**
     * Exchanges only when the two sortKeys differ; elements with equal keys stay where they are.
     */
    private static void swap(final Vector vector, final int first, final int second) {
        final Object elementAt = vector.elementAt(second);
        if (((Sprite2)vector.elementAt(second)).sortKey() != ((Sprite2)vector.elementAt(first)).sortKey()) {
            vector.setElementAt(vector.elementAt(first), second);
            vector.setElementAt(elementAt, first);
        }
    }
    
    /**
     * Zero and negatives return -value; Integer.MIN_VALUE negates to itself and stays negative.
     */
    public static int abs(final int value) {
        if (value > 0) {
            return value;
        }
        return -value;
    }
    
    /**
     * Returns a code for where to lies relative to from. If the x gap is at least the y gap, ties
     * included, 2 means to has the smaller idX, else 3; otherwise 0 means to has the larger idY,
     * else 1. From (0,0) to (5,3) gives 3, and any exception gives 0.
     */
    public static short direction(final Sprite2 from, final Sprite2 to) {
        try {
            if (abs(from.idX - to.idX) >= abs(from.idY - to.idY)) {
                if (to.idX < from.idX) return (short)2;
                return (short)3;
            }
            if (to.idY > from.idY) return (short)0;
        }
        catch (Exception ex) {
            return (short)0;
        }
        return (short)1;
    }
    
    /**
     * Splits on the literal separator, keeping empty pieces and always adding the remainder, so
     * "a,,b" on "," gives a, an empty string and b, and empty text gives one empty element. The
     * separator must be non-empty, since indexOf finds an empty string at 0 and the loop would not
     * advance.
     */
    public static String[] split(String text, final String separator) {
        final Vector vector = new Vector<String>();
        for (int index = text.indexOf(separator); index >= 0; index = text.indexOf(separator)) {
            vector.addElement(text.substring(0, index));
            text = text.substring(index + separator.length());
        }
        vector.addElement(text);
        final String[] array = new String[vector.size()];
        if (vector.size() > 0) {
            for (int i = 0; i < vector.size(); ++i) {
                array[i] = (String)vector.elementAt(i);
            }
            return array;
        }
        return array;
    }
    
    /**
     * Passes both x values first, then both y values, to Resources.manhattanDistance.
     */
    public static int lookupValue(final int x1, final int y1, final int x2, final int y2) {
        return Resources.manhattanDistance(x1, x2, y1, y2);
    }
    
    public static void clears() {
    }
    
    /**
     * Returns 1 through 5 unchanged and 0 for every other value.
     */
    private static int switchValue(int value) {
        switch (value) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
    
}
