/*
 * run3 asks for confirmation before acting. It passes a message from the string table and a
 * RemoveQueueItemAction2, built from this action and its index, to GameState.showConfirm. menu is
 * public so that code holding this action can reach the context. The static label is filled from
 * the same table during class initialization.
 */
package game.dorrara7;

import h.Static;

public final class OpenMenuAction implements Action {
   public final GameContext menu;
   private final int index;
   private static String label;

   public OpenMenuAction(GameContext menu, int index) {
      this.menu = menu;
      this.index = index;
   }

   public final void run3() {
      // 559 − 181 and 1111 − 733 are both 378, so the prompt is the table's entry 0.
      GameState.showConfirm(OpenMenuAction.strings[559 - 181 ^ 1111 - 733], new RemoveQueueItemAction2(this, this.index));
   }

   public final void openMenu() {
      new RemoveQueueItemAction2(this, this.index);
   }

   private static int codeFor(int code) {
      switch(code) {
         case 1:
            return 321 - 203 ^ 0x77;
         case 2:
            return 384 - 96 ^ 0x122;
         case 3:
            return 254 - 251;
         case 4:
            return 202 - 198;
         case 5:
            return 660 - 427 ^ 0xec;
         default:
            return 0xd0 ^ 0xd0;
      }
   }

   private static String[] strings;

   // Unmasks the packed table; each entry is a length char followed by that many chars.
   private static void decodeStrings(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();
      int pos = 294 - 294;

      while(pos < chars.length) {
         int mask;
         // 0x141 ^ 0x146 is 7, so the mask cycles every seven characters.
         switch(pos % (0x141 ^ 0x146)) {
            case 0:
               mask = 35559 - 874;
               break;
            case 1:
               mask = 706 - 330 ^ 0x94;
               break;
            case 2:
               mask = 12190 - 495 ^ 331;
               break;
            case 3:
               mask = 45255 - 473 ^ 0x158;
               break;
            case 4:
               mask = 30648 - 223 ^ 43;
               break;
            case 5:
               mask = 36787 - 623;
               break;
            default:
               mask = 32929 - 115 ^ 344;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ mask);
         ++pos;
      }

      pos = 0;
      int slot = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         ++slot;
      }

   }

   static {
      Static.regClass(231);
      cinitclone();
   }

   public static void cinitclone() {
      // 829 − 828 is 1, so the table has one slot. The offset on the next line is 414 ^ 414, which
      // is 0.
      strings = new String[(943 - 69 ^ 0x57) - (1026 - 237 ^ 0x29)];
      decodeStrings("", (58438 - 375 ^ 0x12c) - (0x390 ^ 0x2f7) ^ 204 - 163, strings, 925 - 503 - (0x3e1 ^ 0x3e9) ^ (0x3c1 ^ 0x25f));
      "".toCharArray()[932 - 471 ^ 0x1c1] ^= 0x247 ^ 0x5e86;
      int mask = (0x201 ^ 0x5e2a) << 132 - 116 | 15501 - 129;
      // 474 ^ 474 is 0, so label is the same string as the confirm prompt. This line has to run
      // after decodeStrings, or it would read an empty slot.
      label = strings[715 - 241 ^ (0x293 ^ 0x349)];
   }

   public static void clears() {
   }
}
