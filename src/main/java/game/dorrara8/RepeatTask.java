/*
 * Runs the board's selected slot when SpriteActor.saveBuffer holds a positive value for that
 * index, passing the option fixed at construction, and otherwise shows the single message in
 * _strings. The message table is filled once at class load by cinitclone through decodeStrings.
 */
package game.dorrara8;

import j.Static;

public final class RepeatTask implements Action {
   private Board board;
   private final boolean option;
   private static String[] _strings;

   static {
      Static.regClass(86);
      cinitclone();
   }

   public RepeatTask(Board board, boolean option) {
      this.board = board;
      this.option = option;
   }

   public final void run4() {
      // Zero or negative entries block activation and show the message instead.
      if(SpriteActor.saveBuffer[this.board.selectedIndex] > 0) {
         this.board.activate(this.board.selectedIndex, this.option);
      } else {
         GameCanvas.showMessage(_strings[0]);
      }

   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other value.
    */
   private static int normalizeIndex(int value) {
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

   // Unmasks the packed text and splits it into length-prefixed entries starting at offset.
   private static void decodeStrings(String packed, int key, String[] target, int offset) {
      // Each char is XORed with key and a mask picked by its position modulo 7; applying the same
      // XOR again restores it.
      char[] chars = packed.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 35136;
            break;
         case 1:
            mask = 6457;
            break;
         case 2:
            mask = 56493;
            break;
         case 3:
            mask = 19237;
            break;
         case 4:
            mask = 60195;
            break;
         case 5:
            mask = 13634;
            break;
         default:
            mask = 10635;
         }

         chars[i] = (char)(chars[i] ^ key ^ mask);
      }

      int pos = 0;

      // Each entry is one length char followed by that many chars; entries fill target from offset
      // until the text is used up.
      for(int index = offset; pos < chars.length; ++index) {
         char length = chars[pos++];
         target[index] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      // Room for exactly one message, read by run4.
      _strings = new String[1];
      decodeStrings("", 3377, _strings, 0);
      "".toCharArray()[2] ^= 9878;
      int unused = (30395 << 16) | 15382;
   }

   public static void clears() {
   }
}
