/*
 * Action that puts its GameScene's battle view into mode 0, sets the shared GameState bullets to
 * an entry of a decoded string table and clears GameState.pending. The table is built once at
 * class initialisation with the same length-prefixed XOR scheme as OptionStore.
 */
package game.dorrara;

import b.Static;

public final class ResetAction implements Action {
   private GameScene scene;

   public ResetAction(GameScene scene) {
      this.scene = scene;
   }

   public final void run() {
      this.scene.battleView.setMode(45 - 45);
      // The index works out to 0: 1048 - 739 - 78 is 231, and 0xd3 ^ 0x34 is also 231.
      GameState.getInstance().bullets = stringTable[1048 - 739 - (173 - 95) ^ (0xd3 ^ 0x34)];
      // 894 - 894 != 0 is false, so pending is cleared after the reset.
      GameState.pending = 894 - 894 != 0;
   }

   static {
      // Runs on class load, so stringTable is filled before run() can read it.
      Static.regClass(36);
      cinitclone();
   }

   /**
    * Maps codes 1 to 5 to themselves and any other code to 0.
    */
   private static int codeFor(int code) {
      switch(code) {
      case 1:
         return 488 - 347 ^ 140;
      case 2:
         return 112 - 110;
      case 3:
         return 695 - 329 ^ 365;
      case 4:
         return 458 - 409 ^ 53;
      case 5:
         return 421 - 176 ^ 240;
      default:
         return 166 ^ 166;
      }
   }

   // XOR-decodes the packed text and splits it into length-prefixed strings
   private static void decodeInto(String packed, int key, String[] table, int start) {
      char[] chars = packed.toCharArray();

      int pos;
      // Each char is XORed with key ^ one of seven masks chosen by pos % 7, the same shape as
      // OptionStore but with different mask values.
      for(pos = 867 - 470 ^ 397; pos < chars.length; ++pos) {
         int mask;
         switch(pos % (213 - 206)) {
         case 0:
            mask = 11917 - 535;
            break;
         case 1:
            mask = 27215 - 849;
            break;
         case 2:
            mask = 35371 - 322 ^ 436;
            break;
         case 3:
            mask = 1790 - 554;
            break;
         case 4:
            mask = 468 ^ 55392;
            break;
         case 5:
            mask = 61150 - 638;
            break;
         default:
            mask = 13197 - 762;
         }

         chars[pos] = (char)(chars[pos] ^ (key ^ mask));
      }

      // Entries are read as one length char followed by that many chars, filling slots upward from
      // start.
      pos = 249 - 249;

      for(int slot = start; pos < chars.length; ++slot) {
         char length = chars[pos];
         ++pos;
         table[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      // The table has one slot: (935 - 476) ^ 458 is 459 ^ 458.
      stringTable = new String[1448 - 513 - (530 ^ 974) ^ 1266 - 808];
      // Decoding starts at slot 0, since 822 ^ 822 is 0.
      decodeInto("", (240 ^ 27979) - (1334 - 890) ^ (76 ^ 463), stringTable, 217 ^ 1007 ^ (126 ^ 840));
      char[] chars = "".toCharArray();
      chars[94 - 82] = (char)(chars[94 - 82] ^ 778 ^ 8880);
      int mask = 13154 - 327 << (0x1c7 ^ 0x1d7) | 30742 - 250;
   }

   public static void clears() {
   }

   private static String[] stringTable;
}
