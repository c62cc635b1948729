/*
 * When run, checks the stored name against the first entry of a decoded two-entry string table: a
 * match makes the target MapScreen show options for the stored value, and any other name brings up
 * Game.showConfirm with a UrlLauncher for the name and a ClearSlotAction3 as its two actions. The
 * static block calls Static.regClass and then cinitclone, so the table exists before any instance
 * runs.
 */
package game.dorrara6;

import g.Static;

public final class DeferredAction2 implements Action {
  private MapScreen target;
  private final String name;
  private final String value;
  private static String[] strings;

  static {
    Static.regClass(311);
    cinitclone();
  }

  public DeferredAction2(MapScreen mapScreen, String string, String string2) {
    this.target = mapScreen;
    this.name = string;
    this.value = string2;
  }

  public final void run2() {
    // equals is called on the stored name, so a null name throws here; strings[1] is the text
    // handed to Game.showConfirm.
    if (!this.name.equals(strings[0])) {
        Game.showConfirm(
                strings[1],
                new UrlLauncher(this, this.name),
                new ClearSlotAction3(this));
    } else {
        this.target.showOptions(this.value);
    }
  }

  private static int clampIndex(int i) {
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

  // Unmasks the packed table: each entry is a length char followed by its chars
  private static void decode(String s, int key, String[] out, int offset) {
    char[] chars = s.toCharArray();
    // Each char is XORed with the key and with one of seven masks picked by position modulo 7, so
    // the pattern repeats every seven chars and the same pass undoes itself.
    for (int pos = 0; pos < chars.length; pos++) {
      int mask;
      switch (pos % 7) {
        case 0:
          mask = 12504;
          break;
        case 1:
          mask = 21818;
          break;
        case 2:
          mask = 37921;
          break;
        case 3:
          mask = 30587;
          break;
        case 4:
          mask = 57493;
          break;
        case 5:
          mask = 25725;
          break;
        default:
          mask = 34282;
          break;
      }
      chars[pos] ^= key ^ mask;
    }
    int pos = 0;
    int slot = offset;
    // Each entry becomes an interned String in the next slot from offset upward; empty input
    // writes nothing, out needs room for every entry, and a length reaching past the end makes the
    // String constructor throw.
    while (pos < chars.length) {
      char length = chars[pos];
      pos++;
      out[slot] = new String(chars, pos, length).intern();
      pos += length;
      slot++;
    }
  }

  public static void cinitclone() {
    strings = new String[2];
    decode("", 9708, strings, 0);
    "".toCharArray()[1] ^= 30364;
    int i = 21376 << 16 | 482;
  }

  public static void clears() {}
}
