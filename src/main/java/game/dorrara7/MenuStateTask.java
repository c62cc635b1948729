/*
 * Toggles a map screen between two states. If active12 is set, it clears the flag, saves the back
 * button, updates the scroller, blanks the text lines and picks the current button by mode.
 * Otherwise it resets the screen and updates the overlay.
 */
package game.dorrara7;

public final class MenuStateTask implements game.dorrara7.Command2 {
   private MapScreen owner;

   public MenuStateTask(MapScreen owner) {
      this.owner = owner;
   }

   public final void run3() {
      if (this.owner.active12) {
         MapScreen screen = this.owner;
         this.owner.active12 = false;
         screen.savedButton = this.owner.backButton;
         this.owner.scroller.update();
         this.owner.lines = new String[]{""};
         // Only modes 5 and 6 change the current button; any other mode leaves it unchanged.
         if (this.owner.mode == 5) {
            this.owner.currentButton = this.owner.menuButton;
         } else if (this.owner.mode == 6) {
            this.owner.currentButton = this.owner.actionButton;
         }
      } else {
         this.owner.resetState();
         this.owner.overlay.update();
      }
   }

   private static int caseToConstant(int index) {
      int temp;
      switch(index) {
      case 1:
         temp = 1;
         break;
      case 2:
         temp = 2;
         break;
      case 3:
         temp = 3;
         break;
      case 4:
         temp = 4;
         break;
      case 5:
         temp = 5;
         break;
      default:
         temp = 0;
      }

      return temp;
   }
}
