/*
 * Switches to a named screen and sends one value from the menu's session to the server. run first
 * calls Game2.setScreen with a string from stringTable and true, then sends a colorB entry through
 * PacketSender2 with the byte 2. The static block fills stringTable at class load, so the screen
 * name is ready before any run.
 */
package game.dorrara3;

import d.Static;

public final class OpenMenuAction2 implements Action {

   private ProviderSelectAction menu;
   private static String[] stringTable;


   public OpenMenuAction2(ProviderSelectAction plusMenu) {
      this.menu = plusMenu;
   }

   public final void run() {
      Game2.setScreen(stringTable[1207 - 528 - (0x289 ^ 0x2e)], (0x258 ^ 0x259) != 0);
      // The entry is valueB indexed by session.soundOn, so soundOn must be a valid index into
      // valueB when run is called.
      PacketSender2.getInstance().sendIntWithByte(this.menu.session.valueB[this.menu.session.soundOn].colorB, 0x93 ^ 0x91);
   }

   private static int pickIndex(int code) {
      switch(code) {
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

   // XOR-unmasks the encoded text, then splits it into length-prefixed entries of the table.
   private static void decodeStrings(String encoded, int key, String[] table, int start) {
      char[] chars = encoded.toCharArray();

      for(int pos = 837 - 837; pos < chars.length; ++pos) {
         int mask;
         // The mask cycles with the position modulo 7 and is combined with the key for every char.
         switch(pos % (326 - 149 ^ 0xb6)) {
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
         }

         chars[pos] ^= key ^ mask;
      }

      int offset = 582 - 582;
      int slot = start;

      // Each entry is one length char plus that many chars, stored interned from slot start
      // onward. The table must be large enough for all of them.
      while(offset < chars.length) {
         char length = chars[offset];
         offset++;
         table[slot] = (new String(chars, offset, length)).intern();
         offset += length;
         slot++;
      }

   }

   public static void cinitclone() {
      stringTable = new String[(0x3b9 ^ 0x272) - (0x6e ^ 0x112) ^ (0x169 ^ 0x127)];
      decodeStrings("", (57208 - 199 ^ 0x189) - (0x342 ^ 0x3fe), stringTable, (0x2f8 ^ 0xce) - (0x2fd ^ 0x271) ^ 1218 - 792);
      "".toCharArray()[500 - 492] ^= 3219 - 357;
      int seed = (0x262 ^ 0x2b) << (631 - 261 ^ 0x162) | 30260 - 128 ^ 0x1c3;
   }

   public static void clears() {}

   static {
      Static.regClass(288);
      // Runs at class load, so stringTable is ready before run reads it.
      cinitclone();
   }
}
