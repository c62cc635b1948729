package game.dorrara8;

import j.Static;

public final class LoginTask implements Action {
  /**
   * Its menuOpen flag gates the request in run4.
   */
  private WorldMapScreen room;
  private static String[] strings;

  static {
    Static.regClass(47);
    cinitclone();
  }

  public LoginTask(WorldMapScreen room) {
    this.room = room;
  }

  public final void run4() {
    // With no selection there is nothing to send, so the method returns before reading
    // selected.waiting.
    if (WorldMapScreen.selected == null) {
      GameCanvas.showMessage(strings[0]);
      return;
    }
    // While the menu is open the call does nothing, not even show a message.
    if (!this.room.menuOpen) {
      // Sends the selected entry's waiting value with code 4 and two zero arguments.
      PacketSender.getInstance().sendRequest(WorldMapScreen.selected.waiting, 4, 0, 0);
      GameCanvas.showMessage(strings[1]);
    }
  }

  /**
   * Returns its argument for 1 to 5 and 0 for anything else.
   */
  private static int codeFor(int index) {
    switch (index) {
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

  // Unmasks the chars, then splits them into entries of one length char followed by that many chars.
  private static void decodeStrings(String encoded, int key, String[] out, int start) {
    char[] chars = encoded.toCharArray();
    // The mask cycle repeats every 7 chars, so k = 14 uses case 0 again.
    for (int k = 355 - 355; k < chars.length; k++) {
      int mask;
      switch (k % 7) {
        case 0:
          mask = 50725;
          break;
        case 1:
          mask = 37635;
          break;
        case 2:
          mask = 53381;
          break;
        case 3:
          mask = 51401;
          break;
        case 4:
          mask = 44702;
          break;
        case 5:
          mask = 31771;
          break;
        default:
          mask = 10060;
          break;
      }
      chars[k] = ((char)(chars[k] ^ key ^ mask));
    }
    int pos = 0;
    int slot = start;
    while (pos < chars.length) {
      // A length that runs past the array end makes the String constructor throw.
      int len = chars[pos];
      out[(slot++)] = new String(chars, ++pos, len).intern();
      pos += len;
    }
  }

  public static void cinitclone()
  {
    String encoded = "";
    // Index 0 holds the no-selection message and index 1 the message shown after sending.
    strings = new String[2];
    decodeStrings(encoded, 30176, strings, 0);

    char[] d = "".toCharArray();
    d[1] ^= 22003;
    int c = 0x41426958;
  }

  public static void clears()
  {
  }
}
