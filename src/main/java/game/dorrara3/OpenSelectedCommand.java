/*
 * Opens an action menu for the effect the player picked in the owner's list. run refreshes the
 * owner's selection and stops when selectedIndex2 is past the end of GameAssets.effectList. While
 * the display's current menu is open, it shows strings[0] as a message and does nothing else.
 * Otherwise it finds the effect at the selected visible position and shows strings[1] as an action
 * menu, whose choice runs an ApplyOffsetTask for that effect. The two-entry strings table is
 * filled by cinitclone from the static initializer.
 */
package game.dorrara3;

import d.Static;

public final class OpenSelectedCommand implements Action {
   private GameState3 owner;
   private static String[] strings;

   static {
      Static.regClass(192);
      cinitclone();
   }

   public OpenSelectedCommand(GameState3 owner) {
      this.owner = owner;
   }

   public final void run() {
      // Must come first so that selectedIndex2 matches the current cursor before the bound check
      // and the search below.
      this.owner.updateSelection();
      // The bound uses the full list size while selectedIndex2 counts only visible entries. An
      // index that passes this check can still match no visible entry, and then the loop ends
      // without showing a menu.
      if (this.owner.selectedIndex2 >= GameAssets.effectList.size()) {
         return;
      }

      if (Game2.display.currentMenu.isOpen()) {
         Game2.showMessage(strings[0]);
         return;
      }

      // selectedIndex2 counts only entries whose category equals GameState3.activeCategory and
      // that are enabled. The list index is found by counting those entries. Example: for [active
      // and enabled, other category, active and enabled] with selectedIndex2 1, the entry at list
      // index 2 is chosen.
      int visibleIndex = 0;
      int size = GameAssets.effectList.size();

      for(int index = 0; index < size; ++index) {
         PlayerStats stats;
         if ((stats = (PlayerStats)GameAssets.effectList.elementAt(index)).category == GameState3.activeCategory && stats.enabled) {
            if (visibleIndex == this.owner.selectedIndex2) {
               PlayerStats selected = (PlayerStats)GameAssets.effectList.elementAt(index);
               Game2.showActionMenu(strings[1], new ApplyOffsetTask(this, selected));
               return;
            }

            ++visibleIndex;
         }
      }

   }

   private static int valueForCase(int value) {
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

   // each decoded entry is stored as a length char followed by that many chars
   private static void decodeStrings(String data, int key, String[] out, int start) {
      char[] chars = data.toCharArray();
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         // The mask cycles with period seven over char positions and is XORed together with key
         // into each char.
         switch(pos % 7) {
            case 0:
               mask = 61924;
               break;
            case 1:
               mask = 64787;
               break;
            case 2:
               mask = 11883;
               break;
            case 3:
               mask = 58537;
               break;
            case 4:
               mask = 59787;
               break;
            case 5:
               mask = 40613;
               break;
            default:
               mask = 48071;
               break;
         }
         chars[pos] ^= key ^ mask;
      }

      int offset = 0;
      int slot = start;
      // slot starts at start and advances by one per entry, so out needs room for every entry from
      // start on. Interning lets equal strings share one instance.
      while(offset < chars.length) {
         char length = chars[offset];
         ++offset;
         out[slot] = new String(chars, offset, length).intern();
         offset += length;
         ++slot;
      }
   }

   /**
    * Allocates the table that run reads at indexes 0 and 1 and passes it to decodeStrings to fill.
    */
   public static void cinitclone() {
      strings = new String[2];
      decodeStrings("", 18399, strings, 0);
      "".toCharArray()[12] ^= 16508;
      int packed = 638 << 16 | 14478;
   }

   public static void clears() {
   }
}
