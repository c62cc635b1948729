/*
 * Action that asks for confirmation before a PlayAction. perform shows the first decoded string as
 * a prompt and hands over a PlayAction built from this action, the stored record, the slot and the
 * level. The constructor keeps those three values and does not keep the GameState it receives. The
 * one-entry string table is filled in the static initializer after the class registers with id
 * 161.
 */
package game.dorrara4;

import e.Static;

public final class SpawnAction implements Action {
  private final ItemRecord position;
  private final int slot;
  private final byte level;
  private static String[] strings;

  static {
    Static.regClass(161);
    cinitclone();
  }

  public SpawnAction(GameState state, ItemRecord goldUpgradeRecord, int n, byte b) {
    this.position = goldUpgradeRecord;
    this.slot = n;
    this.level = b;
  }

  public final void perform() {
    // The record, slot and level are passed on unchanged, and this action reads them nowhere else.
    Game.showConfirm(strings[0], new PlayAction(this, this.position, this.slot, this.level));
  }

  private static int selectConstant(int n) {
    switch (n) {
    case 1: {
      return 1;
    }
    case 2: {
      return 2;
    }
    case 3: {
      return 3;
    }
    case 4: {
      return 4;
    }
    case 5: {
      return 5;
    }
    default: {
      return 0;
    }
    }
  }

  // XORs each char with a rotating key, then splits the result into length-prefixed entries.
  private static void decodeStrings(String sequence, int seed, String[] strings, int index) {
    char[] chars = sequence.toCharArray();
    for (int i = 0; i < chars.length; ++i) {
      int key = 0;
      switch (i % 7) {
      case 0: {
        key = 44628;
        break;
      }
      case 1: {
        key = 12418;
        break;
      }
      case 2: {
        key = 3868;
        break;
      }
      case 3: {
        key = 49474;
        break;
      }
      case 4: {
        key = 44236;
        break;
      }
      case 5: {
        key = 10316;
        break;
      }
      case 6: {
        key = 32794;
        break;
      }
      }
      // The mask is the seed XORed with one of seven keys chosen by position modulo 7, so the
      // pattern repeats every seven chars.
      chars[i] ^= seed ^ key;
    }
    int offset = 0;
    // One length char comes before each entry's chars. Offset skips past both, and the loop ends
    // when offset reaches the array length.
    for (int i = 0; offset < chars.length; ++i) {
      int len = chars[offset++];
      strings[index + i] = new String(chars, offset, len).intern();
      offset += len;
    }
  }

  public static void cinitclone() {
    strings = new String[1];
    decodeStrings("", 10902, strings, 0);
    "".toCharArray()[18] ^= 11312;
    int transformedOffset = 0x145D0C3A;
  }

  public static void clears() {}
}
