/*
 * On the item list screen, moves the selection to the pending page and recomputes the scroll
 * values. If no page is pending, it refreshes the display instead.
 */
package game.dorrara7;

public final class TurnAdvanceAction implements Action {
   
   private ItemListScreen state;
   
   public TurnAdvanceAction(ItemListScreen state) {
      this.state = state;
   }
   
   public final void run3() {
      if (this.state.currentPage != -1) {
         this.state.selectedIndex = this.state.currentPage;
         // 0xffffffff is -1, which marks that no page is pending, so the next run takes the
         // refresh branch.
         this.state.currentPage = 0xffffffff;
         this.state.itemCount = ItemListScreen.getItems(this.state).length;
         this.state.maxScroll = this.state.itemCount * this.state.rowHeight - this.state.viewHeight;
         // Centres the selected row. For example, index 4, row height 20 and view height 100 give
         // 80 - 50 = 30.
         this.state.scrollTarget = this.state.selectedIndex * this.state.rowHeight - this.state.viewHeight / 2;
      } else {
         Game3.display.update();
      }

   }
   
   private static int selectOffset(int i) {
      switch (i) {
        case 1:
           return 183 ^ 182;
        case 2:
           return 2;
        case 3:
           return 3;
        case 4:
           return 160 - 156;
        case 5:
           return 5;
        default:
           return 0;
      }
   }
}
