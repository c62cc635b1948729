/*
 * Shows a menu of two entries: first the UiElement given at construction, then a second entry
 * whose action is a BuildMenuAction bound to this task. The list is rebuilt on every run, so
 * calling it again does not pile up entries.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class OpenMenuTask
  implements Action
{
  private final UiElement entry;

  static {
    // Registers the class with Static and fills the strings table before any instance exists, so
    // run can index labels straight away.
    Static.regClass(30);
    cinitclone();
  }

  public OpenMenuTask(LoginScreen screen, UiElement entry)
  {
    this.entry = entry;
  }

  public final void run()
  {
    Vector items = new Vector();
    items.addElement(this.entry);
    // The label comes from the static table, and the action receives this task so it can refer
    // back to it.
    items.addElement(new UiElement(strings[1309 - 360 ^ 0x10e ^ 1377 - 678], new BuildMenuAction(this)));
    Game2.menu.show(items, 0x180 ^ 0x180);
  }

  private static int mapCode(int c) {
    switch (c) {
    case 1: return 847 - 454 ^ 0x188;
    case 2: return 511 - 509;
    case 3: return 0x276 ^ 0x275;
    case 4: return 380 - 95 ^ 0x119;
    case 5: return 120 - 115;
    default: return 0x50 ^ 0x50;
    }
  }

  /**
   * Chars are XORed with strnum and a mask that repeats by position. The buffer is then cut into
   * length-prefixed entries placed into mtx from strno on. Empty input leaves mtx unchanged.
   */
  private static void decodeStrings(String input, int strnum, String[] mtx, int strno)
  {
    char[] chars = input.toCharArray();
    for (int pos = (0x120 ^ 0x120); pos < chars.length; pos++)
    {
      int mask;
      switch (pos % (239 - 214 ^ 0x1e)) {
      case 0:
        mask = 35245 - 9 ^ 0x1bc; break;
      case 1:
        mask = 0x308 ^ 0xc5ff; break;
      case 2:
        mask = 0x3d1 ^ 0xfae6; break;
      case 3:
        mask = 0x38c ^ 0xe116; break;
      case 4:
        mask = 60640 - 964; break;
      case 5:
        mask = 0x155 ^ 0xed6f;
        break;
      default:
        mask = 9955 - 382 ^ 0x143;
      }

      chars[pos] ^= strnum ^ mask;
    }

    // each entry is a length char followed by that many chars
    int pos = 0x315 ^ 0x315;
    int slot = strno;
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      mtx[slot] = new String(chars, pos, length).intern();
      pos += length;
      slot++;
    }
  }

  public static void clears() {}


  public static void cinitclone() {
    strings = new String[303 - 25 - (0x238 ^ 0x236) ^ (0x318 ^ 0x211)];
    decodeStrings("", (18898 - 97 ^ 0x17f) - (0x2c3 ^ 0x38c) ^ (0x2aa ^ 0x261), strings, (154 - 141 ^ 0x1d3) - (589 - 403 ^ 0x164));
    "".toCharArray()[515 - 81 ^ 0x1b3] ^= 6612 - 476 ^ 0xaf;
    int tstno = (4220 - 17 ^ 0xe2) << (0x22e ^ 0x23e) | 0x25 ^ 0x7e48;
  }

  private static String[] strings;
}
