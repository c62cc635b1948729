/*
 * Shows a text label for one map cell. run4 builds the text from the source object's name, its
 * description and a count line, passes each through GameItem.joinLines with the same separator
 * entry, and hands the result to GameScreen3.drawLabel at the cell's position. The cell index is
 * row-major over the scene's map, and mapWidth turns it into coordinates. The strings come from a
 * static table built when the class loads.
 */
package game.dorrara8;

import j.Static;

public final class CellLabelTask implements Action {
  private GameScreen3 scene;
  private final ObjectData source;
  private final int cell;

  public CellLabelTask(GameScreen3 scene, ObjectData data, int i) {
    this.scene = scene;
    this.source = data;
    this.cell = i;
  }

  /**
   * The count line ends with one of two suffixes: stringTable[2] when extra is 0, otherwise
   * stringTable[3].
   */
  public final void run4() {
    String content = new StringBuffer()
                         .append(GameItem.joinLines(source.name,
                         stringTable[0]))
            .append(GameItem.joinLines(source.description, stringTable[0]))
            .append(GameItem.joinLines(
            new StringBuffer(stringTable[1])
                .append(source.count)
                .append(source
                     .extra == 0
                ? stringTable[2]
                : stringTable[3])

                .toString(),
            stringTable[0]))
            .toString();
    // With mapWidth 10 and cell 23, x is 3*18 = 54 and y is 2*18 = 36; a mapWidth of 0 throws
    // ArithmeticException.
    GameScreen3.drawLabel(this.scene, content,
                  this.cell % this.scene.mapWidth * 18,
                  this.cell / this.scene.mapWidth * 18);
  }

  /**
   * Returns 1 through 5 unchanged and 0 for any other value.
   */
  private static int mapIndex(int value) {
    switch (value) {
      case 1:  return 1;
      case 2:  return 2;
      case 3:  return 3;
      case 4:  return 4;
      case 5:  return 5;
      default:  return 0;
    }
  }

  private static String[] stringTable;

  public static void clears() {
  }

  // Unmasks the packed characters, then splits them into length-prefixed strings stored from the given offset.
  private static void fillStringTable(String encoded, int key, String[] table,
                                      int offset) {
    char[] chars = encoded.toCharArray();
    int pos = 0;
    while (pos < chars.length) {
      int mask;
      switch (pos % 7) {
        case 0: mask = 61071; break;
        case 1: mask = 54270; break;
        case 2: mask = 18069; break;
        case 3: mask = 61067; break;
        case 4: mask = 24367; break;
        case 5: mask = 17825; break;
        default: mask = 17380; break;
      }
      chars[pos] = (char) (chars[pos] ^ key ^ mask);
      pos++;
    }
    pos = 0;
    while (pos < chars.length) {
      int length = (int) chars[pos];
      table[offset] = new String(chars, pos + 1, length).intern();
      pos += length + 1;
      offset++;
    }
  }

  /**
   * Sizes the table for four entries and fills it from the packed data.
   */
  public static void cinitclone() {
    stringTable =
        new String[4];
    fillStringTable(
        "",
        40570,
        stringTable,
        0);
    ""
        .toCharArray()[11] ^=
        15587;
    int packed = 9463 << 16 | 9431;
  }

  static {
    Static.regClass(285);
    cinitclone();
  }
}
