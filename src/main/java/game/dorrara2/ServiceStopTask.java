/*
 * Runs a menu action that stops the service reached through the handler's owner and controller,
 * then closes the current screen.
 */
package game.dorrara2;

public final class ServiceStopTask implements Command2 {

   private MenuActionHandler handler;

   public ServiceStopTask(MenuActionHandler handler) {
      this.handler = handler;
   }

   public final void execute() {
      MenuActionHandler handler;
      (handler = this.handler).owner.controller.service.stop();
      Game.closeScreen();
   }

   private static int caseValue(int value) {
      switch(value) {
      case 1:
         return 0x1db ^ 0x1da;
      case 2:
         return 371 - 290 ^ 0x53;
      case 3:
         return 530 - 487 ^ 0x28;
      case 4:
         return 146 - 142;
      case 5:
         return 0x1ec ^ 0x1e9;
      default:
         return 712 - 486 ^ 0xe2;
      }
   }
}
