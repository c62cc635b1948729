/*
 * A menu action that backs out one level: it closes an open sub-menu, or else shows the parent
 * screen.
 */
package dorrara.game;

public final class GameTickAction implements MenuAction {

   private MenuScreen screen;

   public GameTickAction(MenuScreen s) {
      this.screen = s;
   }

   // leaves an open sub-menu, otherwise returns to the parent screen
   public final void perform() {
      if (!this.screen.inSubMenu) {
         this.screen.parentScreen.show();
         // reset runs only after the parent screen has been shown.
         this.screen.reset();
      } else {
         this.screen.inSubMenu = false;
         this.screen.updateSoftKeys();
      }

   }

   /**
    * Returns the argument for 1..5, otherwise 0.
    */
   private static int lookupCode(int key) {
      switch (key) {
         case 0x1:  return 0x2bc ^ 0x2bd;
         case 0x2:  return 2;
         case 0x3:  return 3;
         case 0x4:  return 4;
         case 0x5:  return 5;
         default:    return 0;
      }
   }
}
