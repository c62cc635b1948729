/*
 * Action for a ScrollMenu. If a section is open (activeSection other than -1), it returns to that
 * section's index and recomputes the scroll limits; otherwise it resets the display.
 */
package dorrara;

public final class StateUpdateTask2 implements Action {
   private ScrollMenu counter;

   public StateUpdateTask2(ScrollMenu counter) {
      this.counter = counter;
   }

   public final void run5() {
      if(this.counter.activeSection != -1) {
         this.counter.selectedIndex = this.counter.activeSection;
         this.counter.activeSection = -1;
         this.counter.itemCount = (ScrollMenu.getItems(this.counter)).length;
         // For example, 10 items with rowHeight 20 in a box of 120 give maxScroll 80, and
         // selectedIndex 3 gives scrollTarget 60 - 60 = 0, which puts the row near the middle of
         // the box.
         this.counter.maxScroll = this.counter.itemCount * this.counter.rowHeight - this.counter.boxHeight;
         this.counter.scrollTarget = this.counter.selectedIndex * this.counter.rowHeight - this.counter.boxHeight / 2;
      } else {
         Game.display.reset();
      }

   }
   private static int pickConstant(int value) {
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
