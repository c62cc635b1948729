/*
 * When run, refreshes the menu on the screen that owns the holder's session and then asks Game3 to
 * redraw; context, owner and screen must all be set by then.
 */
package dorrara;

public final class RefreshMenuTask implements Action {
   private Controller2 holder;

   public RefreshMenuTask(Controller2 holder) {
      this.holder = holder;
   }

   public final void run() {
      Controller2 controller;
      Session session = (controller = this.holder).context;
      session.owner.screen.menu.refresh();
      Game3.redraw();
   }

   private static int pickConstant(int a) {
      switch(a) {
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
