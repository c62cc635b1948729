/*
 * Acts as a two-step back action on a map screen. While the screen is active it leaves the detail
 * view: it resets the scroller, blanks the text to one empty line and picks the softkeys.
 * Otherwise it resets the screen and shows its parent.
 */
package game.dorrara5;

public final class StateResumer implements Action {
   private MapScreen game;

   public StateResumer(MapScreen game) {
      this.game = game;
   }

   public final void execute() {
      if (this.game.active) {
         this.game.active = false;
         this.game.rightItem = this.game.actionButton;
         this.game.detailScroller.reset();
         MapScreen screen = this.game;
         String[] lines = new String[1];
         lines[0] = "";
         screen.lines = lines;
         // A dirty screen gets the close button in the centre slot, and a clean one gets the
         // select button.
         if (this.game.dirty) {
            this.game.centerItem = this.game.closeButton;
         } else {
            this.game.centerItem = this.game.selectButton;
         }
      } else {
         this.game.resetState();
         this.game.parent.show();
      }

   }

   private static int mapIndexToConstant(int index) {
      switch(index) {
         case 0:
         default:
            return 0;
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
      }
   }
}
