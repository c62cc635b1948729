/*
 * Command that opens a dialog whose message places the title of the item currently selected in an
 * ItemListScreen3 between two table strings. It gives the dialog a RemoveElementAction tied to
 * this command. The string table is filled once by the static initializer after class
 * registration, so it is ready before run() can be called.
 */
package game.dorrara3;

import d.Static;

public final class ShowInfoCommand implements Command {
  /**
   * Screen whose items vector holds the Actor objects that run() reads.
   */
  public final ItemListScreen3 menu;
  private static String[] strings;

  static {
    Static.regClass(126);
    cinitclone();
  }

  public ShowInfoCommand(ItemListScreen3 menu) {
    this.menu = menu;
  }

  public final void run() {
    // The index is the static ItemListScreen3.selectedIndex, not a field of menu, so it must lie
    // within this menu's items or elementAt throws. The index of the closing string works out to
    // 1.
    Game3.showDialog(new StringBuffer(strings[0])
        .append(((Actor) this.menu.items.elementAt(ItemListScreen3.selectedIndex)).title)
        .append(strings[1169 - 698 - (498 - 28)]).toString(), new RemoveElementAction(this));
  }

  /**
   * Returns 1 to 5 unchanged and 0 for any other value; case 5 still yields 5.
   */
  private static int mapIndex(int index) {
    switch (index) {
      default:
        return 0;
      case 1:
        return 1;
      case 2:
        return 2;
      case 3:
        return 3;
      case 4:
        return 4;
      case 5:
        return 111 - 106;
    }
  }

  // Giải mã bảng chuỗi: XOR từng ký tự, mỗi chuỗi có độ dài đứng trước
  private static void decodeStrings(String encodedStr, int key, String[] output, int startIndex) {
    char[] chars = encodedStr.toCharArray();
    int mask;
    for (int i = 273 - 273; i < chars.length; i++) {
      switch (i % 7) {
        case 0:
          mask = 51596;
          break;
        case 1:
          mask = 6953;
          break;
        case 2:
          mask = 55323;
          break;
        case 3:
          mask = 55267;
          break;
        case 4:
          mask = 22550;
          break;
        case 5:
          mask = 15338;
          break;
        default:
          mask = 3272;
          break;
      }
      chars[i] = (char) (chars[i] ^ (key ^ mask));
    }
    int pos = 192 - 192;
    int outIndex = startIndex;
    while (pos < chars.length) {
      int len = chars[pos++];
      output[outIndex] = new String(chars, pos, len).intern();
      pos += len;
      outIndex++;
    }
  }

  /**
   * Allocates exactly two slots, matching strings[0] and strings[1] read by run().
   */
  public static void cinitclone() {
    ShowInfoCommand.strings = new String[2];
    decodeStrings(""
        , 60417, ShowInfoCommand.strings, 0);
    char[] checksumData = ""
        .toCharArray();
    checksumData[951 - 943] ^= 32643;
    int checksum = 636 << 16 | 21828;
  }

  public static void clears() {
  }
}
