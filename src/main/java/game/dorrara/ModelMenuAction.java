/*
 * Builds a context menu for a tabbed item list from the model's current state and opens it with
 * style 0. The current tab's item vector, the selected index, the mode and the per-tab paging
 * counters decide which of eight labelled entries appear. Every entry's handler receives this
 * action, and two of them also receive the selected item. The entries are added in a fixed order,
 * so whatever the state, their relative positions stay the same.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class ModelMenuAction implements Action {
   public final TabbedMenuScreen model;
   private static String[] strings;

   static {
      Static.regClass(9);
      cinitclone();
   }

   public ModelMenuAction(TabbedMenuScreen model) {
      this.model = model;
   }

   public final void perform() {
      // The popup flag is cleared on every call, even when the menu that follows has no entries.
      this.model.showPopup = false;
      Vector vModel = new Vector();
      // Item entries need the list view rather than the detail view, a non-empty current tab, and
      // a selection of 0 or more. The selection is used directly as an index, so it must also be
      // below the tab's size.
      if (!TabbedMenuScreen.isInDetail(this.model) && ((Vector)TabbedMenuScreen.tabItems.elementAt(TabbedMenuScreen.getTabIndex(this.model))).size() > 0 && this.model.selected > -1) {
         if(this.model.selected < 0) return;
         GameItem item = (GameItem)((Vector)TabbedMenuScreen.tabItems.elementAt(TabbedMenuScreen.getTabIndex(this.model))).elementAt(this.model.selected);
         // Items that still carry their default name get no item-specific entries at all.
         if (!item.isDefaultName()) {
            vModel.addElement(new UiElement(strings[0], new ShowTradeDialogTask(this, item)));
            // The second item entry needs canOpenItem as well, so it never appears without the
            // first.
            if (this.model.canOpenItem()) {
               vModel.addElement(new UiElement(strings[1], new PlayMusicCommand(this, item)));
            }
         }
      }

      if (TabbedMenuScreen.isListMode(this.model)) {
         vModel.addElement(new UiElement(strings[2], new ClearScreenAction(this)));
      }

      // Between them, these two checks give mode 0 only the strings[4] entry, mode 1 only the
      // strings[3] entry, and any other mode both.
      if (TabbedMenuScreen.getMode(this.model) != 0) {
         vModel.addElement(new UiElement(strings[3], new CloseSessionAction(this)));
      }

      if (TabbedMenuScreen.getMode(this.model) != 1) {
         vModel.addElement(new UiElement(strings[4], new SaveAction(this)));
      }

      // The strings[5] entry needs at least one item in the current tab, whether or not anything
      // is selected.
      if (((Vector)TabbedMenuScreen.tabItems.elementAt(TabbedMenuScreen.getTabIndex(this.model))).size() > 0) {
         vModel.addElement(new UiElement(strings[5], new ScreenRefreshAction3(this)));
      }

      // With itemOffsets 3 and rowHeights 1, both entries are added (1 < 2 and 1 > 0). With
      // rowHeights 2, only strings[7] is added, because 2 < 2 fails. When itemOffsets is 0,
      // neither is added.
      if (TabbedMenuScreen.itemOffsets[TabbedMenuScreen.getTabIndex(this.model)] > 0) {
         if (TabbedMenuScreen.rowHeights[TabbedMenuScreen.getTabIndex(this.model)] < TabbedMenuScreen.itemOffsets[TabbedMenuScreen.getTabIndex(this.model)] - 1) {
            vModel.addElement(new UiElement(strings[6], new StatIncrementer(this)));
         }

         if (TabbedMenuScreen.rowHeights[TabbedMenuScreen.getTabIndex(this.model)] > 0) {
            vModel.addElement(new UiElement(strings[7], new TickTask(this)));
         }
      }

      // The menu opens even when vModel is empty.
      Game.menu.open(vModel, 0);
   }

   private static int normalizeIndex(int i) {
      switch (i) {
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

   // Unmasks the packed table; each entry is a length char followed by that many chars.
   private static void decode(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         // Seven masks cycle by position and are combined with this class's key, as in the other
         // tables.
         switch (pos % 7) {
            case 0:
               mask = 17289;
               break;
            case 1:
               mask = 4230;
               break;
            case 2:
               mask = 49220;
               break;
            case 3:
               mask = 27412;
               break;
            case 4:
               mask = 18147;
               break;
            case 5:
               mask = 26766;
               break;
            default:
               mask = 50747;
               break;
         }
         chars[pos] ^= key ^ mask;
      }
      int pos = 0;
      int slot = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      // Eight slots, one for each of the labels strings[0] to strings[7] used in perform.
      strings = new String[8];
      decode("", 22585, strings, 0);
      "".toCharArray()[5] ^= 7559;
      int marker = 0x593F7E8D;
   }

   public static void clears() {}
}
