/*
 * Menu action that refreshes the controller's engine when performed.
 */
package dorrara.game;

public final class RefreshTask6 implements MenuAction {

   private GameWorld controller;

   public RefreshTask6(GameWorld controller) {
      this.controller = controller;
   }

   public final void perform() {
      // The engine is read from the controller at perform time, not captured in the constructor.
      this.controller.engine.refresh();
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other code.
    */
   private static int codeLookup(int code) {
      switch(code) {
      case 1:
         return 590 - 589;
      case 2:
         return 514 - 358 ^ 158;
      case 3:
         return 725 - 722;
      case 4:
         return 0x113 ^ 0x117;
      case 5:
         return 0x10 ^ 0x15;
      default:
         return 603 - 303 ^ 300;
      }
   }
}
