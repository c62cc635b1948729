/*
 * Action that opens a dialog describing an item, joining three stored messages with the item's
 * info title and name, and passes this task to a new ShowItemDetailAction. The message table is
 * filled once in the static initializer; menuAction is public while item stays private.
 */
package dorrara;

import unnamed.Static;

public final class ShowItemInfoTask implements Action
{
  public final ItemMenuAction menuAction;
  private final Item item;
  private static String[] messages;

  public ShowItemInfoTask(ItemMenuAction menuAction, Item item)
  {
    this.menuAction = menuAction;
    this.item = item;
  }

  /**
   * Text order: messages[0], info title, messages[1], item name, messages[2]; getInfo() must not
   * return null or this throws.
   */
  public final void run5() { Game.showDialog(new StringBuffer(messages[0]).append(this.item.getInfo().title).append(messages[1]).append(this.item.name).append(messages[2]).toString(), new ShowItemDetailAction(this)); return; }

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
    Static.regClass(159);
    cinitclone();
  }

  // Decodes the XOR-obfuscated string table into the given array
  private static void decodeStrings(String xorEncoded, int key, String[] table, int count) {
    char[] encryptedChars = xorEncoded.toCharArray();
    // 438^438 is 0; each char is XORed with key and the i % 7 value, so index 9 uses case 2's
    // 60166.
    for (int i = (438 ^ 438); i < encryptedChars.length; i++) {
      int keyReal;
      switch (i % 7) {
      case 0:
        keyReal = 13349;
        break;
      case 1:
        keyReal = 49570;
        break;
      case 2:
        keyReal = 60166;
        break;
      case 3:
        keyReal = 52292;
        break;
      case 4:
        keyReal = 22878;
        break;
      case 5:

        keyReal = 43310;
        break;
      default:
        keyReal = 28515;
      }

      encryptedChars[i] = ((char)(encryptedChars[i] ^ key ^ keyReal));
    }

    int idx = 0;
    // Records are a length char then that many chars, stored from table[count] onward.
    for (int i = count; idx < encryptedChars.length; i++) {
      int len = encryptedChars[(idx++)];
      table[i] = new String(encryptedChars, idx, len).intern();
      idx += len;
    }
  }

  public static void cinitclone() {
    String encryptedStrings = "";
    // Three slots for the three text pieces run5 joins.
    messages = new String[3];

    decodeStrings(encryptedStrings, 14341, messages, 0);
    char[] xorEncryptedChars = encryptedStrings.toCharArray();

    xorEncryptedChars[9] ^= 10849;
    int key = 29355 << 16 | 12758;
  }

  public static void clears()
  {
  }
}
