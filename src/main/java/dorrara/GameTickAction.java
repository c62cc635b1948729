/*
 * Implements Action for a LevelSelectMenu, either reporting that slots remain or, once every slot
 * is done, starting the menu's exit. The static block registers the class and fills the string
 * table through cinitclone before any instance runs. run checks the stored menu with
 * LevelSelectMenu.allSlotsDone and relies on the menu's exiting flag so the start bullets are
 * added once per exit.
 */
package dorrara;

import unnamed.Static;

public final class GameTickAction implements Action {
   private LevelSelectMenu game;
   private static String[] strings;

   static {
      Static.regClass(38);
      cinitclone();
   }

   public GameTickAction(LevelSelectMenu game) {
      this.game = game;
   }

   public final void run() {
      if (!LevelSelectMenu.allSlotsDone(this.game)) {
         // When not every slot is done, only a message from the string table is shown and no menu
         // field changes.
         Game.showMessage(strings[726 - 100 - (427 - 8 ^ 0x14) ^ 589 - 402]);
      } else if (LevelSelectMenu.allSlotsDone(this.game) && !this.game.exiting) {
         // Bullets are added only while exiting is false, and exiting is set true just below, so
         // repeated runs add nothing more while that flag stays set.
         LevelSelectMenu.addStartBullets(this.game);
         // Both right-hand sides are nonzero (528 - 140 = 388, 388 ^ 389 = 1 and 750 - 749 = 1),
         // so moving and exiting both become true.
         this.game.moving = (528 - 140 ^ 0x185) != 0;
         this.game.exiting = 750 - 749 != 0;
      }
   }

   private static int selectValue(int value) {
      switch(value) {
      case 1:
         return 199 - 198;
      case 2:
         return 615 - 613;
      case 3:
         return 296 - 268 ^ 31;
      case 4:
         return 179 - 175;
      case 5:
         return 130 - 125;
      default:
         return 0x1e3 ^ 0x1e3;
      }
   }

   // Unmasks the packed table, then splits it: each entry is a length char followed by that many chars.
   private static void decodeStrings(String packed, int key, String[] table, int start) {
      char[] chars = packed.toCharArray();

      int pos;
      // The start works out to 0 (391 ^ 391), so every char is unmasked.
      for(pos = 462 - 71 ^ 391; pos < chars.length; ++pos) {
         int mask;
         // The modulus is 7 (276 ^ 275), so masks repeat every seven chars, with the default case
         // covering position 6 of each cycle.
         switch(pos % (707 - 431 ^ 275)) {
         case 0:
            mask = 59453 - 385;
            break;
         case 1:
            mask = 0x1c1 ^ 0xf90a;
            break;
         case 2:
            mask = 42137 - 447 ^ 228;
            break;
         case 3:
            mask = 32471 - 406 ^ 0x17e;
            break;
         case 4:
            mask = 0x2b2 ^ 0xbc2e;
            break;
         case 5:
            mask = 51347 - 960;
            break;
         default:
            mask = 11974 - 957;
         }

         // The same mask and key XORed again would restore the original char, so masking and
         // unmasking are the same step.
         chars[pos] = (char)(chars[pos] ^ mask ^ key);
      }

      pos = 318 - 318;
      int index = start;

      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         // The length char is used directly as a count of following chars; intern() makes equal
         // entries share one String instance.
         table[index] = (new String(chars, pos, length)).intern();
         pos += length;
         ++index;
      }

   }

   public static void cinitclone() {
      // Sizes the table before decoding, since decodeStrings writes entries by index from the
      // start value onward.
      strings = new String[(0x170 ^ 0xa3) - (415 - 127) ^ (0x28 ^ 0x9a)];
      decodeStrings("", 1312 - 665 ^ (0x234 ^ 0x8ab1), strings, (0x55 ^ 0x20c) - (0x238 ^ 0x363) ^ 367 - 113);
      "".toCharArray()[0x8b ^ 0x84] ^= 10165 - 128;
      int seed = 33205 - 928 << (0x3cb ^ 0x3db) | 22640 - 181 ^ 0x10a;
   }

   public static void clears() {
   }
}
