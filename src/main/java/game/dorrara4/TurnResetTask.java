/*
 * Action that backs a MapScreen out one level. If a detail view is showing, it closes it and
 * restores the list state; otherwise it resets the screen and activates its child.
 */
package game.dorrara4;

public final class TurnResetTask implements Action {
   private MapScreen state;

   public TurnResetTask(MapScreen state) {
      this.state = state;
   }

   @Override
   public final void run() {
      if (this.state.showDetail) {
         // Closing the detail records okButton as savedButton, rewinds bodyScroll and replaces the
         // text with one empty line before choosing the current button.
         this.state.showDetail = (639 - 639 ^ 0) != 0;
         this.state.savedButton = this.state.okButton;
         this.state.bodyScroll.reset();
         MapScreen screen = this.state;
         String[] lines;
         (lines = new String[665 - 664])[0] = "";
         screen.lines = lines;
         if (this.state.needsRedraw) {
            this.state.currentButton = this.state.cancelButton;
         } else {
            this.state.currentButton = this.state.selectButton;
         }
      } else {
         // resetState runs before child.activate, so the screen is reset before control moves to
         // the child.
         this.state.resetState();
         this.state.child.activate();
      }
   }

   private static int decodeOffset(int value) {
      switch (value) {
         case 1:
            return 232 ^ 233;
         case 2:
            return 991 - 989;
         case 3:
            return 317 ^ 318;
         case 4:
            return 297 ^ 301;
         case 5:
            return 969 - 964;
         default:
            return 730 - 730 ^ 0;
      }
   }
}
