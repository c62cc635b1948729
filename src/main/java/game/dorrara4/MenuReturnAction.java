/*
 * Action that toggles the shared Actor.isLoaded flag. perform resets the display, sends through
 * the PacketSender2 instance and shows one of two messages chosen by the flag's old value. It then
 * flips the flag and has the owning list menu rebuild its labels. Both messages come from a string
 * table filled once in the static initializer.
 */
package game.dorrara4;

import e.Static;

public final class MenuReturnAction implements Action {
  private ListMenu owner;
  private static String[] strings;

  static {
    Static.regClass(158);
    cinitclone();
  }

  public MenuReturnAction(ListMenu listMenu) {
    this.owner = listMenu;
  }

  public final void perform() {
    Game.display.reset();
    PacketSender2.getInstance().sendNoFlushC();
    // The message is chosen before the flip, so it reflects the old state: strings[0] when the
    // flag was true and strings[1] when it was false.
    Game.showMessage(Actor.isLoaded ? strings[0] : strings[1]);
    Actor.isLoaded = Actor.isLoaded ? false : true;
    // Called after the flip, so anything it reads from Actor.isLoaded already holds the new value.
    this.owner.initMenuLabels();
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
        key = 13829;
        break;
      }
      case 1: {
        key = 41641;
        break;
      }
      case 2: {
        key = 57298;
        break;
      }
      case 3: {
        key = 7539;
        break;
      }
      case 4: {
        key = 43196;
        break;
      }
      case 5: {
        key = 5533;
        break;
      }
      case 6: {
        key = 26017;
        break;
      }
      }
      // The seed is combined with a key that repeats every seven positions, so position 7 uses the
      // same key as position 0.
      chars[i] ^= seed ^ key;
    }
    int offset = 0;
    // A length char of 3, for example, takes the next three chars as one entry and moves offset
    // forward by four in total.
    for (int i = 0; offset < chars.length; ++i) {
      int len = chars[offset++];
      strings[index + i] = new String(chars, offset, len).intern();
      offset += len;
    }
  }

  public static void cinitclone() {
    strings = new String[2];
    decodeStrings("", 62517, strings, 0);
    "".toCharArray()[11] ^= 31200;
    int transformedOffset = 0x24496ADF;
  }

  public static void clears() {}
}
