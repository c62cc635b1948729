/*
 * Applies a pending page choice to a ScrollMenu. When pageIndex is not -1, it becomes
 * selectedIndex, pageIndex is reset, and the item count and scroll bounds are recomputed.
 * Otherwise the display is refreshed.
 */
package game.dorrara3;

public final class UpdateStateAction implements Action {
     public UpdateStateAction(ScrollMenu menu) {
          this.menu = menu;
     }

     public final void execute() {
          if (this.menu.pageIndex != -1) {
               this.menu.selectedIndex = this.menu.pageIndex;
               // 479 - 480 is -1, the value the if tests, so a second execute takes the refresh
               // branch.
               this.menu.pageIndex = 479 - 480;
               this.menu.itemCount = ScrollMenu.getItems(this.menu).length;
               // maxScroll is the total item height less the list height, so 3 items of height 20
               // in a list of 100 give -40. targetOffset centres the selection, so index 5 gives
               // 5*20 - 50 = 50.
               this.menu.maxScroll = this.menu.itemCount * this.menu.itemHeight - this.menu.listHeight;
               this.menu.targetOffset = this.menu.selectedIndex * this.menu.itemHeight - this.menu.listHeight / 2;
          } else {
               Game2.display.refreshScreen();
          }

     }

     private static int pickStepOffset(int step) {
          switch (step) {
               case 1:
                    return 139 - 138;
               case 2:
                    return 346 - 344;
               case 3:
                    return 155 - 152;
               case 4:
                    return 72 - 68;
               case 5:
                    return 446 - 441;
               default:
                    return 633 - 633;
          }
     }

     private ScrollMenu menu;
}
