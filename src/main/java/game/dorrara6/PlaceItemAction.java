/*
 * Acts on the MenuScreen6 grid cell under the cursor: it picks an entry from one of several lists
 * by column and shows it at that cell's screen position. Columns 0 to 2 index cellItems and then
 * continue into Mobile.queued. Later columns index BattleUnit.projectiles when the current world's
 * save value is 22, and the screen's items2 otherwise.
 */
package game.dorrara6;

import java.util.Vector;

public final class PlaceItemAction implements Action {
  private MenuScreen6 screen;
  
  public PlaceItemAction(MenuScreen6 parent) {
    this.screen = parent;
  }
  
  public final void run2() {
    // Each row adds 3 to the index. With 5 columns, cursor 7 is row 1, column 2, giving index 5.
    int index = this.screen.cursor / this.screen.columns * 3 + this.screen.cursor % this.screen.columns;
    Object placeholder = null;
    if (this.screen.cursor % this.screen.columns < 3) {
      if (index < this.screen.cellItems.size()) {
        Item item;
        if ((item = (Item)this.screen.cellItems.elementAt(index)) != null) {
          // The screen position is column times cellWidth and row times cellHeight, shifted up by
          // MenuScreen6.keyState. A null item does nothing.
          MenuScreen6.addEntry(this.screen, item, this.screen.loaded, this.screen.cursor % this.screen.columns * this.screen.cellWidth, this.screen.cursor / this.screen.columns * this.screen.cellHeight - MenuScreen6.keyState);
          return;
        } 
      } else if (index < this.screen.cellItems.size() + Mobile.queued.size()) {
        ItemRecord record = (ItemRecord)Mobile.queued.elementAt(index - this.screen.cellItems.size());
        this.screen.showUnitName(record.code, this.screen.cursor % this.screen.columns * this.screen.cellWidth, this.screen.cursor / this.screen.columns * this.screen.cellHeight - MenuScreen6.keyState);
        return;
      } 
    } else {
      Object placeholder1 = null;
      Vector list;
      if (MenuScreen6.saveData[MenuScreen6.worldIndex] == 22) {
        list = BattleUnit.projectiles;
      } else {
        list = this.screen.items2;
      } 
      // Columns from 3 on subtract 3, so row 0, column 4 reads list entry 1. Entries that are not
      // Items are shown as Slot shop entries.
      if (index - 3 < list.size()) {
        if (list.elementAt(index - 3) instanceof Item) {
          Item item = (Item)list.elementAt(index - 3);
          MenuScreen6.addEntry(this.screen, item, this.screen.loaded, this.screen.cursor % this.screen.columns * this.screen.cellWidth, this.screen.cursor / this.screen.columns * this.screen.cellHeight - MenuScreen6.keyState);
          return;
        } 
        this.screen.showShopEntry((Slot)list.elementAt(index - 3), this.screen.cursor % this.screen.columns * this.screen.cellWidth, this.screen.cursor / this.screen.columns * this.screen.cellHeight - MenuScreen6.keyState);
      } 
    } 
  }
  
  private static int codeLookup(int code) {
    switch (code) {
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
}
