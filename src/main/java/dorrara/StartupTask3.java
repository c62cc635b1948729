/*
 * Action that stops the packet sender, sets the character's target to -1 and resets the display.
 * It then rebuilds the given ScrollMenu's items and shows a message from its strings table. The
 * table is filled once in the static block, so it is ready before any run5.
 */
package dorrara;

import unnamed.Static;

public final class StartupTask3 implements Action {
   private ScrollMenu counter;
   private static String[] strings;
   static {
      Static.regClass(290);
      cinitclone();
   }


   public StartupTask3(ScrollMenu counter) {
      this.counter = counter;
   }

   public final void run5() {
      PacketSender.getInstance().halt();
      Game.display.character.targetId = (short) -1;
      Game.display.reset();
      // The menu is rebuilt only after the display reset, so its items come from the reset state.
      this.counter.buildMenuItems();
      Game.showMessage(strings[0]);
   }
   private static int pickConstant(int value) {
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
   // XOR-decodes a packed table of length-prefixed strings into target
   private static void decodeStrings(String encoded, int baseKey, String[] target, int startIdx) {
      char[] chars = encoded.toCharArray();
      // Each char is XORed with baseKey and with a key chosen by its position modulo 7.
      for(int i = 0; i < chars.length; ++i) {
           int key;
         switch(i % 7) { case 0:key = 63212; break; case 1:key = 40190; break; case 2:key = 10951; break; case 3:key = 63118; break; case 4:key = 1986; break; case 5:key = 38320; break; default:key = 6512;break;} 
         chars[i] ^= baseKey ^ key;
      }
      int pos = 0;
      int idx = startIdx;
      // Each record is a length char followed by that many chars, and it is stored as one interned
      // string, filling target from startIdx upward.
      while(pos < chars.length) {
         char len = chars[pos];
         ++pos;
         target[idx] = (new String(chars, pos, len)).intern();
         pos += len;
         ++idx;
      }
   }
   /**
    * Sizes strings for one message and decodes it before run5 can run.
    */
   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 19959, strings, 0);
      char[] chars = "".toCharArray();
      chars[3] ^= 1966;
      int len = 21637 << 16 | 7939;
   }
   public static void clears() {}
}
