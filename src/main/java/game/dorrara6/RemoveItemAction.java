/*
 * Action that removes one item record. It sends the record's level with a zero byte through the
 * shared PacketSender, shows a prompt from lookupStrings with its flag set to true, and then
 * deletes the entry at the stored index from the owner's pickups list. The index is captured when
 * the action is built, so the list must still reach that index when run2 runs.
 */
package game.dorrara6;

import g.Static;

public final class RemoveItemAction implements Action {
   private GameState3 owner;
   private final ItemRecord item;
   private final int index;
   private static String[] lookupStrings;

   public RemoveItemAction(GameState3 owner, ItemRecord item, int index) {
      this.owner = owner;
      this.item = item;
      this.index = index;
   }

   public final void run2() {
      PacketSender.getInstance().sendShortByteFlush2(this.item.level, (byte)(286 ^ 286));
      Game.showPrompt(lookupStrings[988 ^ 265 ^ 845 - 120], (827 - 257 ^ 722) != 0);
      // removeElementAt shifts later entries down, so other actions holding later indices into the
      // same list then point one slot past their entry.
      this.owner.pickups.removeElementAt(this.index);
   }

   static {
      // Fills lookupStrings at class initialization, before run2 can read it.
      Static.regClass(45);
      cinitclone();
   }

   private static int pick(int value) {
      switch(value) {
      case 1:
         return 264 - 263;
      case 2:
         return 612 - 459 ^ 0x9b;
      case 3:
         return 599 - 297 ^ 0x12d;
      case 4:
         return 0x32c ^ 0x328;
      case 5:
         return 390 - 385;
      default:
         return 378 - 378;
      }
   }

   /**
    * XORs with key ^ a mask chosen by position mod 7, then stores length-prefixed entries from
    * slot start.
    */
   private static void decodeStrings(String data, int key, String[] target, int start) {
      char[] chars = data.toCharArray();

      for(int pos = 251 - 28 ^ 0xdf; pos < chars.length; ++pos) {
         int mask;
         switch(pos % (124 - 112 ^ 0xb)) {
         case 0:
            mask = 0x3c4 ^ 0xbef5;
            break;
         case 1:
            mask = 48821 - 302;
            break;
         case 2:
            mask = 0x103 ^ 0x7ed6;
            break;
         case 3:
            mask = 35378 - 37;
            break;
         case 4:
            mask = 0x121 ^ 0xbf1e;
            break;
         case 5:
            mask = 0xf6 ^ 0x89d0;
            break;
         default:
            mask = 0xb7 ^ 0x8fec;
         }

         chars[pos] ^= key ^ mask;
      }

      // each entry is stored as its length followed by its characters
      int pos = 398 - 228 ^ 0xaa;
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
      lookupStrings = new String[(407 - 348 ^ 0x1af) - (640 - 364 ^ 0x69) ^ (0x2d6 ^ 0x2c0)];
      decodeStrings("", 1090 - 473 ^ 0xfb ^ (0x211 ^ 0xea89), lookupStrings, 865 - 726 - (0x34b ^ 0x3c0));
      "".toCharArray()[0x202 ^ 0x200] ^= 0x30d ^ 0x202d;
      int padding = (0x14e ^ 0x4a5) << (0x25d ^ 0x24d) | 845 - 483;
   }

   public static void clears() {
   }
}
