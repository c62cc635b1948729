/*
 * Action that, when run, opens a dialog showing messages[0] and hands it a new ActivateAction2
 * built from this task and the slot, count and type fixed at construction. The one-entry message
 * table is filled when the class is initialised, after it is registered under id 161.
 */
package dorrara;

import unnamed.Static;

public final class OpenDialogTask implements Action
{
  private final SlotData slot;
  private final int count;
  private final byte type;
  private static String[] messages;

  public OpenDialogTask(Board2 board, SlotData slot, int count, byte type)
  {
    this.slot = slot;
    this.count = count;
    this.type = type;
  }

  public final void run5() { Game.showDialog(messages[0], new ActivateAction2(this, this.slot, this.count, this.type)); return; }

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
    Static.regClass(161);
    cinitclone();
  }

  // Decodes the XOR-obfuscated string table into the given array
  private static void decodeStrings(String xorEncoded, int key, String[] table, int count) {
    char[] encryptedChars = xorEncoded.toCharArray();
    // Every char is XORed with both key and one of seven values chosen by i % 7; index 0 and index
    // 7 share 44628.
    for (int i = 0; i < encryptedChars.length; i++) {
      int keyReal;
      switch (i % 7)
      {
      case 0:
        keyReal = 44628;
        break;
      case 1:
        keyReal = 12418;
        break;
      case 2:
        keyReal = 3868;
        break;
      case 3:
        keyReal = 49474;
        break;
      case 4:
        keyReal = 44236;
        break;
      case 5:

        keyReal = 10316;
        break;
      default:
        keyReal = 32794;
      }

      encryptedChars[i] = ((char)(encryptedChars[i] ^ key ^ keyReal));
    }

    int idx = 0;
    // Decoded chars form length-prefixed records: each length char is followed by that many chars,
    // interned into table[count], table[count+1] and so on.
    for (int i = count; idx < encryptedChars.length; i++) {
      int len = encryptedChars[(idx++)];
      table[i] = new String(encryptedChars, idx, len).intern();
      idx += len;
    }
  }

  public static void cinitclone() {
    String encryptedStrings = "";
    // One slot, matching the single message run5 reads.
    messages = new String[1];

    decodeStrings(encryptedStrings, 10902, messages, 0);
    char[] xorEncryptedChars = encryptedStrings.toCharArray();

    xorEncryptedChars[18] ^= 11312;
    int key = 5213 << 16 | 3130;
  }

  public static void clears()
  {
  }
}
