/*
 * Activates a unit by sending its level and slot index as four ints, then shows a message. The
 * dialog passed to the constructor is not stored.
 */
package game.dorrara5;

import f.Static;

public final class UnitActivateTask implements Action {
   private final ItemInfo2 unit;
   private final int index;
   private static String[] strings;

   public UnitActivateTask(BuyCommand2 dialog, ItemInfo2 unit, int index) {
      this.unit = unit;
      this.index = index;
   }

   public final void execute() {
      // The message goes out and is flushed before the notice appears; the first and last ints are
      // always 0.
      MessageSender.getInstance().sendIntsFlush(0, this.unit.level, this.index, 0);
      Game.showMessage(strings[0]);
   }

   /**
    * Maps 1 to 5 to themselves and any other value to 0; codeFor(2) is 2.
    */
   private static int codeFor(int value) {
      switch(value) {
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

   // Decodes the packed string table: each entry is a length char followed by its chars.
   private static void decodeStrings(String encoded, int seed, String[] out, int index) {
      char[] chars = encoded.toCharArray();
      int pos = 0;

      int len;
      int key;
      for(len = chars.length; pos < len; ++pos) {
         switch(pos % 7) {
         case 0:
            key = 22970;
            break;
         case 1:
            key = 36937;
            break;
         case 2:
            key = 5578;
            break;
         case 3:
            key = 51474;
            break;
         case 4:
            key = 55528;
            break;
         case 5:
            key = 10459;
            break;
         default:
            key = 35591;
         }

         // Each char is changed by the seed combined with one of seven position-chosen keys.
         chars[pos] ^= seed ^ key;
      }

      pos = 0;

      // Lengths are read as raw chars, so an entry can be as long as a char value allows.
      for(; pos < chars.length; ++index) {
         len = chars[pos++];
         out[index] = (new String(chars, pos, len)).intern();
         pos += len;
      }

   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 63971, strings, 0);
      int packed = 632 << 16 | 28042;
   }

   public static void clears() {
   }

   static {
      // The class is registered under id 176 first; the static block then builds the one-entry
      // table that execute reads.
      Static.regClass(176);
      cinitclone();
   }
}
