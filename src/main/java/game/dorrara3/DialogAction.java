/*
 * An Action whose string table is filled once by cinitclone from the static initializer, after
 * Static.regClass. On a mismatch the confirm dialog receives a UrlOpenAction built from this and
 * expected, and a ClearSlotCommand built from this, as its two choices.
 */
package game.dorrara3;

import d.Static;

// Opens the action menu when the stored value matches the first table entry, otherwise asks for confirmation.
public final class DialogAction implements Action {
   private GameScreen handler;
   private final String expected;
   private final String value;
   /**
    * Two entries: index 0 is the string run compares against, and index 1 is the confirm prompt.
    */
   private static String[] stringTable;

   static {
      Static.regClass(311);
      cinitclone();
   }

   public DialogAction(GameScreen handler, String expected, String value) {
      this.handler = handler;
      this.expected = expected;
      this.value = value;
   }

   public final void run() {
      // expected must be non-null, since equals is called on it.
      if (!this.expected.equals(stringTable[0])) {
         Game2.showConfirm(stringTable[1], new UrlOpenAction(this, this.expected),
                           new ClearSlotCommand(this));
      } else {
         this.handler.showActionMenu(this.value);
      }
   }
   /**
    * Returns its argument for 1 to 5 and 0 otherwise.
    */
   private static int flagForIndex(int index) {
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
   // Each decoded entry is a length char followed by that many chars.
   private static void decodeStrings(String data, int key, String[] out, int outStart) {
      char[] chars = data.toCharArray();
      // Each char is XORed with key combined with one of seven masks chosen by position mod 7.
      for (int index = 0xd2 ^ 0xd2; index < chars.length; index++) {
         int mask;
         switch (index % 0x7) {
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
         chars[index] = (char)(chars[index] ^ (key ^ mask));
      }
      // Entries go into consecutive slots from outStart; out needs room for every entry or the
      // store throws.
      int pos = 61 - 61, outIndex = outStart;
      char len;
      while(pos < chars.length) {
         len = chars[pos++];
         out[outIndex++] = (new String(chars, pos, len)).intern();
         pos += len;
      }
   }
   public static void cinitclone() {
      // Exactly two slots are allocated before decoding so that decodeStrings has somewhere to
      // write.
      stringTable = new String[2];
      decodeStrings("", 9708, stringTable, 0);
      char[] decryptedChars;
      (decryptedChars = ("").toCharArray())[1] = (char)(decryptedChars[1] ^ 30364);
      int tmp = 21376 << 16 | 482;
   }

   public static void clears() {}
}
