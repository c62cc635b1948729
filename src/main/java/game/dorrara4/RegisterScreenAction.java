/*
 * Action that opens the game's debugMode dialog with the first entry of its string table and a
 * MessageSendTask bound to this action, then makes that dialog the current one. The one-entry
 * table is filled in the static initializer after the class registers with id 160.
 */
package game.dorrara4;

import e.Static;

public final class RegisterScreenAction implements Action {
  private static String[] strings;

  static {
    Static.regClass(160);
    cinitclone();
  }

  public RegisterScreenAction(ListOwner listOwner) {}

  @Override
  public final void perform() {
    // The values 0, 100 and false are passed to open as given, along with the task that will act
    // for this action.
    Game.debugMode.open(strings[0], new MessageSendTask(this), 0, 100, false);
    // Set after open returns, so the dialog becomes current only once it has been opened with its
    // title and task.
    Game.currentDialog = Game.debugMode;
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
        key = 40266;
        break;
      }
      case 1: {
        key = 43376;
        break;
      }
      case 2: {
        key = 4353;
        break;
      }
      case 3: {
        key = 52033;
        break;
      }
      case 4: {
        key = 8361;
        break;
      }
      case 5: {
        key = 44354;
        break;
      }
      case 6: {
        key = 7692;
        break;
      }
      }
      // Each char is XORed with the seed and the key for its position modulo 7.
      chars[i] ^= seed ^ key;
    }
    int offset = 0;
    // The length-prefixed entries fill the table from index onward. A single entry fills the
    // one-slot table this class allocates.
    for (int i = 0; offset < chars.length; ++i) {
      int len = chars[offset++];
      strings[index + i] = new String(chars, offset, len).intern();
      offset += len;
    }
  }

  public static void cinitclone() {
    strings = new String[1];
    decodeStrings("", 53534, strings, 0);
    "".toCharArray()[9] ^= 15126;
    int transformedOffset = 0x6C221B7D;
  }

  public static void clears() {}
}
