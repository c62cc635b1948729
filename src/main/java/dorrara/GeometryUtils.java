/*
 * Provides whole-degree fixed-point trigonometry, integer distance and angle math, entity
 * proximity and direction tests, an in-place sort of entity vectors by sort key, and string
 * splitting. The static initializer calls cinitclone when the class loads. cinitclone builds
 * sinTable for 0..90 degrees scaled by 1024 and derives cosTable and tanTable from it. sin and cos
 * fold any angle onto these quarter-turn tables by quadrant, and angleOf inverts tanTable.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class GeometryUtils
{

    public static void clears()
    {
    }

    /**
     * Expects 0..360. Each quadrant mirrors onto the 0..90 table with a sign, e.g. sin(200)
     * returns -sinTable[20] = -350, and 360 maps to sinTable[0]; other values index outside the
     * table.
     */
    public static final int sin(int i)
    {
        if(i >= 0 && i < 90)
            return sinTable[i];
        if(i >= 90 && i < 180)
            return sinTable[180 - i];
        if(i >= 180 && i < 270)
            return -sinTable[i - 180];
        else
            return -sinTable[360 - i];
    }

    /**
     * Folds like sin but with cosine signs, e.g. cos(120) returns -cosTable[60] = -sinTable[30] =
     * -512.
     */
    public static final int cos(int i)
    {
        if(i >= 0 && i < 90)
            return cosTable[i];
        if(i >= 90 && i < 180)
            return -cosTable[180 - i];
        if(i >= 180 && i < 270)
            return -cosTable[i - 180];
        else
            return cosTable[360 - i];
    }

    /**
     * Returns the direction of vector (i, j) in degrees 0..359. The first tanTable entry reaching
     * |j*1024/i| gives an angle in 0..90, rounded up, and the signs then pick the quadrant. For
     * i=-100, j=100 the ratio 1024 matches tanTable[45], and j>=0 with i<0 gives 135. The scan
     * always stops because tanTable[90] is Integer.MAX_VALUE.
     */
    public static final int angleOf(int i, int j)
    {
        int k = 0;
        // A zero i would divide by zero, so this case is decided directly: positive j gives 90,
        // and anything else, including (0, 0), gives 270.
        if(i != 0)
        {
            int l;
            // tanTable holds tangents scaled by 1024
            int i1 = l = Math.abs((j << 10) / i);
            for(int j1 = 0; j1 <= 90; j1++)
                if(tanTable[j1] >= i1)
                {
                    k = j1;
                    break;
                }

            if(j >= 0 && i < 0)
                k = 180 - k;
            if(j < 0 && i < 0)
                k += 180;
            if(j < 0 && i >= 0)
                k = 360 - k;
        } else
        if(j > 0)
            k = 90;
        else
            k = 270;
        return k;
    }

    /**
     * Corrects only one turn of overshoot: 370 gives 10 and -10 gives 350, but 730 gives 370.
     */
    public static final int wrapAngle(int i)
    {
        if(i >= 360)
            i -= 360;
        if(i < 0)
            i += 360;
        return i;
    }

    /**
     * Returns the rounded-down Euclidean distance between (i, j) and (k, l), or 0 when the points
     * coincide.
     */
    public static int lengthOf(int i, int j, int k, int l)
    {
        int i1;
        if((i1 = (i - k) * (i - k) + (j - l) * (j - l)) <= 0)
            return 0;
        // integer square root by Newton's method
        int j1 = (i1 + 1) / 2;
        int k1;
        // Iterates until a guess repeats or two guesses differ by at most 1; for (0,0) to (3,4),
        // n=25 gives guesses 13, 7, 5, 5 and returns 5.
        do
        {
            k1 = j1;
            if((j1 = (j1 + i1 / j1) / 2) == k1)
                return j1;
        } while(Math.abs(k1 - j1) > 1);
        return j1;
    }

    /**
     * This is a box test, not a circle: both axis gaps must be strictly below 100 plus half of
     * Game.viewSize, so a viewSize of 240 allows gaps up to 219.
     */
    public static boolean isClose(Entity entity, Entity entity1)
    {
        if(Math.abs(entity.idX - entity1.idX) < 100 + Game.viewSize / 2 && Math.abs(entity.idY - entity1.idY) < 100 + Game.viewSize / 2)
            return true;
        else
            return false;
    }

    /**
     * Sorts in place into ascending getSortKey order, using the last element of each range as the
     * pivot.
     */
    public static void sortByKey(Vector vector)
    {
        quickSort(vector, 0, vector.size() - 1);
    }

    /**
     * Exceptions are caught and end sorting of that range, leaving it as ordered so far.
     */
    private static void quickSort(Vector vector, int i, int j)
    {
        if(j - i <= 0)
        {
            return;
        } else
        {
            try
            {
                Entity entity = (Entity)vector.elementAt(j);
                int k = partition(vector, i, j, entity.getSortKey());
                quickSort(vector, i, k - 1);
                quickSort(vector, k + 1, j);
                return;
            }catch(Exception e)
            {
                return;
            }
        }
    }

    /**
     * Moves keys below pivot key k to the left and keys above it to the right, then swaps the
     * pivot at j into index l and returns l. For keys [3, 1, 2], 3 and 1 swap to [1, 3, 2], then
     * the pivot swaps with 3, giving [1, 2, 3] and returning 1.
     */
    private static int partition(Vector vector, int i, int j, int k)
    {
        int l = i - 1;
        int i1 = j;
        try
        {
            do
            {
                do
                    l++;
                while(((Entity)vector.elementAt(l)).getSortKey() < k);
                do
                {
                    if(i1 <= 0)
                        break;
                    i1--;
                } while(((Entity)vector.elementAt(i1)).getSortKey() > k);
                if(l >= i1)
                    break;
                swapElements(vector, l, i1);
            } while(true);
            swapElements(vector, l, j);
        }catch(Exception e)
        {
            return l;
        }
        return l;
    }

    /**
     * Elements with equal sort keys are left where they are.
     */
    private static void swapElements(Vector vector, int i, int j)
    {
        Object obj = vector.elementAt(j);
        if(((Entity)vector.elementAt(j)).getSortKey() != ((Entity)vector.elementAt(i)).getSortKey())
        {
            vector.setElementAt(vector.elementAt(i), j);
            vector.setElementAt(obj, i);
        }
    }

    public static int abs(int i)
    {
        if(i > 0)
            return i;
        else
            return -i;
    }

    /**
     * Compares the two axis gaps. When the x gap is at least as large, it returns 2 if entity1 has
     * the smaller idX and 3 otherwise. When the y gap is larger, it returns 0 if entity1 has the
     * larger idY and 1 otherwise. An exception gives 0.
     */
    public static short directionOf(Entity entity, Entity entity1)
    {
        try
        {
            if(abs(entity.idX - entity1.idX) >= abs(entity.idY - entity1.idY))
            {
                if(entity1.idX < entity.idX)
                    return 2;
                else
                    return 3;
            }
            if(entity1.idY > entity.idY)
                return 0;
        }catch(Exception e)
        {
            return 0;
        }
        return 1;
    }

    /**
     * Keeps empty pieces, so split("a,,b,", ",") gives "a", "", "b", "", and input without s1
     * gives a one-element array.
     */
    public static String[] split(String s, String s1)
    {
        Vector vector = new Vector();
        for(int i = s.indexOf(s1); i >= 0; i = s.indexOf(s1))
        {
            vector.addElement(s.substring(0, i));
            s = s.substring(i + s1.length());
        }

        vector.addElement(s);
        String as[] = new String[vector.size()];
        if(vector.size() > 0)
        {
            for(int j = 0; j < vector.size(); j++)
                as[j] = (String)vector.elementAt(j);
        }
        return as;
    }

    /**
     * Passes both x values first and then both y values, unlike this method's own parameter order.
     */
    public static int distanceTo(int x1, int y1, int x2, int y2)
    {
        return GameResources.manhattanDistance(x1, x2, y1, y2);
    }

    private static int selectIndex(int i)
    {
        switch(i)
        {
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
        }
        return 0;
    }

    /**
     * Each char is XORed with key and with one of seven masks chosen by its position modulo 7. The
     * result is then read as entries, each interned into result from offset onward, so result
     * needs room for every entry.
     */
    private static void unscrambleStrings(String scrambled, int key, String[] result, int offset)
    {
        char chars[] = scrambled.toCharArray();
        for(int idx = 0; idx < chars.length; idx++)
        {
            int mask;
            switch(idx % 7)
            {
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
            chars[idx] ^= key ^ mask;
        }

        // each entry is a length char followed by that many chars
        int pos = 0;
        int idx = offset;
        while(pos < chars.length)
        {
            int len = chars[pos++];
            result[idx] = (new String(chars, pos, len)).intern();
            pos += len;
            idx++;
        }

    }

    /**
     * Holds sine for 0..90 degrees scaled by 1024, in 91 entries.
     */
    private static short sinTable[];
    private static short cosTable[];
    /**
     * Holds sin*1024/cos for each degree, with Integer.MAX_VALUE at 90 where cosine is zero.
     */
    private static int tanTable[];
    private static String STRING_LITERALS[];

    static
    {
        Static.regClass(34);
        cinitclone();
    }

    public static void cinitclone()
    {
        String as[][] = new String[2][];
        String s = "";
        STRING_LITERALS = new String[13];
        unscrambleStrings(s, 5545, STRING_LITERALS, 0);
        "".toCharArray()[11] ^= 0xe90;
        as[0] = (new String[] {
            STRING_LITERALS[0], STRING_LITERALS[1], STRING_LITERALS[2], STRING_LITERALS[3], STRING_LITERALS[4], STRING_LITERALS[5], STRING_LITERALS[6]
        });
        as[1] = (new String[] {
            STRING_LITERALS[7], STRING_LITERALS[8], STRING_LITERALS[9], STRING_LITERALS[10], STRING_LITERALS[10], STRING_LITERALS[11], STRING_LITERALS[12]
        });
        sinTable = (new short[] {
            0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 
            178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 
            350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 
            512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 
            658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 
            784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 
            887, 896, 904, 912, 920, 928, 935, 943, 949, 
            956, 962, 968, 974, 979, 984, 989, 994, 998, 
            1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 
            1023, 1024, 1024
        });
        cosTable = new short[91];
        tanTable = new int[91];
        // Because cosTable[i] mirrors sinTable[90-i], tanTable[45] = 724*1024/724 = 1024 and
        // tanTable[30] = 512*1024/887 = 591.
        for(int i = 0; i <= 90; i++)
        {
            cosTable[i] = sinTable[90 - i];
            if(cosTable[i] == 0)
            {
                tanTable[i] = 0x7fffffff;
                continue;
            }
            tanTable[i] = (sinTable[i] << 10) / cosTable[i];
        }

    }
}
