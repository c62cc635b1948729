/*
 * Holds the slot, name and two text fields chosen for one submission and, when run as a menu
 * action, hands that data to the owning screen's grid view and shows a message. The class load
 * registers the class and fills the one-entry message table before any instance is used.
 */
package dorrara.game;

import i.Static;

public final class CommandSender implements MenuAction {
  /**
   * Screen whose gridView receives the submission; kept as given and not checked for null.
   */
  private GameScreen2 owner;
  /**
   * Slot number passed through unchanged as the first argument of submit.
   */
  private final int slot;
  private final String name;
  /**
   * Input fields are read only when perform runs, so the text reflects what the user typed up to
   * that moment.
   */
  private final TextInputField first;
  private final TextInputField second;
  /**
   * Decoded message table; only index 0 is read, by perform.
   */
  private static String[] strings;

  static {
    // Runs before cinitclone, so registration happens even if table setup fails.
    Static.regClass(61);
    cinitclone();
  }

  public CommandSender(GameScreen2 owner, int slot, String name, TextInputField first, TextInputField second) {
    super();
    this.owner = owner;
    this.slot = slot;
    this.name = name;
    this.first = first;
    this.second = second;
  }

  @Override
  public final void perform() {
    // Both field texts are trimmed first, so leading or trailing spaces never reach the grid view;
    // an all-space entry arrives as an empty string.
    this.owner.gridView.submit(slot, this.name, this.first.getText().trim(), this.second.getText().trim());
    // The message is shown after submit returns, so it appears only if submit does not throw.
    Game.showMessage(strings[0]);
  }

  // Returns the value itself for 1..5 and 0 for anything else
  private static int clampIndex(int value) {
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

  // XORs the packed table with a rotating key and splits it into length-prefixed strings
  private static void decodeStrings(String packed, int key, String[] target, int offset) {
    char[] c = packed.toCharArray();
    for (int i = 0; i < c.length; i++) {
      // Cycles through seven masks: positions 0, 7, 14 use the first mask, 1, 8, 15 the second,
      // and so on.
      int k = i % 7;
      int m;
      switch (k) {
      case 0:
        m = 59594;
        break;
      case 1:
        m = 30426;
        break;
      case 2:
        m = 62039;
        break;
      case 3:
        m = 60490;
        break;
      case 4:
        m = 1315;
        break;
      case 5:
        m = 23058;
        break;
      default:
        m = 3444;
      }
      c[i] ^= key ^ m;
    }
    int pos = 0;
    int index = offset;
    while (pos < c.length) {
      // Each record is a one-char length followed by that many chars; index moves on from offset,
      // so target must have room for every record.
      char length = c[pos];
      pos++;
      target[index] = new String(c, pos, length).intern();
      pos += length;
      index++;
    }
  }

  public static void cinitclone() {
    // Sized for exactly one decoded string, matching the single strings[0] read in perform.
    strings = new String[1];
    decodeStrings("", 7522, strings, 0);
    "".toCharArray()[9] ^= 31106;
    int seed = 8090 << 16 | 29712;
  }

  public static void clears() {}
}
