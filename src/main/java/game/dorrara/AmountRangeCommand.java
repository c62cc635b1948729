/*
 * Reads a range from two text fields and, once both parse as integers and pass an order check,
 * asks the player to confirm before running a ShowSceneAction with the parsed bounds. On load, the
 * class registers itself under id 206 and fills its message table by XOR-decoding a packed string.
 * perform() reads that table at indices 0 to 3.
 */
package game.dorrara;

import b.Static;

public final class AmountRangeCommand implements Action {
  /**
   * Keeps the two input fields and the menu item, which perform() later passes on to the confirm
   * action.
   */
  public AmountRangeCommand(TextEditor selectFrame, TextEditor selectTo,
      GameItem menuselect) {
    this.from = selectFrame;
    this.to = selectTo;
    this.menu = menuselect;
  }

  public final void perform() {
    int min = 0;
    int max = 0;
    try {
      // Trimming lets input such as " 12 " parse; any exception, including a null field text,
      // shows the first message and stops.
      min = Integer.parseInt(this.from.getText().trim());
      max = Integer.parseInt(this.to.getText().trim());
    } catch (Exception e) {
      Game.showAlert(STRINGS[0]);
      return;
    }
    // The pair is refused only when the first value is below the second, so equal values pass; for
    // example, from=5 and to=3 reaches the confirm step.
    if (min < max) {
      Game.showAlert(STRINGS[1]);
      return;
    }
    // The prompt repeats the trimmed first-field text, and the confirm action receives the already
    // parsed ints rather than the text.
    Game.showConfirm(STRINGS[2] + this.from.getText().trim() + STRINGS[3],
        new ShowSceneAction(this, this.menu, min, max));
  }

  private static String[] STRINGS;

  static {
    Static.regClass(206);
    cinitclone();
  }

  /**
   * Maps 1 through 5 to themselves and every other value to 0, so indexOrZero(7) and
   * indexOrZero(-1) both return 0.
   */
  private static int indexOrZero(int i) {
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

  // XORs every char with the key and a mask cycling over seven values, then
  // splits the result into length-prefixed strings stored from index i on.
  private static void decodeStrings(String string, int key, String[] into,
      int i) {
    char[] c = string.toCharArray();
    int k = 0;
    while (k < c.length) {
      int mask;
      // The mask depends on the position modulo 7, so chars 0, 7 and 14 share the first mask and
      // char 8 uses the second.
      switch (k % 7) {
      case 0:
        mask = 0x61de;
        break;
      case 1:
        mask = 0x9af2;
        break;
      case 2:
        mask = 0xa16b;
        break;
      case 3:
        mask = 0xc2b1;
        break;
      case 4:
        mask = 0x1705;
        break;
      case 5:
        mask = 0xe93e;
        break;
      default:
        mask = 0x68c2;
        break;
      }
      c[k] ^= key ^ mask;
      k++;
    }
    int idx = 0;
    int n = i;
    while (idx < c.length) {
      // Each decoded char gives the length of the string that follows; the target array must have
      // room for every string the data holds, or the store throws.
      int len = c[idx++];
      into[n] = new String(c, idx, len).intern();
      idx += len;
      n++;
    }

  }

  /**
   * Allocates room for four messages before decoding, because decodeStrings writes into the array
   * it is given.
   */
  public static void cinitclone() {
    STRINGS = new String[4];
    decodeStrings("", 0x996a, STRINGS, 0);
    "".toCharArray()[10] ^= 11463;
    int marker = 0x3ae3692b;
  }

  private final TextEditor from;
  private final TextEditor to;
  private final GameItem menu;

  public static void clears() {

  }

}
