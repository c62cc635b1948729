/*
 * Opens a dialog when run5 is called. The dialog text joins table slot 0, Board.fontName and slot
 * 1, and the dialog gets a SessionUpdateTask and a ClearCommand, each built from this action.
 * session keeps the Board given at construction. The two-slot string table is unpacked once at
 * class load.
 */
package dorrara;

import unnamed.Static;

public final class SendDialogAction implements Action {
   /**
    * Public and final so that the tasks built in run5 can read the Board from the action.
    */
   public final Board session;
   private static String[] stringTable;

   public final void run5() {
      Game.showDialog((new StringBuffer(stringTable[(0x1b6 ^ 0xf2) - (666 - 368 ^ 0x6e)])).append(Board.fontName).append(stringTable[921 - 155 ^ 0x37 ^ (1043 - 145 ^ 0x14a)]).toString(), new SessionUpdateTask(this), new ClearCommand(this));
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other value.
    */
   private static int normalizeIndex(int value) {
      switch(value) {
      case 1:
         return 0x31c ^ 0x31d;
      case 2:
         return 658 - 204 ^ 0x1c4;
      case 3:
         return 0x25 ^ 0x26;
      case 4:
         return 491 - 362 ^ 0x85;
      case 5:
         return 0x224 ^ 0x221;
      default:
         return 0x4e ^ 0x4e;
      }
   }

   // unmasks the packed table: each entry is a length char followed by that many chars
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();

      for(int pos = 0x1ec ^ 0x1ec; pos < chars.length; ++pos) {
         int mask;
         // Each character is unmasked with the key and one of 7 masks chosen by pos % 7, so
         // position matters.
         switch(pos % (685 - 246 ^ 0x1b0)) {
         case 0:
            mask = 31862 - 62 ^ 0x17c;
            break;
         case 1:
            mask = 26462 - 405;
            break;
         case 2:
            mask = 57752 - 443;
            break;
         case 3:
            mask = 22195 - 555;
            break;
         case 4:
            mask = 3815 - 969;
            break;
         case 5:
            mask = 27179 - 419 ^ 0x1e1;
            break;
         default:
            mask = 60544 - 272;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ mask);
      }

      int pos = 104 - 104;
      int index = offset;

      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         out[index] = (new String(chars, pos, length)).intern();
         pos += length;
         ++index;
      }

   }

   public static void cinitclone() {
      // Two slots, filled from slot 0; run5 reads both.
      stringTable = new String[(989 - 92 ^ 0x90) - (0x300 ^ 0xf)];
      decodeStrings("", 0x33f ^ 0x14a ^ (5873 - 494 ^ 0xa7), stringTable, 1272 - 546 - (0x208 ^ 0xde));
      "".toCharArray()[558 - 122 ^ 0x1bf] ^= 0x7f ^ 0x3ca2;
      int filler = 16499 - 695 << (0x386 ^ 0x396) | 15138 - 825;
   }

   static {
      Static.regClass(70);
      // Fills stringTable when the class loads, before run5 can read it.
      cinitclone();
   }

   public SendDialogAction(Board session) {
      this.session = session;
   }

   public static void clears() {
   }
}
