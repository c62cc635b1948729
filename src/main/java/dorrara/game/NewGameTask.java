/*
 * A menu action that starts a fresh game flow. It sets the screen's auto state to 1, resets the
 * global game state, and queues a keyword entry on the stored screen, using an empty first
 * argument and the first decoded string. The static initializer registers the class and decodes
 * the one-entry string table before any instance can run.
 */
package dorrara.game;

import i.Static;

public final class NewGameTask implements MenuAction {
  private GameScreen2 screen;
  private static String[] stringTable;
  static {
    Static.regClass(310);
    cinitclone();
  }
  
  public NewGameTask(GameScreen2 screen) {
    this.screen = screen;
  }
  
  public final void execute() {
    // The auto state is set before Game.resetState runs, and the new event is queued only after
    // the reset.
    GameScreen2.autoState = 1;
    Game.resetState();
    this.screen.addEvent(new KeywordEntry("", stringTable[0]));
  }
  
  private static int constantFor(int key) {
    switch (key) {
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

  /**
   * The same scheme as the other tasks, with its own seven masks: each char is XORed with the key
   * and a mask chosen by its index mod 7, then the result is split into records whose first char
   * holds the length of the text that follows.
   */
  private static void decodeStrings(String encoded, int key, String[] table, int start) {
    // decode string
    char[] chars = encoded.toCharArray();
    for(int i = 0; i < chars.length; ++i) {
      switch(i % 7) {
        case 0:
          chars[i] = (char)(chars[i] ^ key ^ 0xC57D);
          break;
        case 1:
          chars[i] = (char)(chars[i] ^ key ^ 0x3A2D);
          break;
        case 2:
          chars[i] = (char)(chars[i] ^ key ^ 0xAF28);
          break;
        case 3:
          chars[i] = (char)(chars[i] ^ key ^ 0x2B17);
          break;
        case 4:
          chars[i] = (char)(chars[i] ^ key ^ 0xF15);
          break;
        case 5:
          chars[i] = (char)(chars[i] ^ key ^ 0x530F);
          break;
        default:
          chars[i] = (char)(chars[i] ^ key ^ 0xCD0);
      }
    }

    // split array
    int pos = 0;

    // The loop ends when pos reaches the end of the decoded chars, so a record count is never
    // given; each record advances pos by one plus its length.
    for(int slot = start; pos < chars.length; ++slot) {
      char length = chars[pos++];
      table[slot] = (new String(chars, pos, length)).intern();
      pos += length;
    }
  }

  public static void cinitclone() {
    // There is one slot, which execute reads as stringTable[0].
    stringTable = new String[1];
    String encoded = "";
    decodeStrings(encoded, 25076 ^ 0xEB, stringTable, 0);
    char[] chars = "".toCharArray();
    int index = 11;
    chars[index] = (char)(chars[index] ^ 0x22C5);
    int packed = 10349 << 16 | 0x7FBA;
  }

  public static void clears() {
  }
}
