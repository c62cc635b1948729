/*
 * Action that shows the shared Game.popup with messages[0], a MessageSendTask built from this task
 * and the arguments 0, 100 and false, then records that popup as the active one. Its single
 * message is filled in by the static initializer.
 */
package dorrara;

import unnamed.Static;

public final class OpenMenuTask implements Action
{
  private static String[] messages;

  public OpenMenuTask(ListScreen2 screen)
  {
  }

  public final void run5() { Game.popup.show(messages[0], new MessageSendTask(this), 0, 100, false);
    // Set after show; ClearScreenTask later dismisses it by nulling activePopup.
    Game.activePopup = Game.popup; return; }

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
    Static.regClass(160);
    cinitclone();
  }

  // Decodes the XOR-obfuscated string table into the given array
  private static void decodeStrings(String xorEncoded, int key, String[] table, int count) {
    char[] encryptedChars = xorEncoded.toCharArray();
    // 78^78 is 0, so the loop starts at the first char; each is XORed with key and the i % 7
    // value.
    for (int i = (78 ^ 78); i < encryptedChars.length; i++) {
      int keyReal;
      switch (i % 7)
      {
      case 0:
        keyReal = 40266;
        break;
      case 1:
        keyReal = 43376;
        break;
      case 2:
        keyReal = 4353;
        break;
      case 3:
        keyReal = 52033;
        break;
      case 4:
        keyReal = 8361;
        break;
      case 5:

        keyReal = 44354;
        break;
      default:
        keyReal = 7692;
      }

      encryptedChars[i] = ((char)(encryptedChars[i] ^ key ^ keyReal));
    }

    // 363^363 is 0: records are read from the start, a length char then that many chars.
    int idx = (363 ^ 363);
    for (int i = count; idx < encryptedChars.length; i++) {
      int len = encryptedChars[(idx++)];
      table[i] = new String(encryptedChars, idx, len).intern();
      idx += len;
    }
  }

  public static void cinitclone() {
    String encryptedStrings = "";
    messages = new String[1];

    decodeStrings(encryptedStrings, 53534, messages, 0);
    char[] xorEncryptedChars = encryptedStrings.toCharArray();

    xorEncryptedChars[9] ^= 15126;
    int key = 27682 << 16 | 7037;
  }

  public static void clears()
  {
  }
}
