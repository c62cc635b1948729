/*
 * Holds per-effect data (an id, a priority, and a duration that starts at -1) plus a static label
 * table that play uses to put text on Game.display. The static initializer calls cinitclone, which
 * unpacks a four-entry string table with decodeStrings. It then builds labels as the empty string
 * followed by those four entries, so label slots 1 to 4 map to strings 0 to 3.
 */
package dorrara.game;

import i.Static;

public final class EffectPlayer {
   public int effectId;
   public byte priority;
   public int duration;
   public static String[] labels;
   private static String[] strings;


   public static void cinitclone() {
      strings = new String[(0x10c ^ 0x2d) - (421 - 63 ^ 0x15c) ^ (0x2b3 ^ 0x250)];
      decodeStrings("", (0x7e ^ 0x21d1) - (0x275 ^ 0x2c1) ^ (0x80 ^ 2), strings, 1049 - 946 - (831 - 344 ^ 0x180));
      ""
         .toCharArray()[814 - 495 ^ 0x134] ^= 32412 - 24 ^ 0x91;
      int seed = (16916 - 257 ^ 0x1e2) << (722 - 253 ^ 0x1c5) | 0x2ef ^ 0x5dcb;
      String[] values;
      (values = new String[0x316 ^ 0x313])[438 - 107 ^ 0x14b] = "";
      values[835 - 470 ^ 0x16c] = strings[1329 - 868 ^ 950 - 489];
      values[0x12f ^ 0x12d] = strings[0x156 ^ 0x316 ^ (889 - 333 ^ 0x6d)];
      values[321 - 318] = strings[(0x2fc ^ 0x3ee) - (670 - 457) ^ (451 - 366 ^ 0x6a)];
      values[884 - 880] = strings[1212 - 342 - (349 - 112 ^ 0x196) ^ (683 - 265 ^ 0x4a)];
      labels = values;
   }

   public EffectPlayer(int effectId, byte priority) {
      // Both constructors start duration at -1; only this one also sets the id and the priority.
      this.duration = 0x2a3 ^ 0xfffffd5c;
      this.effectId = effectId;
      this.priority = priority;
   }

   public EffectPlayer() {
      this.duration = 0x84 ^ 0xffffff7b;
   }

   public static void play(byte index, int x, int y) {
      // Index 0 and negative indexes add nothing; a byte index above 4 runs past the five-slot
      // labels array and throws ArrayIndexOutOfBoundsException.
      if(index > 0) {
         Game.display.addEntry(labels[index], 522 - 490 ^ 0x20, x, y, 514 - 110 ^ 0x195, 0x275 ^ 0xfffffd8b);
      }

   }

   static {
      Static.regClass(225);
      cinitclone();
   }

   /**
    * Returns its argument for 1 through 5 and 0 otherwise.
    */
   private static int mapIndex(int value) {
      switch(value) {
      case 1:
         return 201 - 200;
      case 2:
         return 880 - 878;
      case 3:
         return 166 - 153 ^ 0xe;
      case 4:
         return 866 - 862;
      case 5:
         return 405 - 400;
      default:
         return 406 - 69 ^ 0x151;
      }
   }

   // Unmasks the packed table in place, then splits it into entries that each start with their length.
   private static void decodeStrings(String packed, int key, String[] out, int pos) {
      char[] chars;
      int length = (chars = packed.toCharArray()).length;

      int value;
      int i;
      for(i = 0x244 ^ 0x244; i < length; ++i) {
         // i % 7 picks one of seven mask values, each XORed with key before it flips the char.
         switch(i % (0x153 ^ 0x154)) {
         case 0:
            value = 34140 - 827;
            break;
         case 1:
            value = 9784 - 360 ^ 0x3d;
            break;
         case 2:
            value = 3760 - 165;
            break;
         case 3:
            value = 8881 - 108;
            break;
         case 4:
            value = 35816 - 699;
            break;
         case 5:
            value = 65578 - 382 ^ 0x19a;
            break;
         default:
            value = 0x2ae ^ 0x136b;
         }

         chars[i] ^= key ^ value;
      }

      length = chars.length;
      i = pos;

      // Splitting starts at the first char and writes from out[pos]; cinitclone passes 0, so
      // entries fill strings[0] onward.
      for(pos = 446 - 138 ^ 0x134; pos < length; i++) {
         value = chars[pos++];
         out[i] = (new String(chars, pos, value)).intern();
         pos += value;
      }

   }

   public static void clears() {
   }
}
