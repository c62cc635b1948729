/*
 * Builds and shows the context menu for an item list screen. execute reads the screen's current
 * tab, its category vector, selection, mode and slot arrays, and adds one MenuItem per option that
 * applies. Each entry pairs a label from the static string table with an Action built around this
 * builder, which reaches the screen through the public screen field. The string table is filled
 * once in the static initializer, before any execute call.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class ItemMenuBuilder implements Action {
   public final ItemListScreen3 screen;
   private static String[] strings;

   static {
      Static.regClass(9);
      cinitclone();
   }

   public ItemMenuBuilder(ItemListScreen3 screen) {
      this.screen = screen;
   }

   public final void execute() {
      // The detail view is switched off each time the menu is opened.
      this.screen.showDetails = 457 - 457 != 0;
      Vector items = new Vector();
      // Item-specific entries need three things: the screen is not busy, the current tab's
      // category holds at least one item, and selectedIndex is above -1.
      if (!ItemListScreen3.isBusy(this.screen) && ((Vector)ItemListScreen3.categories.elementAt(ItemListScreen3.getTab(this.screen))).size() > 0 && this.screen.selectedIndex > (131 ^ -132)) {
         if (this.screen.selectedIndex < 0) {
            return;
         }

         ShopItem item;
         // The selected element is cast to ShopItem, so every element of a category vector must be
         // one. Buy-style entries are added only for items the player does not own.
         if (!(item = (ShopItem)((Vector)ItemListScreen3.categories.elementAt(ItemListScreen3.getTab(this.screen))).elementAt(this.screen.selectedIndex)).isOwnItem()) {
            items.addElement(new MenuItem(strings[727 - 624 - (564 - 399 ^ 0x99) ^ (0x354 ^ 0x37f)], new ConfirmDialogAction(this, item)));
            // The second item entry also depends on the screen allowing the item to be used.
            if (this.screen.canUseItem()) {
               items.addElement(new MenuItem(strings[(0x321 ^ 0x3b4) - (0x1e6 ^ 0x172)], new OpenDialogCommand(this, item)));
            }
         }
      }

      if (ItemListScreen3.isOptionMode(this.screen)) {
         items.addElement(new MenuItem(strings[0x4c ^ 0x375 ^ (1372 - 471 ^ 0xbe)], new MenuCloseAction(this)));
      }

      // This entry appears for any mode other than 0, and the next one for any mode other than 1.
      // In modes 2 and above both are shown.
      if (ItemListScreen3.getMode(this.screen) != 0) {
         items.addElement(new MenuItem(strings[1192 - 191 ^ 0x180 ^ (843 - 269 ^ 0x54)], new ScreenRefreshTask2(this)));
      }

      if (ItemListScreen3.getMode(this.screen) != (0x378 ^ 0x379)) {
         items.addElement(new MenuItem(strings[(208 - 124 ^ 0x134) - (736 - 538) ^ (577 - 345 ^ 0x76)], new RefreshAction2(this)));
      }

      // Like the item entries, this one needs a non-empty category, but it does not depend on the
      // selection or the busy flag.
      if (((Vector)ItemListScreen3.categories.elementAt(ItemListScreen3.getTab(this.screen))).size() > 0) {
         items.addElement(new MenuItem(strings[(0x2ff ^ 0x3f2) - (0x1a ^ 0x112)], new RefreshAction15(this)));
      }

      // Both slot entries need at least one slot on this tab. The first is added only while limit
      // < count - 1. For example, with a count of 5 it appears for limits 0 to 3 but not 4.
      if (ItemListScreen3.slotCounts[ItemListScreen3.getTab(this.screen)] > 0) {
         if (ItemListScreen3.slotLimits[ItemListScreen3.getTab(this.screen)] < ItemListScreen3.slotCounts[ItemListScreen3.getTab(this.screen)] - (138 ^ 139)) {
            items.addElement(new MenuItem(strings[989 - 255 - (542 - 192 ^ 0xae) ^ (0x58 ^ 0xb0)], new CounterTask(this)));
         }

         // The decrement entry is offered only while the limit is above zero, so the limit cannot
         // be stepped below 0 from here.
         if (ItemListScreen3.slotLimits[ItemListScreen3.getTab(this.screen)] > 0) {
            items.addElement(new MenuItem(strings[(590 - 391 ^ 0x12a) - (464 - 103 ^ 0x8f)], new CounterDecrementTask(this)));
         }
      }

      // The menu shows the entries in the order they were added, and the option order above
      // depends on that.
      Game.menu.show(items, 689 - 689);
   }

   // Returns 1 to 5 unchanged and 0 for anything else; not called.
   private static int indexFor(int value) {
      switch(value) {
      case 1:
         return 433 - 432;
      case 2:
         return 405 - 403;
      case 3:
         return 0x25d ^ 0x25e;
      case 4:
         return 881 - 473 ^ 0x19c;
      case 5:
         return 649 - 644;
      default:
         return 79 - 79;
      }
   }

   // Unmasks the packed string table and splits it into length-prefixed entries starting at offset.
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();
      // The start position works out to 0, so every char is unmasked.
      int pos = 376 - 4 ^ 0x174;

      while(true) {
         int mask;
         while(pos < chars.length) {
            // The mask repeats every 7 positions and is XORed together with key.
            switch(pos % 7) {
            case 0:
               mask = 17634 - 476 ^ 143;
               break;
            case 1:
               mask = 4418 - 188;
               break;
            case 2:
               mask = 49438 - 218;
               break;
            case 3:
               mask = 28410 - 998;
               break;
            case 4:
               mask = 0x226 ^ 0x44c5;
               break;
            case 5:
               mask = 0x293 ^ 0x6a1d;
               break;
            default:
               mask = 50757 - 10;
            }

            chars[pos] = (char)(chars[pos] ^ key ^ mask);
            ++pos;
         }

         pos = 922 - 922;

         // Each entry is a length char followed by that many chars. mask is reused as the stride,
         // so pos jumps past the text to the next length char.
         for(; pos < chars.length; pos += mask) {
            char length = chars[pos++];
            out[offset] = (new String(chars, pos, length)).intern();
            mask = length;
            ++offset;
         }

         return;
      }
   }

   /**
    * Sizes the table and decodes all entries into it, starting at index 0.
    */
   public static void cinitclone() {
      strings = new String[1420 - 553 - (1015 - 491 ^ 0x157)];
      decodeStrings("", (23037 - 356 ^ 0x181) - (739 - 385 ^ 0x1c5) ^ 380 - 308, strings, 1018 - 965 - (462 - 409));
      "".toCharArray()[900 - 430 ^ 0x1d3] ^= 0x12b ^ 0x1cac;
      int i = (0x18b ^ 0x58b4) << (419 - 211 ^ 0xc0) | 33267 - 870;
   }

   public static void clears() {
   }
}
