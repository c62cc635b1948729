/*
 * Action from a ScrollMenu that toggles the shared AnimatedActor.isActive flag: it refreshes the
 * display, sends an empty packet, shows the message for the current state, flips the flag and
 * rebuilds the menu; its two messages are filled by the static initializer.
 */
package dorrara;

import unnamed.Static;

public final class ExitTask2 implements Action
{
  private ScrollMenu menu;
  private static String[] messages;

  public ExitTask2(ScrollMenu menu)
  {
    this.menu = menu;
  }

  public final void run5() { Game.display.refresh();

    PacketSender.getInstance().sendUnflushedEmpty2();
    // Reads the flag before the toggle below: messages[0] when set, messages[1] when clear.
    Game.showText(AnimatedActor.isActive ? messages[0] : messages[1]);
    // 171^171 is 0 and 105^106 is 3, so true becomes false and false becomes true.
    AnimatedActor.isActive = (AnimatedActor.isActive ? 171 ^ 171 : 105 ^ 106) != 0;
    // Rebuilt after the toggle so the items reflect the new value.
    this.menu.buildMenuItems(); return; }

  private static int constantFor(int v) {
    switch (v) {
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

  static
  {
    Static.regClass(158);
    cinitclone();
  }

  // Decodes the XOR-obfuscated string table into the given array
  private static void decodeStrings(String xorEncoded, int key, String[] table, int count) {
    char[] encryptedChars = xorEncoded.toCharArray();
    // Each char is XORed with key and a value picked by i % 7, so index 8 uses the case 1 value
    // 41641.
    for (int i = (366 ^ 366); i < encryptedChars.length; i++) {
      int keyReal;
      switch (i % 7)
      {
      case 0:
        keyReal = 13829;
        break;
      case 1:
        keyReal = 41641;
        break;
      case 2:
        keyReal = 57298;
        break;
      case 3:
        keyReal = 7539;
        break;
      case 4:
        keyReal = 43196;
        break;
      case 5:

        keyReal = 5533;
        break;
      default:
        keyReal = 26017;
      }

      encryptedChars[i] = ((char)(encryptedChars[i] ^ key ^ keyReal));
    }

    int idx = 0;
    for (int i = count; idx < encryptedChars.length; i++) {
      int len = encryptedChars[(idx++)];
      table[i] = new String(encryptedChars, idx, len).intern();
      idx += len;
    }
  }

  public static void cinitclone() {
    String encryptedStrings = "";
    messages = new String[2];

    decodeStrings(encryptedStrings, 62517, messages, 0);
    char[] xorEncryptedChars = encryptedStrings.toCharArray();

    xorEncryptedChars[11] ^= 31200;
    int key = 9289 << 16 | 27359;
  }

  public static void clears()
  {
  }
}
