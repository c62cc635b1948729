/*
 * Menu action that opens the dialog object held in Game.debugMode, titled from its one-entry
 * string table, with a Callback2 built from this action and the stored item. It then makes that
 * same object Game.activeDialog. The SlotMenuAction passed in is kept in a public field, and
 * execute does not read it.
 */
package dorrara.game;

import i.Static;

public final class ShowDialogAction2 implements MenuAction {

   public ShowDialogAction2(SlotMenuAction dialog, InventoryItem listener) {
      this.dialog = dialog;
      this.listener = listener;
   }

   public final void execute() {
      // The callback gets this action and the item, so each execution creates a fresh callback
      // bound to the current pair.
      Game.debugMode.open(lookupStrings[0], new Callback2(this, this.listener), 3, 10, true);
      // This assignment comes after open, so activeDialog only ever points at a dialog that has
      // already been opened.
      Game.activeDialog = Game.debugMode;
   }

   /**
    * Returns 1 through 5 unchanged and 0 for anything else.
    */
   private static int mapCode(int value) {
      switch(value) {
      case 1:
         return 1;
      case 2:
         return 2;
      case 3:
         return 3;
      case 4:
         return 4;
      case 5:
         return 5;
      default:
         return 0;
      }
   }

   // Unmasks the packed table, then splits it into length-prefixed strings stored from start on.
   private static void decodeStrings(String packed, int key, String[] target, int start) {
      char[] chars = packed.toCharArray();

      int pos;
      for(pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 7989;
            break;
         case 1:
            mask = 38228;
            break;
         case 2:
            mask = 0xe327;
            break;
         case 3:
            mask = 0x84f;
            break;
         case 4:
            mask = 0x7c8e;
            break;
         case 5:
            mask = 3556;
            break;
         default:
            mask = 23719;
         }

         chars[pos] ^= key ^ mask;
      }

      pos = 0;

      // Entries are a length character followed by that many characters, and each one fills the
      // next slot from start.
      for(int index = start; pos < chars.length; ++index) {
         char length = chars[pos++];
         target[index] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      // A single slot, which holds the dialog title read by execute.
      lookupStrings = new String[1];
      decodeStrings("", 21650, lookupStrings, 0);
      "".toCharArray()[17] ^= 20984;
      int mask = 0x661a << 16 | 0x1268;
   }

   public static void clears() {
   }

   /**
    * Public and final, and set only by the constructor.
    */
   public final SlotMenuAction dialog;
   private final InventoryItem listener;
   private static String[] lookupStrings;

   static {
      Static.regClass(167);
      cinitclone();
   }
}
