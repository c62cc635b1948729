/*
 * Charges the player, sends a one-byte notice and closes the dialog. It reaches both the player
 * and the sender through context.menu.screen.
 */
package game.dorrara5;

public final class ResourceTickAction implements Action {
   private PurchaseCommand context;

   public ResourceTickAction(PurchaseCommand context) {
      this.context = context;
   }

   /**
    * Codes 1 to 5 map to themselves and any other code maps to 0.
    */
   private static int indexFor(int code) {
      switch(code) {
      case 1:
         return 324 - 323;
      case 2:
         return 706 - 393 ^ 0x13b;
      case 3:
         return 103 - 100;
      case 4:
         return 648 - 298 ^ 0x15a;
      case 5:
         return 269 - 44 ^ 0xe4;
      default:
         return 583 - 146 ^ 0x1b5;
      }
   }

   public final void execute() {
      // 90 ^ 0x5a is 0, so the value of getStat(0), widened to long, is subtracted from gold; a
      // negative stat would raise gold instead.
      this.context.menu.screen.player.gold -= (long)this.context.menu.screen.player.getStat(222 - 132 ^ 0x5a);
      // Sends byte 1 before the dialog closes.
      this.context.menu.screen.network.sendByteNoFlush(427 - 426);
      Game.closeDialog();
   }
}
