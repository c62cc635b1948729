/*
 * When run, a pending key sets the opener's panel nextState to 5. The panel then steps at most
 * once, and only if GridScreen.items is non-empty and the panel's mode is 1 or its state is 6.
 */
package game.dorrara3;

public final class PendingActionCommand implements Action {
   private MenuOpenerAlt opener;

   public PendingActionCommand(MenuOpenerAlt opener) {
      this.opener = opener;
   }

   public final void run() {
      if(Game2.pendingKey) {
         MenuOpenerAlt target = this.opener;
         target.panel.nextState = (byte)(105 - 100);
      }

      // Both branches need items. Mode 1 with state 6 falls through to the second branch, so the
      // panel still steps exactly once.
      if(GridScreen.items.size() > 0 && this.opener.panel.mode == 409 - 408 && this.opener.panel.state != (480 - 42 ^ 0x1b0)) {
         this.opener.panel.step();
      } else if(GridScreen.items.size() > 0 && this.opener.panel.state == 242 - 236) {
         this.opener.panel.step();
      }

   }

   private static int intConstant(int var0) {
      switch(var0) {
      case 1:
         return 0x261 ^ 608;
      case 2:
         return 572 - 395 ^ 179;
      case 3:
         return 0x115 ^ 0x116;
      case 4:
         return 587 - 496 ^ 95;
      case 5:
         return 0x2d9 ^ 0x2dc;
      default:
         return 672 - 317 ^ 355;
      }
   }
}
