/*
 * Action that shows the palette's running timer as wrapped text on the owning Board. perform does
 * nothing while Board.palette.timer is null. Otherwise it wraps the timer's text, then a line made
 * of strings[1], the minutes still left and strings[2], using strings[0] for both calls, and
 * passes the joined result to Board.showText at 80, 120. The three strings are filled during class
 * initialization by decodeStrings.
 */
package game.dorrara;

import b.Static;

public final class CountdownLabel implements Action {
   private Board owner;
   private static String[] strings;
   static {
      Static.regClass(226);
      cinitclone();
   }


   public static void cinitclone() {
      strings = new String[3];
      decodeStrings("", 10493, strings, 0);
      "".toCharArray()[8] ^= 2723;
      int i = 0x49cc4b4b;
   }

   public CountdownLabel(Board owner) {
      this.owner = owner;
   }

   public final void perform() {
      if (Board.palette.timer != null) {
         // Minutes left equal timer.minutes minus the whole minutes elapsed since startTime, using
         // integer division by 60000 ms. For example, minutes 10 with 125000 ms elapsed gives 10 -
         // 2 = 8. The value drops below zero once the elapsed time passes the timer's length.
         Board.showText(this.owner, GameItem.wrapLines(Board.palette.timer.text, strings[0]) + GameItem.wrapLines(new StringBuffer(strings[1]).append(Board.palette.timer.minutes - (System.currentTimeMillis() - Board.palette.timer.startTime) / 60000L).append(strings[2]).toString(), strings[0]), 80, 120);
      }
   }

   private static int indexFor(int index) {
      switch(index) {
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

   // XOR-decodes length-prefixed strings into dest, starting at startIdx
   private static void decodeStrings(String encoded, int xorMask, String[] dest, int startIdx) {
      // Each char is XORed with xorMask and one of seven constants chosen by idx % 7.
      char[] chars = encoded.toCharArray();
      int idx = 0;

      int mask;
      for(; idx < chars.length; ++idx) {
         mask = xorMask;
         switch(idx % 7) {
         case 0:
            mask ^= 40640;
            break;
         case 1:
            mask ^= 58341;
            break;
         case 2:
            mask ^= 13046;
            break;
         case 3:
            mask ^= 62;
            break;
         case 4:
            mask ^= 54512;
            break;
         case 5:
            mask ^= 23668;
            break;
         default:
            mask ^= 54529;
            break;
         }

         chars[idx] ^= mask;
      }

      int pos = 0;
      int outIdx = startIdx;

      // Each record is a length char followed by that many chars, interned into dest in order from
      // startIdx.
      while(pos < chars.length) {
         mask = chars[pos++];
         dest[outIdx++] = (new String(chars, pos, mask)).intern();
         pos += mask;
      }

   }

   public static void clears() {
   }
}
