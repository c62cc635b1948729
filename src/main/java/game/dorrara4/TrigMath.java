/*
 * Fills quarter-wave tables once in the static initializer: sine for 0–90 degrees scaled by 1024,
 * cosine as its mirror, and tangent as scaled sine over cosine. sine and cosine fold an angle onto
 * those tables by quadrant, and angleOf searches the tangent table to turn a vector back into
 * degrees. sort orders a Vector of Sprite2 in place by getSortKey, using partition and swap.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

/**
 * Fixed-point trigonometry (values scaled by 1024, angles in degrees) plus
 * assorted helpers: distance, sorting, direction and string splitting.
 */
public final class TrigMath {

  private static String[] stringTable;
  /**
   * Indexed by whole degrees 0 through 90; sineTable[30] is 512 and sineTable[90] is 1024.
   */
  private static short[] sineTable;
  private static short[] cosineTable;
  private static int[] tangentTable;

  static {
    Static.regClass(34);
    cinitclone();
  }

  public static void cinitclone() {
    stringTable = new String[13];
    decodeStrings("", 5545, stringTable, 0);
    // index 11 of an empty array: throws ArrayIndexOutOfBoundsException
    "".toCharArray()[11] ^= 3728;
    int key = 793056734;

    sineTable = new short[]{0, 18, 36, 54, 71, 89, 107, 125, 143, 160, 178, 195, 213, 230, 248, 265, 282, 299, 316, 333, 350, 367, 384, 400, 416, 433, 449, 465, 481, 496, 512, 527, 543, 558, 573, 587, 602, 616, 630, 644, 658, 672, 685, 698, 711, 724, 737, 749, 761, 773, 784, 796, 807, 818, 828, 839, 849, 859, 868, 878, 887, 896, 904, 912, 920, 928, 935, 943, 949, 956, 962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005, 1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024, 1024};
    cosineTable = new short[91];
    tangentTable = new int[91];

    for (int angle = 0; angle <= 90; ++angle) {
      // Mirrors the sine table, so cosineTable[0] is 1024 and cosineTable[90] is 0.
      cosineTable[angle] = sineTable[90 - angle];
      // Only the 90-degree entry is zero, so it alone gets Integer.MAX_VALUE.
      if (cosineTable[angle] == 0) {
        tangentTable[angle] = Integer.MAX_VALUE;
      } else {
        // Tangent scaled by 1024: at 45 degrees it is (724 << 10) / 724 = 1024.
        tangentTable[angle] = (sineTable[angle] << 10) / cosineTable[angle];
      }
    }

    // Arranges the decoded strings into two rows of seven, with stringTable[10] used twice in the
    // second row.
    String[][] groups = new String[2][];
    String[] row = new String[7];
    row[0] = stringTable[0];
    row[1] = stringTable[1];
    row[2] = stringTable[2];
    row[3] = stringTable[3];
    row[4] = stringTable[4];
    row[5] = stringTable[5];
    row[6] = stringTable[6];
    groups[0] = row;
    row = new String[7];
    row[0] = stringTable[7];
    row[1] = stringTable[8];
    row[2] = stringTable[9];
    row[3] = stringTable[10];
    row[4] = stringTable[10];
    row[5] = stringTable[11];
    row[6] = stringTable[12];
    groups[1] = row;
  }

  /**
   * Expects 0 to 360; for 200 it returns -sineTable[20] = -350, and angles outside that range
   * index past the table.
   */
  public static final int sine(int angle) {
    if (angle >= 0 && angle < 90) {
      return sineTable[angle];
    } else if (angle >= 90 && angle < 180) {
      return sineTable[180 - angle];
    } else {
      return angle >= 180 && angle < 270 ? -sineTable[angle - 180] : -sineTable[360 - angle];
    }
  }

  /**
   * For 120 it returns -cosineTable[60], which is -sineTable[30] = -512.
   */
  public static final int cosine(int angle) {
    if (angle >= 0 && angle < 90) {
      return cosineTable[angle];
    } else if (angle >= 90 && angle < 180) {
      return -cosineTable[180 - angle];
    } else if (angle >= 180 && angle < 270) {
      return -cosineTable[angle - 180];
    } else {
      return cosineTable[360 - angle];
    }
  }

  /**
   * For dx = 100 and dy = 100 the ratio is 1024, first reached at 45 degrees; dx = -100 gives 135,
   * both negative give 225, and dx = 100 with dy = -100 gives 315.
   */
  public static final int angleOf(int dx, int dy) {
    int angle;
    if (dx != 0) {
      int ratio = Math.abs((dy << 10) / dx);
      angle = 0;
      // smallest angle whose tangent reaches the ratio
      for (int i = 0; i <= 90; ++i) {
        if (tangentTable[i] >= ratio) {
          angle = i;
          break;
        }
      }

      if (dy >= 0 && dx < 0) {
        angle = 180 - angle;
      }

      if (dy < 0 && dx < 0) {
        angle += 180;
      }

      if (dy >= 0 || dx < 0) {
        return angle;
      }

      return 360 - angle;
    }

    // A zero dx yields 90 for positive dy and 270 otherwise, including dy = 0.
    return dy > 0 ? 90 : 270;
  }

  /**
   * Wraps only once, so inputs from -360 to 719 land in 0 to 359.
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

  public static int distance(int x1, int y1, int x2, int y2) {
    int squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2);
    // A zero or overflowed, negative sum returns 0.
    if (squared <= 0) {
      return 0;
    } else {
      // integer square root by Newton's method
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
   * Both axes are compared against half the screen width plus 100.
   */
  public static boolean isNear(Sprite2 first, Sprite2 second) {
    return Math.abs(first.idX - second.idX) < GameScreen.width / 2 + 100
        && Math.abs(first.idY - second.idY) < GameScreen.width / 2 + 100;
  }

  public static void sort(Vector list) {
    quickSort(list, 0, list.size() - 1);
  }

  private static void quickSort(Vector list, int low, int high) {
    // Ranges of one element or none, including an empty list, end the recursion.
    if (high - low <= 0) {
      return;
    }

    try {
      // The last element's key is the pivot; any exception ends sorting of this range.
      int pivotIndex = partition(list, low, high, ((Sprite2) list.elementAt(high)).getSortKey());
      quickSort(list, low, pivotIndex - 1);
      quickSort(list, pivotIndex + 1, high);
    } catch (Exception e) {
    }
  }

  private static int partition(Vector list, int low, int high, int pivot) {
    int left = low - 1;
    int right = high;

    try {
      while (true) {
        ++left;
        if (((Sprite2) list.elementAt(left)).getSortKey() >= pivot) {
          // Scans down for a key at or below the pivot, never going under index 0.
          while (right > 0) {
            --right;
            if (((Sprite2) list.elementAt(right)).getSortKey() <= pivot) {
              break;
            }
          }

          // Once the scans cross, the pivot moves to left, its final slot.
          if (left >= right) {
            swap(list, left, high);
            return left;
          }

          swap(list, left, right);
        }
      }
    } catch (Exception e) {
    }

    return left;
  }

  private static void swap(Vector list, int first, int second) {
    Object saved = list.elementAt(second);
    // Elements with equal keys are left where they are.
    if (((Sprite2) list.elementAt(second)).getSortKey() != ((Sprite2) list.elementAt(first)).getSortKey()) {
      list.setElementAt(list.elementAt(first), second);
      list.setElementAt(saved, first);
    }
  }

  public static int abs(int value) {
    return value > 0 ? value : -value;
  }

  /**
   * Horizontal distance wins ties: 2 when the target is left and 3 when right; otherwise 0 when it
   * is lower on screen and 1 when higher, with 0 on any exception such as a null sprite.
   */
  public static short directionOf(Sprite2 from, Sprite2 to) {
    try {
      if (abs(from.idX - to.idX) >= abs(from.idY - to.idY)) {
        return (short) (to.idX < from.idX ? 2 : 3);
      }

      if (to.idY > from.idY) {
        return (short) 0;
      }
    } catch (Exception e) {
      return (short) 0;
    }

    return (short) 1;
  }

  /**
   * The separator is matched literally, and empty pieces are kept: "a,,b" with "," gives "a", ""
   * and "b".
   */
  public static String[] split(String text, String separator) {
    Vector parts = new Vector();

    for (int index = text.indexOf(separator); index >= 0; index = text.indexOf(separator)) {
      parts.addElement(text.substring(0, index));
      text = text.substring(index + separator.length());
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

  public static int vectorAngle(int x1, int y1, int x2, int y2) {
    // Passes its arguments to Resources.manhattanDistance in the order x1, x2, y1, y2.
    return Resources.manhattanDistance(x1, x2, y1, y2);
  }

  /**
   * Returns 1 through 5 unchanged and any other value as 0.
   */
  private static int tableOffset(int value) {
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

  // Each decoded entry is a length character followed by that many characters.
  private static void decodeStrings(String encoded, int key, String[] out, int offset) {
    char[] chars = encoded.toCharArray();

    for (int i = 0; i < chars.length; ++i) {
      int mask;
      switch (i % 7) {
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
      }

      // Each character is XORed with the key and one of seven masks chosen by its position modulo
      // 7.
      chars[i] ^= mask ^ key;
    }

    int pos = 0;
    int index = offset;

    // Each entry fills the next slot of out, so out needs room for every entry from offset on;
    // interning makes equal strings share one instance.
    while (pos < chars.length) {
      int length = chars[pos++];
      out[index] = (new String(chars, pos, length)).intern();
      pos += length;

      ++index;
    }

  }

  public static void clears() {
  }
}
