/*
 * An action that maps the Board's selected grid cell to an entry and shows its details at that
 * cell's screen position. Cells in the first three columns index the board's items followed by the
 * global template list, and the rest index either the effect list or the board's other items,
 * depending on the current tab.
 */
package game.dorrara;

import java.util.Vector;

public final class TouchGridAction implements Action {
   private Board list;

   public TouchGridAction(Board list) {
      this.list = list;
   }

   public final void perform() {
      // The first three columns show owned items and templates, the rest the secondary list.
      int cell = this.list.selectedCell / this.list.columnCount * 3 + this.list.selectedCell % this.list.columnCount;
      if(this.list.selectedCell % this.list.columnCount < 3) {
         if(cell < this.list.items.size()) {
            Item4 item;
            if((item = (Item4)this.list.items.elementAt(cell)) != null) {
               // The position is column times cellWidth across and row times cellHeight down, less
               // the vertical scroll.
               Board.showItem(this.list, item, this.list.viewMode, this.list.selectedCell % this.list.columnCount * this.list.cellWidth, this.list.selectedCell / this.list.columnCount * this.list.cellHeight - Board.scrollY);
            }
         } else if(cell < this.list.items.size() + ItemTable2.templates.size()) {
            ItemTemplate template = (ItemTemplate)ItemTable2.templates.elementAt(cell - this.list.items.size());
            this.list.showTemplate(template.templateId, this.list.selectedCell % this.list.columnCount * this.list.cellWidth, this.list.selectedCell / this.list.columnCount * this.list.cellHeight - Board.scrollY);
         }
      } else {
         Vector source;
         if(Board.tabs[Board.tabIndex] == 22) {
            source = CharacterSprite.effectList;
         } else {
            source = this.list.otherItems;
         }

         // Right-hand columns start at index cell - 3, so row 0, column 3 reads entry 0; cells
         // past the list's end do nothing.
         if(cell - 3 < source.size()) {
            if(source.elementAt(cell - 3) instanceof Item4) {
               Item4 item = (Item4)source.elementAt(cell - 3);
               Board.showItem(this.list, item, this.list.viewMode, this.list.selectedCell % this.list.columnCount * this.list.cellWidth, this.list.selectedCell / this.list.columnCount * this.list.cellHeight - Board.scrollY);
            } else {
               this.list.showDrop((DropInfo)source.elementAt(cell - 3), this.list.selectedCell % this.list.columnCount * this.list.cellWidth, this.list.selectedCell / this.list.columnCount * this.list.cellHeight - Board.scrollY);
            }
         }
      }

   }

   private static int mapGridCase(int value) {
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
}
