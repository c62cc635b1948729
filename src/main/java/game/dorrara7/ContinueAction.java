/*
 * Decides whether play may resume. run3 checks one entry of the world player's counts array. When
 * that entry is zero or less, it shows a message from the class's string table. Otherwise it
 * resumes the renderer and then closes the dialog. The table is built once, when the class is
 * initialized, so it is filled before any instance can call run3.
 */
package game.dorrara7;

import h.Static;

public final class ContinueAction implements Action {
   private GameWorld game;

   public ContinueAction(GameWorld game) {
      this.game = game;
   }

   public final void run3() {
      // 536 ^ 524 is 20, so this reads counts[20]. A count of exactly zero blocks resuming, the
      // same as a negative one.
      if (this.game.player.counts[536 ^ 524] <= 0) {
         // The index expression works out to 0: (392 ^ 120) is 496, 496 − 361 is 135, and (51 ^
         // 180) is also 135. So the message is the table's only entry.
         GameState.showMessage(ContinueAction.strings[(816 - 424 ^ 0x78) - (608 - 247) ^ (290 - 239 ^ 0xb4)]);
      } else {
         // The renderer is resumed first and the dialog closed second. If the count check fails,
         // neither happens.
         this.game.renderer.resume();
         GameState.closeDialog();
      }

   }

   private static int lookupIndex(int code) {
      switch(code) {
         case 1:
            return 329 - 328;
         case 2:
            return 441 - 439;
         case 3:
            return 637 - 478 ^ 156;
         case 4:
            return 505 ^ 501;
         case 5:
            return 0x2d4 ^ 0x2d1;
         default:
            return 575 - 567 ^ 8;
      }
   }

   private static String[] strings;

   // Unmasks the packed table; each entry is a length char followed by that many chars.
   private static void decodeStrings(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();
      int pos = 332 - 332;

      while(pos < chars.length) {
         int mask;
         // 724 − 717 is 7, so the XOR mask repeats every seven characters of the packed text.
         switch(pos % (724 - 717)) {
            case 0:
               mask = 0xb7 ^ 0x2018;
               break;
            case 1:
               mask = 29961 - 680;
               break;
            case 2:
               mask = 21113 - 428;
               break;
            case 3:
               mask = 48133 - 238 ^ 381;
               break;
            case 4:
               mask = 64340 - 493 ^ 152;
               break;
            case 5:
               mask = 35657 - 208;
               break;
            default:
               mask = 711 - 10 ^ 0x63;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ mask);
         ++pos;
      }

      pos = 0;
      int slot = offset;
      // The second pass runs only after every character has been unmasked, because each length
      // prefix is itself masked. Each entry fills the next slot from offset on, so target must
      // have room for all entries after offset.
      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         ++slot;
      }

   }

   static {
      Static.regClass(230);
      cinitclone();
   }

   public static void cinitclone() {
      // 691 ^ 690 is 1, so the table has a single slot. The offset on the next line is 106 ^ 106,
      // which is 0.
      strings = new String[895 - 204 ^ (944 - 94 ^ 0x1e0)];
      decodeStrings("", 882 - 347 ^ 33592 - 231, strings, 225 - 79 ^ 0xf8 ^ (0x356 ^ 0x33c));
      "".toCharArray()[726 - 715] ^= 0x3a3 ^ 0x68be;
      int mask = (5 ^ 0x6f96) << 544 - 528 | 26142 - 197 ^ 0x9d;
   }

   public static void clears() {
   }
}
