/*
 * Provides whole-degree fixed-point trigonometry, distances, sprite proximity and facing tests, an
 * in-place quicksort of sprites by sort key, and string splitting. The static initializer calls
 * cinitclone, which fills the sine table from literals and derives the cosine and tangent tables
 * from it. sin and cos read those tables, and angle searches the tangent table. Results are scaled
 * so that 1024 stands for 1.0. Angles are expected in 0..359, which normalizeAngle can produce.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class GeometryUtil {
  // sine of 0..90 degrees, scaled by 1024
  private static short[] sinTable;
  // cosine of 0..90 degrees, scaled by 1024
  private static short[] cosTable;
  // tangent of 0..90 degrees, scaled by 1024; 90 degrees maps to Integer.MAX_VALUE
  private static int[] tanTable;
  private static String[] strings;

  static {
    Static.regClass(34);
    // The tables are built here, before any call to sin, cos or angle can read them.
    cinitclone();
  }

  public static void cinitclone() {
    strings = new String[13];
    decodeStrings("", 5545, strings, 0);

    // indexes an empty array, so this always throws ArrayIndexOutOfBoundsException
    ("").toCharArray()[11] ^= 3728;

    int marker = 0x2F4515DE;

    sinTable = new short[] {
        0, 18, 36, 54, 71, 89, 107, 125, 143, 160,
        178, 195, 213, 230, 248, 265, 282, 299, 316, 333,
        350, 367, 384, 400, 416, 433, 449, 465, 481, 496,
        512, 527, 543, 558, 573, 587, 602, 616, 630, 644,
        658, 672, 685, 698, 711, 724, 737, 749, 761, 773,
        784, 796, 807, 818, 828, 839, 849, 859, 868, 878,
        887, 896, 904, 912, 920, 928, 935, 943, 949, 956,
        962, 968, 974, 979, 984, 989, 994, 998, 1002, 1005,
        1008, 1011, 1014, 1016, 1018, 1020, 1022, 1023, 1023, 1024,
        1024
    };
    cosTable = new short[91];
    tanTable = new int[91];
    for (int i = 0; i <= 90; i++) {
      // Cosine mirrors sine, cos(i) = sin(90 - i); for example, cosTable[60] = sinTable[30] = 512,
      // which is 0.5 scaled by 1024.
      cosTable[i] = sinTable[90 - i];
      // Only i = 90 gives a zero cosine, because sinTable[0] is the only zero entry, so tan 90
      // takes MAX_VALUE instead of a division by zero.
      if (cosTable[i] == 0) {
        tanTable[i] = Integer.MAX_VALUE;
      } else {
        // Shifting by 10 keeps the 1024 scale: at 45, (724 << 10) / 724 = 1024.
        tanTable[i] = (sinTable[i] << 10) / cosTable[i];
      }
    }

    String[][] textGroups = new String[2][];
    String[] firstGroup = new String[7];
    firstGroup[0] = strings[0];
    firstGroup[1] = strings[1];
    firstGroup[2] = strings[2];
    firstGroup[3] = strings[3];
    firstGroup[4] = strings[4];
    firstGroup[5] = strings[5];
    firstGroup[6] = strings[6];
    textGroups[0] = firstGroup;
    String[] secondGroup = new String[7];
    secondGroup[0] = strings[7];
    secondGroup[1] = strings[8];
    secondGroup[2] = strings[9];
    secondGroup[3] = strings[10];
    secondGroup[4] = strings[10];
    secondGroup[5] = strings[11];
    secondGroup[6] = strings[12];
    textGroups[1] = secondGroup;
  }

  /**
   * Folds each quadrant onto the 0..90 table, so degrees must be in 0..360, and 360 gives 0. For
   * example, sin(210) = -sinTable[30] = -512.
   */
  public static final int sin(int degrees) {
    if (degrees >= 0 && degrees < 90) {
      return sinTable[degrees];
    }
    if (degrees >= 90 && degrees < 180) {
      return sinTable[180 - degrees];
    }
    if (degrees >= 180 && degrees < 270) {
      return -sinTable[degrees - 180];
    }
    return -sinTable[360 - degrees];
  }

  /**
   * Uses the same folding with the cosine signs, so cos(120) = -cosTable[60] = -512.
   */
  public static final int cos(int degrees) {
    if (degrees >= 0 && degrees < 90) {
      return cosTable[degrees];
    }
    if (degrees >= 90 && degrees < 180) {
      return -cosTable[180 - degrees];
    }
    if (degrees >= 180 && degrees < 270) {
      return -cosTable[degrees - 180];
    }
    return cosTable[360 - degrees];
  }

  /**
   * Returns the direction of (dx, dy) in 0..359 degrees, taking the first table angle whose
   * tangent reaches |dy/dx|. For dx = -10 and dy = 10, the ratio is 1024, tanTable[44] = 987 <
   * 1024 <= tanTable[45], so 45 is found, and the dx < 0 and dy >= 0 case turns it into 135.
   */
  public static final int angle(int dx, int dy) {
    int result;
    if (dx != 0) {
      // Because of the shift, |dy| must stay below about 2^21 for the scaled ratio to fit in an
      // int.
      int ratio = Math.abs((dy << 10) / dx);
      int index = 0;
      int found;
      while (true) {
        if (index > 90) {
          found = 0;
          break;
        }
        if (tanTable[index] >= ratio) {
          found = index;
          break;
        }
        index++;
      }
      result = found;
      if (dy >= 0 && dx < 0) {
        result = 180 - result;
      }
      if (dy < 0 && dx < 0) {
        result += 180;
      }
      if (dy >= 0 || dx < 0) {
        return result;
      }
      // Only dy < 0 with dx > 0 reaches this point, so for dx = 10 and dy = -10, the found 45
      // becomes 315.
      result = 360 - result;
    } else {
      // A zero vector, with dx = 0 and dy = 0, falls to 270.
      result = dy > 0 ? 90 : 270;
    }
    return result;
  }

  /**
   * Applies a single correction, so only values in -360..719 land in 0..359; for example, 370
   * becomes 10 and -30 becomes 330.
   */
  public static final int normalizeAngle(int degrees) {
    if (degrees >= 360) {
      degrees -= 360;
    }
    if (degrees < 0) {
      degrees += 360;
    }
    return degrees;
  }

  public static int distance(int x1, int y1, int x2, int y2) {
    int squared;
    // The sum is zero for equal points, which returns 0 before the division by estimate below.
    if ((squared = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)) <= 0) {
      return 0;
    }
    // integer Newton iteration for the square root
    int estimate = (squared + 1) / 2;
    int previous;
    do {
      previous = estimate;
      estimate = (estimate + squared / estimate) / 2;
    } while (Math.abs(previous - estimate) > 1);
    // For (0,0) to (3,4), the sum is 25 and the estimates run 13, 7, 5, 5, stopping when they
    // differ by at most 1, so the result is 5.
    return estimate;
  }

  /**
   * Runs a box test, not a circle test: both axis gaps must be under half a tile plus 100.
   */
  public static boolean isNear(Sprite2 first, Sprite2 second) {
    if (Math.abs(first.idX - second.idX) < Game.tileSize / 2 + 100
        && Math.abs(first.idY - second.idY) < Game.tileSize / 2 + 100) {
      return true;
    }
    return false;
  }

  /**
   * Sorts ascending by getSortKey in place, and every element must be a Sprite2. An empty or
   * one-element vector returns at once.
   */
  public static void sort(Vector vector) {
    quickSort(vector, 0, vector.size() - 1);
  }

  private static void quickSort(Vector vector, int low, int high) {
    if (high - low <= 0) {
      return;
    }
    try {
      int pivotIndex = partition(vector, low, high,
          ((Sprite2) vector.elementAt(high)).getSortKey());

      quickSort(vector, low, pivotIndex - 1);

      quickSort(vector, pivotIndex + 1, high);
    } catch (Exception e) {
    }
  }

  /**
   * Takes the element at high as the pivot. i moves up to a key at or above pivot, and j moves
   * down to a key at or below it. Once they cross, the pivot is swapped to i, which becomes its
   * final place and the split point.
   */
  private static int partition(Vector vector, int low, int high, int pivot) {
    int i = low - 1;
    int j = high;
    try {
      while (true) {
        i++;
        if (((Sprite2) vector.elementAt(i)).getSortKey() >= pivot) {
          while (j > 0) {
            j--;
            if (((Sprite2) vector.elementAt(j)).getSortKey() <= pivot) {
              break;
            }
          }
          if (i >= j) {
            swap(vector, i, high);
            return i;
          }
          swap(vector, i, j);
        }
      }
    } catch (Exception e) {
    }
    return i;
  }

  private static void swap(Vector vector, int first, int second) {
    Object element = vector.elementAt(second);
    // Elements with equal keys are left in place, because swapping them would not change the order
    // by key.
    if (((Sprite2) vector.elementAt(second)).getSortKey() != ((Sprite2) vector.elementAt(first)).getSortKey()) {
      vector.setElementAt(vector.elementAt(first), second);
      vector.setElementAt(element, first);
    }
  }

  public static int abs(int value) {
    if (value > 0) {
      return value;
    }
    return -value;
  }

  /**
   * Returns 2 or 3 when the horizontal gap is at least the vertical one, depending on whether the
   * target is left or right. Otherwise it returns 0 when the target has the larger idY and 1 when
   * it does not. For example, from (0,0) to (5,5) gives 3.
   */
  public static short direction(Sprite2 from, Sprite2 to) {
    try {
      if (abs(from.idX - to.idX) >= abs(from.idY - to.idY)) {
        if (to.idX < from.idX) {
          return (short) 2;
        }
        return (short) 3;
      }
      if (to.idY > from.idY) {
        return (short) 0;
      }
    } catch (Exception e) {
      // An exception, such as a null sprite, yields 0.
      return (short) 0;
    }
    return (short) 1;
  }

  public static String[] split(String text, String separator) {
    Vector parts = new Vector();
    // Each pass cuts the consumed piece and its separator off text, so later indexes are relative
    // to the remainder.
    for (int index = text.indexOf(separator); index >= 0; index = (text = text.substring(index + separator.length())).indexOf(separator)) {
      parts.addElement(text.substring(0, index));
    }

    // The remainder is always added, so "a,,b" split on "," gives "a", "", "b", and text with no
    // separator gives one element.
    parts.addElement(text);

    String[] result = new String[parts.size()];
    if (parts.size() > 0) {
      for (int j = 0; j < parts.size(); j++) {
        result[j] = (String) parts.elementAt(j);
      }
      return result;
    }

    return result;
  }

  public static int transform(int x1, int y1, int x2, int y2) {
    // The arguments are passed in the order x1, x2, y1, y2.
    return GameResources.manhattanDistance(x1, x2, y1, y2);
  }

  /**
   * Maps codes 1 to 5 to themselves and any other code to 0.
   */
  private static int codeToOffset(int code) {
    switch (code) {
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

  private static void decodeStrings(String encoded, int key, String[] out, int offset) {
    char[] chars = encoded.toCharArray();
    for (int j = 0; j < chars.length; j++) {
      int mask;
      switch (j % 7) {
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
      // Each char is XORed with key and with one of seven masks chosen by its position modulo 7.
      chars[j] ^= key ^ mask;
    }

    // each entry is a length char followed by that many chars
    int j = 0;
    int slot = offset;
    while (j < chars.length) {
      char length = chars[j];
      j++;
      // Interning lets equal decoded strings share a single instance.
      out[slot] = new String(chars, j, length).intern();
      j += length;
      slot++;
    }
  }

  /**
   * Does nothing.
   */
  public static void clears() {
  }
}
