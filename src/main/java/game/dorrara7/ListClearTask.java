/*
 * Clears a list action's renderer when run. It first passes the renderer to the server sender's
 * byte-vector send with the value 1, then switches the screen using the first entry of a string
 * table, and finally empties the renderer. The string table is filled once by the static
 * initialiser.
 */
package game.dorrara7;

import h.Static;

public final class ListClearTask implements game.dorrara7.Command2 {
   private ListAction owner;
   private static String[] strings;

   public ListClearTask(ListAction owner) {
      this.owner = owner;
   }

   public final void run3() {
      ListAction action = this.owner;
      // The renderer reaches the sender before it is emptied at the end of this method.
      ServerSender.getInstance().sendByteVector(1, action.owner.renderer);
      GameState.switchScreen(strings[0], false);
      action = this.owner;
      action.owner.renderer.removeAllElements();
   }

   private static int caseToConstant(int index) {
      int temp;
      switch(index) {
      case 1:
         temp = 1;
         break;
      case 2:
         temp = 2;
         break;
      case 3:
         temp = 3;
         break;
      case 4:
         temp = 4;
         break;
      case 5:
         temp = 5;
         break;
      default:
         temp = 0;
      }

      return temp;
   }

   /**
    * XORs each char with the key and with a mask chosen by position modulo 7. It then reads the
    * result as length-prefixed entries and interns each one into out, starting at index start. For
    * example, decoded chars {2,'a','b',1,'c'} give "ab" and "c" in two consecutive slots. out must
    * have room for every entry.
    */
   private static void decodeStrings(String packed, int key, String[] out, int start) {
      char[] chars = packed.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 62534;
            break;
         case 1:
            mask = 61869;
            break;
         case 2:
            mask = 26748;
            break;
         case 3:
            mask = 37423;
            break;
         case 4:
            mask = 9252;
            break;
         case 5:
            mask = 54860;
            break;
         default:
            mask = 13386;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int slot = start;

      // each entry is a length char followed by that many chars
      while(pos < chars.length) {
         int length = chars[pos];
         ++pos;
         out[slot] = (new String(chars, pos, length)).intern();
         pos += length;
         ++slot;
      }

   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 40239, strings, 0);
      "".toCharArray()[12] ^= 12487;
      int key = 0x31BA2716;
   }

   public static void clears() {
   }

   static {
      // Registration and decoding run once, when the class is first loaded, so strings[0] is
      // filled before run3 reads it.
      Static.regClass(254);
      cinitclone();
   }
}
