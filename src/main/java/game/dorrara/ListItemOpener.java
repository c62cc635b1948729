/*
 * Opens a prompt for the item selected in a tabbed menu list. perform reads the selection from the
 * wrapped ScreenActions' owner and looks the item up in TabbedMenuScreen.tabItems by tab and row.
 * It then configures Game.debugMode with a NumericPromptAction bound to that item and makes that
 * screen the loaded one. The string table perform reads is filled by the static initializer when
 * the class is initialized.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class ListItemOpener implements Action {
   public final ScreenActions item;
   private static String[] strings;

   public ListItemOpener(ScreenActions item) {
      this.item = item;
   }

   public final void perform() {
      ScreenActions actions;
      // A negative selection means no row is chosen, so nothing is opened.
      if((actions = this.item).owner.selected < 0) {
         return;
      }

      ScreenActions actions1;
      ScreenActions actions2;
      // tabItems holds one Vector per tab: the owner's tab index picks the Vector, and its
      // selected row picks the GameItem.
      GameItem selectedItem = (GameItem)((Vector)TabbedMenuScreen.tabItems.elementAt(TabbedMenuScreen.getTabIndex((actions1 = this.item).owner))).elementAt((actions2 = this.item).owner.selected);
      // The index expression is 503 - 503, so strings[0]; the remaining arguments evaluate to 3,
      // 10 and true.
      Game.debugMode.setup(strings[(421 - 32 ^ 114) - (891 ^ 652)], new NumericPromptAction(this, selectedItem), 715 ^ 712, 557 - 547, (184 - 48 ^ 137) != 0);
      TextMessageScreen screen;
      // The screen is configured by setup before it becomes Game.loaded, so it is never installed
      // half set up.
      Game.loaded = screen = Game.debugMode;
   }

   /**
    * Keys 1 to 5 return themselves and any other key returns 0.
    */
   private static int pickConstant(int key) {
      switch(key) {
      case 1:
         return 837 ^ 836;
      case 2:
         return 205 ^ 207;
      case 3:
         return 481 - 108 ^ 374;
      case 4:
         return 333 ^ 329;
      case 5:
         return 598 - 369 ^ 224;
      default:
         return 294 ^ 294;
      }
   }

   // Unmasks the characters, then reads length-prefixed strings into the target array.
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      // Each character is XORed with the key and with one of seven masks chosen by its position
      // modulo 7.
      char[] chars = data.toCharArray();
      for(int pos = 136 - 136; pos < chars.length; ++pos) {
         int mask;
         switch(pos % (517 - 510)) {
         case 0:
            mask = 52740 - 780;
            break;
         case 1:
            mask = 31702 - 24 ^ 126;
            break;
         case 2:
            mask = 3691 - 998;
            break;
         case 3:
            mask = 863 ^ 46468;
            break;
         case 4:
            mask = 19648 - 979;
            break;
         case 5:
            mask = 20436 - 998;
            break;
         default:
            mask = 257 ^ 2528;
            break;
         }

         chars[pos] ^= key ^ mask;
      }

      // Reading starts at 96 ^ 96 = 0. Each record is one length character followed by that many
      // characters, and results fill target upward from offset, so target needs one slot per
      // record.
      int pos = 144 - 48 ^ 96;
      int index = offset;

      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         target[index] = new String(chars, pos, length).intern();
         pos += length;
         ++index;
      }

   }

   static {
      Static.regClass(11);
      cinitclone();
   }

   public static void cinitclone() {
      // The size expression works out to 375 ^ 374, a one-element table.
      strings = new String[1344 - 905 - (157 - 59 ^ 34) ^ 719 - 345];
      // The offset argument evaluates to 484 ^ 484, so decoding starts at index 0.
      decodeStrings("", 21871 - 960 - (703 ^ 776) ^ (259 - 88 ^ 399), strings, 1573 - 771 - (400 ^ 174) ^ (775 ^ 739));
      "".toCharArray()[835 - 835] ^= 31720 - 361 ^ 125;
      int marker = (487 ^ 3968) << (435 - 242 ^ 209) | 32123 - 249;
   }

   public static void clears() {
   }
}
