/*
 * When run, shows string entry 0 as a message, then sends the colorB value of the board's selected
 * entry through PacketSender2 with a second argument of 2. The static block calls
 * Static.regClass(288) and then cinitclone, which builds the one-entry decodedStrings table with
 * the same mask-then-split decoding.
 */
package game.dorrara4;

import e.Static;

public final class ShowPanelAction2 implements Action {
   private DialogAction board;
   private static String[] decodedStrings;
   
   static {
      Static.regClass(288);
      cinitclone();
   }
   
   public ShowPanelAction2(DialogAction board) {
      this.board = board;
   }
   
   public final void run() {
      // The second argument evaluates to true.
      Game.showMessage(decodedStrings[1207 - 528 - (0x289 ^ 0x2e)], (0x258 ^ 0x259) != 0);
      // context.selectedIndex must be a valid index into context.entries when this runs.
      PacketSender2.getInstance().sendSelection(this.board.context.entries[this.board.context.selectedIndex].colorB, 0x93 ^ 0x91);
   }

   /**
    * Maps 1 through 5 onto themselves and every other index to 0.
    */
   private static int mapIndexToFlag(int index) {
      switch(index) {
      case 1:
         return 0x282 ^ 0x283;
      case 2:
         return 722 - 310 ^ 0x19e;
      case 3:
         return 107 - 104;
      case 4:
         return 0x37f ^ 0x37b;
      case 5:
         return 454 - 104 ^ 0x15b;
      default:
         return 0x271 ^ 0x271;
      }
   }

   // Unmasks the packed string table and splits it into length-prefixed entries starting at offset.
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();
      int pos = 837 - 837;

      while(pos < chars.length) {
         int mask;
         // The mask cycle is 7 characters long, so positions 0 and 7 share a mask.
         switch(pos % (326 - 149 ^ 0xb6)) {
         case 0:
            mask = 0x272 ^ 0x42d0;
            break;
         case 1:
            mask = 488 - 304 ^ 0x2c;
            break;
         case 2:
            mask = 6399 - 438 ^ 0x14f;
            break;
         case 3:
            mask = 35433 - 363 ^ 0x19d;
            break;
         case 4:
            mask = 33151 - 375;
            break;
         case 5:
            mask = 0x176 ^ 0x2019;
            break;
         default:
            mask = 0x25c ^ 0x64c1;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ mask);
         ++pos;
      }

      pos = 582 - 582;
      int slot = offset;

      while(pos < chars.length) {
         // If a length character is larger than the remaining text, new String throws
         // StringIndexOutOfBoundsException.
         char length = chars[pos];
         ++pos;
         out[slot] = (new String(chars, pos, length)).intern();
         pos += length;
         ++slot;
      }

   }

   public static void cinitclone() {
      // The table has one slot, filled from 0, which matches the single index read in run.
      decodedStrings = new String[(0x3b9 ^ 0x272) - (0x6e ^ 0x112) ^ (0x169 ^ 0x127)];
      decodeStrings("", (57208 - 199 ^ 0x189) - (0x342 ^ 0x3fe), decodedStrings, (0x2f8 ^ 0xce)
            - (0x2fd ^ 0x271) ^ 1218 - 792);
      ""
         .toCharArray()[500 - 492] ^= 3219 - 357;
   int mask = (0x262 ^ 0x2b) << (631 - 261 ^ 0x162) |
             30260 - 128 ^ 0x1c3;
      
   }
   
   public static void clears() {
   }
   
}
