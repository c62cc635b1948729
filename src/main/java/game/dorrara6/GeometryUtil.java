/*
 * Integer trigonometry and geometry helpers for sprites. A static initializer builds lookup tables
 * indexed by whole degrees and scaled by 1024, and sin, cos and angleOf read them, so every angle
 * is a whole degree and every result is 1024 times the real value. Other helpers measure distance
 * between points and test whether two sprites fall in a box sized from the screen. Others pick a
 * four-way direction between sprites, sort a Vector of Sprite2 in place by getSortKey with a
 * quicksort, and split strings. The tables are filled when the class loads, before any trig call
 * can run.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class GeometryUtil {
    static {
			// Static blocks run in source order, so this registration happens before cinitclone
			// builds the tables.
			Static.regClass(34);
    }

    /**
     * Sine of each whole degree 0..90 times 1024: index 30 holds 512 and index 90 holds 1024.
     */
    private static short[] sineTable;
    /**
     * Cosine for 0..90, filled by mirroring sineTable around 45 degrees.
     */
    private static short[] cosineTable;
    /**
     * Holds tangent times 1024 for 0..90, computed as sin << 10 / cos; index 90 holds
     * Integer.MAX_VALUE because its cosine is 0.
     */
    private static int[] reciprocalTable;
    private static String[] strings;

    static
  { cinitclone(); }

  /**
   * Fills the string array and the three trig tables; being public, a second call rebuilds every
   * table from scratch.
   */
  public static void cinitclone()
  {
    strings = new String[13];

    unpackStrings("", 5545, strings, 0);
    "".toCharArray()[11] ^= 0x6c ^ 0xefc;

    // Index 0 is never assigned and keeps its default 0, which gives sin 0 = 0 and makes
    // cosineTable[90] and the tangent at 0 both 0.
    sineTable = new short[91];

    sineTable[1] = 18;
    sineTable[2] = 36;
    sineTable[3] = 54;
    sineTable[4] = 71;
    sineTable[5] = 89;
    sineTable[6] = 107;
    sineTable[7] = 125;
    sineTable[8] = 143;
    sineTable[9] = 160;
    sineTable[10] = 178;
    sineTable[11] = 195;
    sineTable[12] = 213;
    sineTable[13] = 230;
   	sineTable[14] = 248;
    sineTable[15] = 265;
    sineTable[16] = 282;
    sineTable[17] = 299;
    sineTable[18] = 316;
    sineTable[19] = 333;
    sineTable[20] = 350;
    sineTable[21] = 367;
    sineTable[22] = 384;
    sineTable[23] = 400;
    sineTable[24] = 416;
    sineTable[25] = 433;
    sineTable[26] = 449;
    sineTable[27] = 465;
    sineTable[28] = 481;
    sineTable[29] = 496;
    sineTable[30] = 512;
    sineTable[31] = 527;
    sineTable[32] = 543;
    sineTable[33] = 558;
    sineTable[34] = 573;
    sineTable[35] = 587;
    sineTable[36] = 602;
    sineTable[37] = 616;
    sineTable[38] = 630;
    sineTable[39] = 644;
    sineTable[40] = 658;
    sineTable[41] = 672;
    sineTable[42] = 685;
    sineTable[43] = 698;
    sineTable[44] = 711;
    sineTable[45] = 724;
    sineTable[46] = 737;
    sineTable[47] = 749;
    sineTable[48] = 761;
    sineTable[49] = 773;
    sineTable[50] = 784;
    sineTable[51] = 796;
    sineTable[52] = 807;
    sineTable[53] = 818;
    sineTable[54] = 828;
    sineTable[55] = 839;
    sineTable[56] = 849;
    sineTable[57] = 859;
    sineTable[58] = 868;
    sineTable[59] = 878;
    sineTable[60] = 887;
    sineTable[61] = 896;
    sineTable[62] = 904;
    sineTable[63] = 912;
    sineTable[64] = 920;
    sineTable[65] = 928;
    sineTable[66] = 935;
    sineTable[67] = 943;
    sineTable[68] = 949;
    sineTable[69] = 956;
    sineTable[70] = 962;
    sineTable[71] = 968;
    sineTable[72] = 974;
    sineTable[73] = 979;
    sineTable[74] = 984;
    sineTable[75] = 989;
    sineTable[76] = 994;
    sineTable[77] = 998;
    sineTable[78] = 1002;
    sineTable[79] = 1005;
    sineTable[80] = 1008;
    sineTable[81] = 1011;
    sineTable[82] = 1014;
    sineTable[83] = 1016;
    sineTable[84] = 1018;
    sineTable[85] = 1020;
    sineTable[86] = 1022;
    sineTable[87] = 1023;
    sineTable[88] = 1023;
    sineTable[89] = 1024;
    sineTable[90] = 1024;

    cosineTable = new short[91];
    reciprocalTable = new int[91];

    for(int i=0; i<= 90; i++)
    {
      // cos(i) = sin(90 - i), e.g. cosineTable[60] = sineTable[30] = 512.
      cosineTable[i] = sineTable[(90-i)];
      // Only i = 90 has cosine 0; other entries divide normally, e.g. i = 45 gives (724 << 10) /
      // 724 = 1024.
      if(cosineTable[i]==0) reciprocalTable[i] = Integer.MAX_VALUE ;
      else reciprocalTable[i] = (sineTable[i] << 10)/cosineTable[i];
    }
		
		
    String tmp[][] = new String[2][];
    String tmp0[] = new String[7];
    tmp0[0] = strings[0];
    tmp0[1] = strings[1];
    tmp0[2] = strings[2];
    tmp0[3] = strings[3];
    tmp0[4] = strings[4];
    tmp0[5] = strings[5];
    tmp0[6] = strings[6];

    tmp[0] = tmp0;

    String tmp1[] = new String[7];
    tmp1[0] = strings[7];
    tmp1[1] = strings[8];
    tmp1[2] = strings[9];
    tmp1[3] = strings[10];
    tmp1[4] = strings[10];
    tmp1[5] = strings[11];
    tmp1[6] = strings[12];

    tmp[1] = tmp1;
  }


    /**
     * Folds the angle into the first quadrant by symmetry and negates in the lower half. The angle
     * must lie in 0..360, e.g. via normalizeAngle, since other values index outside the 91-entry
     * table. Example: 260 gives -sineTable[80] = -1008.
     */
    public static final int sin(int angle) {
        if (angle >= 0 && angle < 90) {
            return sineTable[angle];
        }
        if (angle >= 90 && angle < 180) {
            return sineTable[180 - angle];
        }

        if (angle >= 180 && angle < 270) {
            return -sineTable[angle - 180];
        }

        return -sineTable[360 - angle];
    }

    /**
     * Same folding as sin with cosine signs: negative from 90 to 269, positive from 270 to 360.
     * Example: 120 gives -cosineTable[60] = -512.
     */
    public static final int cos(int angle) {
        if (angle >= 0 && angle < 90) {
            return cosineTable[angle];
        }
        if (angle >= 90 && angle < 180) {
            return -cosineTable[180 - angle];
        }

        if (angle >= 180 && angle < 270) {
            return -cosineTable[angle - 180];
        }
        return cosineTable[360 - angle];
    }

    /**
     * Returns the direction of the vector (x, y) in whole degrees 0..360. It compares |y/x| times
     * 1024 with the tangent table, then moves that first-quadrant angle into the quadrant given by
     * the signs of x and y.
     */
    public static final int angleOf(int x, int y) {
        int val = 0;

        if (x != 0) {
            // Integer division truncates, so a very shallow vector can give ratio 0: x = 2000, y =
            // -1 yields 0 here and 360 after the quadrant step.
            val = y * 1024 / x;

            int ratio = Math.abs(val);
            val = 0;

            // Takes the first degree whose tangent reaches the ratio, so the angle rounds up.
            // Example: x = y = 10 gives ratio 1024; degree 44 holds 987 and degree 45 holds 1024,
            // so the result is 45. Ratios above every finite entry stop at 90.
            for (int i = 0; i <= 90; i++) {
                if (reciprocalTable[i] >= ratio) {
                    val = i;
                    break;
                }
            }

            // Second quadrant, e.g. (-10, 10) becomes 135.
            if (y >= 0 && x < 0) {
                val = 180 - val;
            }

            // Third quadrant, e.g. (-10, -10) becomes 225.
            if (y < 0 && x < 0) {
                val += 180;
            }

            // Fourth quadrant, e.g. (10, -10) becomes 315.
            if (y < 0 && x >= 0) {
                val = 360 - val;
            }
        } else {
            // On the y axis, y > 0 gives 90, while y <= 0, including the zero vector, gives 270.
            if (y > 0) {
                val = 90;
            } else {
                val = 270;
            }
        }

        return val;
    }

    /**
     * Shifts by a single 360 in either direction, so only inputs from -360 to 719 come out in
     * 0..359; 725 returns 365.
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
     * Integer Euclidean distance, found with Newton's method on the sum of squares, starting from
     * half that sum.
     */
    public static int distance(int pointX1, int pointY1, int pointX2, int pointY2) {
        int sumOfSquares, guess, previousGuess;

        sumOfSquares = ((pointX1 - pointX2) * (pointX1 - pointX2)) + ((pointY1 - pointY2) * (pointY1 - pointY2));

        // Identical points return 0 here. A sum that wrapped negative through int overflow also
        // returns 0, which keeps the division below from ever seeing a zero guess.
        if (sumOfSquares <= 0) {
            return 0;
        }

        guess = (sumOfSquares + 1) / 2;

        // Stops once two guesses differ by at most 1, so the result can be one off the exact floor
        // root. Example: (0,0) to (3,4) gives sum 25 and guesses 13, 7, 5, 5, returning 5.
        do {
            previousGuess = guess;
            guess = ((guess + (sumOfSquares / guess)) / 2);
        } while (Math.abs(previousGuess - guess) > 1);

        return guess;
    }

    /**
     * Tests a square, not a circle: both the x gap and the y gap must be strictly under 100 plus
     * half of Game.screenSize.
     */
    public static boolean isNear(Sprite2 spriteA, Sprite2 spriteB) {

        if ((Math.abs(spriteA.idX - spriteB.idX) < 100 + (Game.screenSize / 2)) && (Math.abs(spriteA.idY - spriteB.idY) < 100 + (Game.screenSize / 2))) {
            return true;
        }
        return false;
    }

    /**
     * Sorts by ascending getSortKey in place, and every element must be a Sprite2. An empty or
     * one-element Vector returns at once.
     */
    public static void sort(Vector sprites) {
        quickSort(sprites, 0, sprites.size() - 1);
    }

    private static void quickSort(Vector sprites, int low, int high) {
        if ((high - low) <= 0) {
            return;
        }
        try {
            // The last element's key is the pivot. partition returns the pivot's final index, and
            // both recursive calls leave that index out.
            int pivot = partition(sprites, low, high, ((Sprite2) sprites.elementAt(high)).getSortKey());
            quickSort(sprites, low, pivot - 1);
            quickSort(sprites, pivot + 1, high);
        } catch (Exception e) {

        }
    }

    /**
     * Hoare-style scan. The left cursor climbs to a key at least the pivot and stops at right at
     * the latest, since the pivot sits there. The right cursor descends to a key at most the
     * pivot.
     */
    private static int partition(Vector sprites, int left, int right, int pivotValue) {
        int leftCursor = left - 1;
        int rightCursor = right;
        try {

            while (true) {
                while (true) {
                    leftCursor++;

                    if (((Sprite2) sprites.elementAt(leftCursor)).getSortKey() >= pivotValue) {
                        break;
                    }
                }

                // The bound is index 0 rather than left, so this cursor may pass left; the
                // crossing test below then ends the pass.
                while (rightCursor > 0) {
                    rightCursor--;
                    if (((Sprite2) sprites.elementAt(rightCursor)).getSortKey() <= pivotValue) {
                        break;
                    }
                }

                // Once the cursors meet or cross, swapping leftCursor with the pivot at right puts
                // smaller keys before the pivot and larger keys after it.
                if (leftCursor >= rightCursor) {
                    swap(sprites, leftCursor, right);
                    return leftCursor;
                }

                swap(sprites, leftCursor, rightCursor);
            }
        } catch (Exception e) {

        }

        return leftCursor;
    }

    /**
     * Exchanges the two elements only when their keys differ; skipping equal keys leaves the key
     * order the same either way.
     */
    private static void swap(Vector sprites, int left, int right) {
        Object index3 = sprites.elementAt(right);
        if (((Sprite2) sprites.elementAt(right)).getSortKey() != ((Sprite2) sprites.elementAt(left)).getSortKey()) {
            sprites.setElementAt(sprites.elementAt(left), right);
            sprites.setElementAt(index3, left);
        }
    }

    /**
     * Matches Math.abs for int, including Integer.MIN_VALUE, whose negation overflows back to
     * itself.
     */
    public static int abs(int tmp) {
        if (tmp > 0) {
            return tmp;
        }
        return -tmp;
    }

    /**
     * Picks a code from s1 toward s2 along the larger axis gap. It returns 2 when s2 has a smaller
     * idX and 3 otherwise; ties go horizontal, so sprites on the same spot give 3. Vertically it
     * returns 0 when s2 has a larger idY, else 1, and any exception, such as from a null sprite,
     * yields 0.
     */
    public static short direction(Sprite2 s1, Sprite2 s2) {
        try {
            if (abs(s1.idX - s2.idX) >= abs(s1.idY - s2.idY)) {
                if (s2.idX < s1.idX) {
                    return 2;
                }
                return 3;
            }

            if (s2.idY > s1.idY) {
                return 0;
            }

        } catch (Exception e) {
            return 0;
        }
        return 1;
    }

    /**
     * Cuts at each separator from the left and keeps empty pieces: a,,b split on a comma gives a,
     * an empty string, and b. A string with no separator gives a one-element array holding it.
     */
    public static String[] split(String original, String separator) {
        Vector nodes = new Vector();
        int index = original.indexOf(separator);

        while (index >= 0) {
            nodes.addElement(original.substring(0, index));
            original = original.substring(index + separator.length());
            index = original.indexOf(separator);
        }
        nodes.addElement(original);
        String[] result = new String[nodes.size()];
        if (nodes.size() > 0) {
            for (int ii = 0; ii < nodes.size(); ii++) {
                result[ii] = (String) nodes.elementAt(ii);
            }
        }
        return result;
    }
    
 	public static void clears(){}
  
/**
 * Forwards to Resources.manhattanDistance, passing both x coordinates before both y coordinates.
 */
public static int approxDistance(int x1, int y1, int x2,
			int y2) {
		return Resources.manhattanDistance( x1, x2, y1, y2);
	}


    /**
     * XORs every char of src with xorVal combined with one of seven masks, picked by position
     * modulo 7. It then splits the unmasked chars into entries and stores each interned string in
     * consecutive dest slots starting at idx.
     */
    private static void unpackStrings(String src, int xorVal, String[] dest, int idx) {
        char[] data = src.toCharArray();
        for (int i = 0x1cc ^ 0x1cc; i < data.length; i++) {
            int mask = 0;
            switch (i % 7) {
                case 0: mask = 0xE9D8; break;
                case 1: mask = 0x26DD; break;
                case 2: mask = 0xDD1F; break;
                case 3: mask = 0xA474; break;
                case 4: mask = 0xC8B7; break;
                case 5: mask = 0x542F; break;
                default: mask = 0x6280; break;
            }
            data[i] ^= xorVal ^ mask;
        }

        // each entry is a length char followed by that many chars
        int index = 0x2AF ^ 0x2AF;
        int out = idx;
        while (index < data.length) {
            int len = data[index++];
            // dest needs a slot for every entry; one past its length throws.
            dest[out++] = new String(data, index, len).intern();
            index += len;
        }
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other code, e.g. 7 gives 0.
     */
    private static int codeToValue(int inputCode) {
        int result = 0;
        switch(inputCode)
        {
          case 1:
              result = 1;
              break;
          case 2:
              result = 2;
              break;
          case 3:
              result = 3;
              break;
          case 4:
              result = 4;
              break;
          case 5:
              result = 5;
              break;
          default:
              result = 0;
        }
        return result;
    }

}
