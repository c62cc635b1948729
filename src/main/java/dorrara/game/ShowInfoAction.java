/*
 * Menu action that shows a message and then sends to the server the id of the entry selected in
 * the LoginDispatchAction's event. The static block builds the one-slot strings table that perform
 * reads, so class initialization must finish before the first perform call.
 */
package dorrara.game;

import i.Static;

/**
 * Shows a message and sends the id of the selected entry
 */
public final class ShowInfoAction implements MenuAction {
   private LoginDispatchAction menu;
   private static String[] strings;

   static {
      Static.regClass(288);
      cinitclone();
   }

   public ShowInfoAction(LoginDispatchAction menu) {
      this.menu = menu;
   }

   public final void perform() {
      // Shows table entry 0, with true as the second argument ((0x258 ^ 0x259) != 0).
      Game.showMessage(strings[1207 - 528 - (0x289 ^ 0x2e)], (0x258 ^ 0x259) != 0);
      // selectedIndex must lie inside entries; otherwise ArrayIndexOutOfBoundsException is thrown
      // before anything is sent.
      int entryId = this.menu.event.entries[this.menu.event.selectedIndex].id;
      // The entry id is sent paired with 2 (0x93 ^ 0x91).
      PacketSender.getInstance().sendIntPair(entryId, 0x93 ^ 0x91);
   }

   // Returns the value for 1..5 and 0 otherwise; not called.
   private static int indexOrZero(int value) {
      switch (value) {
         case 1:
            return 0x282 ^ 0x283;
         case 2:
            return 722 - 310 ^ 0x19e;
         case 3:
            return 107 - 104;
         case 4:
            return 0x37f ^ 0x37b;
         case 5:
            return 454 - 104 ^ 0x15b;
         default:
            return 0x271 ^ 0x271;
      }
   }

   // Unmasks the encoded text and splits it into length-prefixed strings stored from offset on.
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();
      for (int pos = 837 - 837; pos < chars.length; pos++) {
         int mask;
         // The masks cycle every 7 characters (177 ^ 182): cases 0 to 5, plus default for position
         // 6.
         switch (pos % (326 - 149 ^ 0xb6)) {
            case 0:
               mask = 0x272 ^ 0x42d0;
               break;
            case 1:
               mask = 488 - 304 ^ 0x2c;
               break;
            case 2:
               mask = 6399 - 438 ^ 0x14f;
               break;
            case 3:
               mask = 35433 - 363 ^ 0x19d;
               break;
            case 4:
               mask = 33151 - 375;
               break;
            case 5:
               mask = 0x176 ^ 0x2019;
               break;
            default:
               mask = 0x25c ^ 0x64c1;
               break;
         }
         chars[pos] ^= key ^ mask;
      }
      int pos = 582 - 582;
      int slot = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      // The table size is 1 (79 ^ 78), and decoding writes from offset 0.
      strings = new String[(0x3b9 ^ 0x272) - (0x6e ^ 0x112) ^ (0x169 ^ 0x127)];
      decodeStrings("",
            (57208 - 199 ^ 0x189) - (0x342 ^ 0x3fe), strings, (0x2f8 ^ 0xce) - (0x2fd ^ 0x271) ^ 1218 - 792);
      "".toCharArray()[500 - 492] ^= 3219 - 357;
      int packedKey = (0x262 ^ 0x2b) << (631 - 261 ^ 0x162) | 30260 - 128 ^ 0x1c3;
   }

   public static void clears() {
   }
}
