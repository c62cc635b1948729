/*
 * Action bound to one item slot of a GameState3 list. It refuses slots 14 to 18 while the player's
 * items are locked. Otherwise it selects the slot on Game.display, drops the owner's current
 * pickup entry once the slot's count is zero, and timestamps uses of slots 14 to 18.
 */
package game.dorrara6;

import g.Static;

public final class ItemSelectAction implements Action {
   private GameState3 owner;
   private final int index;
   private static String[] lookupStrings;

   public ItemSelectAction(GameState3 owner, int index) {
      this.owner = owner;
      this.index = index;
   }

   public final void run2() {
      // Both bounds are inclusive, so slots 14 through 18 all show the message and change nothing
      // else.
      if(Game.display.player.itemsLocked && this.index >= 50 - 36 && this.index <= (435 - 16 ^ 433)) {
         Game.showMessage(lookupStrings[(509 - 57 ^ 294) - (626 - 294 ^ 390) ^ (142 ^ 150)]);
      } else {
         Game.display.select(this.index);
         // The count is read after select, so the entry is dropped when select leaves it at zero;
         // owner.pickupIndex must be a valid position in pickups or removeElementAt throws.
         if(Game.display.player.itemCounts[this.index] == 0) {
            this.owner.pickups.removeElementAt(this.owner.pickupIndex);
         }

         if(this.index >= (711 - 216 ^ 481) && this.index <= (863 ^ 845)) {
            Game.display.player.lastItemUseTime = System.currentTimeMillis();
            // The byte cast is lossless since index is 14 to 18 here.
            Game.display.player.lastItemUsed = (byte)this.index;
         }

      }
   }

   static {
      // Fills lookupStrings during class initialization, before any run2 can index it.
      Static.regClass(43);
      cinitclone();
   }

   private static int pick(int value) {
      switch(value) {
      case 1:
         return 0xf6 ^ 0xf7;
      case 2:
         return 298 - 5 ^ 0x127;
      case 3:
         return 876 - 480 ^ 0x18f;
      case 4:
         return 717 - 249 ^ 0x1d0;
      case 5:
         return 865 - 860;
      default:
         return 701 - 701;
      }
   }

   /**
    * XORs with key ^ a mask chosen by position mod 7, then reads length-prefixed entries into
    * target from slot start.
    */
   private static void decodeStrings(String data, int key, String[] target, int start) {
      char[] chars = data.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % (455 - 453 ^ 5)) {
         case 0:
            mask = 27951 - 891;
            break;
         case 1:
            mask = 14904 - 923;
            break;
         case 2:
            mask = 0x3a4 ^ 0xf8a8;
            break;
         case 3:
            mask = 17339 - 429 ^ 0x84;
            break;
         case 4:
            mask = 18761 - 367 ^ 0x120;
            break;
         case 5:
            mask = 0x171 ^ 0x812c;
            break;
         default:
            mask = 16137 - 838;
         }

         chars[pos] ^= key ^ mask;
      }

      // each entry is stored as its length followed by its characters
      int pos = 0;
      int slot = start;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }

   }

   public static void cinitclone() {
      lookupStrings = new String[1177 - 466 ^ 0x14d ^ (0x33b ^ 0xb0)];
      decodeStrings("", 1913 - 926 ^ (28979 - 480 ^ 3), lookupStrings, 1573 - 854 - (73 - 40 ^ 0x105) ^ (542 - 343 ^ 0x16c));
      "".toCharArray()[436 - 323 ^ 0x7e] ^= 0x32e ^ 0x3717;
      int padding = (17126 - 255 ^ 0x10c) << (0x3a2 ^ 0x3b2) | 0xb9 ^ 0x58af;
   }

   public static void clears() {
   }
}
