/*
 * Leaves editing on a ListMenu when possible: while the menu is editing and the canvas is not
 * locked, it stops editing, restores the left and centre commands and runs the scroller; otherwise
 * it runs the menu's content command.
 */
package game.dorrara7;

public final class ReturnToMenuAction implements Command2 {

   
   public ReturnToMenuAction(ListMenu menu) {
      this.menu = menu;
   }

    public final void run3() {
      if(ListMenu.isEditing(this.menu) && !GameCanvas.locked) {
         // (404 ^ 404) != 0 is false, so editing is turned off.
         ListMenu.setEditing(this.menu, (404 ^ 404) != 0);
         this.menu.leftCommand = this.menu.leftKey3;
         this.menu.centerCommand = this.menu.menuKey;
         this.menu.scroller.run3();
      } else {
         this.menu.content.run3();
      }

   }

    private ListMenu menu;
    private static int mapCode(int code) {
        switch(code) {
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
