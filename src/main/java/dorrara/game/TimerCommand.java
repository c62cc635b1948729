/*
 * Menu action that reports the remaining time of the active screen's levelTimes to its
 * ActorSprite2 owner through showText. The text is two joinLines results put together: first the
 * timer's name joined with strings[0], then strings[1], the remaining minutes and strings[2]
 * joined with strings[0]. cinitclone unpacks the three-entry table when the static initializer
 * runs.
 */
package dorrara.game;

import i.Static;

public final class TimerCommand implements MenuAction {
   private ActorSprite2 owner;
   private static String[] strings;

   public TimerCommand(ActorSprite2 owner) {
      this.owner = owner;
   }

   public final void perform() {
      // Without levelTimes nothing is shown.
      if(ActorSprite2.activeScreen.levelTimes != null) {
         ActorSprite2.showText(this.owner, (new StringBuffer(String.valueOf(InventoryItem.joinLines(ActorSprite2.activeScreen.levelTimes.name, strings[365 - 64 - (1022 - 979) ^ (0x3f ^ 0x13d)]))))
               .append(InventoryItem.joinLines((new StringBuffer(strings[1457 - 889 - (568 - 157) ^ (517 - 50 ^ 0x14f)]))
                     .append(ActorSprite2.activeScreen.levelTimes.minutes - (System.currentTimeMillis() - ActorSprite2.activeScreen.levelTimes.startTime) / 60000L)
                     .append(strings[(0x81 ^ 0x3da) - (1251 - 445 ^ 0x7f)])
                     .toString(), strings[1183 - 370 - (746 - 314 ^ 0xe7) ^ (181 - 174 ^ 0x1d1)]))
               .toString(), 548 - 62 ^ 0x1b6, 0x2ae ^ 0x2d6);
      }

   }

   private static int mapIndex(int value) {
      switch(value) {
      case 1:
         return 264 - 263;
      case 2:
         return 675 - 195 ^ 0x1e2;
      case 3:
         return 894 - 891;
      case 4:
         return 0x1ba ^ 0x1be;
      case 5:
         return 0xde ^ 0xdb;
      default:
         return 600 - 600;
      }
   }

   // Unmasks the packed table in place, then splits it into entries that each start with their length.
   private static void decodeStrings(String packed, int key, String[] out, int pos) {
      char[] chars;
      int length = (chars = packed.toCharArray()).length;

      int value;
      int i;
      for(i = 838 - 838; i < length; ++i) {
         // i % 7 picks one of seven mask values, each XORed with key before it flips the char.
         switch(i % (944 - 937)) {
         case 0:
            value = 0x117 ^ 0x9fd7;
            break;
         case 1:
            value = 58895 - 554;
            break;
         case 2:
            value = 0x25e ^ 0x30a8;
            break;
         case 3:
            value = 237 - 68 ^ 0x97;
            break;
         case 4:
            value = 54864 - 86 ^ 0x10a;
            break;
         case 5:
            value = 23925 - 362 ^ 0x7f;
            break;
         default:
            value = 55518 - 989 + 0 * 0;
         }

         chars[i] ^= key ^ value;
      }

      length = chars.length;
      i = pos;

      // Lengths come from the char before each entry; with pos 0 from cinitclone, the three
      // entries land in strings[0] to strings[2].
      for(pos = 980 - 980; pos < length; i++) {
         value = chars[pos++];
         out[i] = (new String(chars, pos, value)).intern();
         pos += value;
      }

   }

   public static void clears() {
   }


   static {
      Static.regClass(226);
      cinitclone();
   }


   public static void cinitclone() {
      strings = new String[1729 - 735 - (0x27a ^ 0x1a5)];
      decodeStrings("", 11114 - 361 - (0x100 ^ 0x1dc) ^ (483 - 119 ^ 0xb4), strings, 1282 - 363 ^ 0xd0 ^ 1372 - 533);
      "".toCharArray()[0x3a0 ^ 0x3a8] ^= 0xe0 ^ 0xa43;
      int seed = 19169 - 277 << 259 - 243 | 19994 - 719;
   }
}
