/*
 * Acts as a back step for a map screen: with detail showing it closes the detail, clears the text
 * to one empty line and picks the next active command; otherwise it resets the screen and returns
 * to its parent.
 */
package game.dorrara7;

public final class ResetAction3 implements Command2 {
   private MapScreen screen;

   public ResetAction3(MapScreen screen) {
      this.screen = screen;
   }

   public final void run3() {
      if(this.screen.detailVisible) {
         this.screen.detailVisible = false;
         this.screen.savedCommand = this.screen.cancelCommand;
         this.screen.textScroll.reset();
         MapScreen target = this.screen;
         String[] lines;
         (lines = new String[1])[0] = "";
         target.lines = lines;
         // needsRedraw selects the help command instead of the select command.
         if(this.screen.needsRedraw) {
            this.screen.activeCommand = this.screen.helpCommand;
            return;
         }

         this.screen.activeCommand = this.screen.selectCommand;
      } else {
         this.screen.resetState();
         this.screen.parent.show();
      }
   }

   private static int mapCase(int value) {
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
