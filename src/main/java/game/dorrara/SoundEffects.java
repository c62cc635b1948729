/*
 * Small record of kind, priority and delay, plus a static names table that play uses to put a
 * label on the display. Both constructors set delay to -1. Class initialization decodes four
 * strings and places them at names[1] to names[4]. play shows names[num] through
 * Game.display.addLabel only when num is positive, so slot 0 is never shown.
 */
package game.dorrara;

import b.Static;

public final class SoundEffects {
   public int kind;
   public byte priority;
   public int delay;
   public static String[] names;
   private static String[] decoded;
   static {
      Static.regClass(225);
      cinitclone();
   }

   public static void cinitclone() {
      decoded = new String[4];
      decodeStrings("", 8313, decoded, 0);
      "".toCharArray()[11] ^= 32277;
      int i = 0x40f15f24;
      // Five slots let a byte num from 1 to 4 map straight to decoded[num - 1]; a num above 4
      // would index past the end.
      String[] s = new String[5];
      s[0] = "";
      s[1] = decoded[0];
      s[2] = decoded[1];
      s[3] = decoded[2];
      s[4] = decoded[3];
      names = s;
   }

   public SoundEffects(int kind, byte priority) {
      this.delay = -1;
      this.kind = kind;
      this.priority = priority;
   }

   public SoundEffects() {
      this.delay = -1;
   }

   public static void play(byte num, int effectX, int effectY) {
      if (num > 0) {
         // For example, play(2, x, y) shows names[2], which is decoded[1], at x, y.
         Game.display.addLabel(names[num], 0, effectX, effectY, 1, -2);
      }

   }

   private static int selectSlot(int index) {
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
      // Each char is XORed with xorMask and one of seven constants picked by idx % 7. The result
      // is split into length-prefixed, interned strings.
      char[] chars = encoded.toCharArray();
      int idx = 0;

      int mask;
      for(; idx < chars.length; ++idx) {
         mask = xorMask;
         switch(idx % 7) {
         case 0:
            mask ^= 33313;
            break;
         case 1:
            mask ^= 9453;
            break;
         case 2:
            mask ^= 3595;
            break;
         case 3:
            mask ^= 8773;
            break;
         case 4:
            mask ^= 35117;
            break;
         case 5:
            mask ^= 65334;
            break;
         default:
            mask ^= 4549;
            break;
         }

         chars[idx] ^= mask;
      }

      int pos = 0;
      int outIdx = startIdx;

      while(pos < chars.length) {
         mask = chars[pos++];
         dest[outIdx++] = (new String(chars, pos, mask)).intern();
         pos += mask;
      }

   }

   public static void clears() {
   }
}
