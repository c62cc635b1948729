/*
 * Command that refreshes game state, then sends the value from MessageView.getInstance for the
 * menu's owner, cast to int, together with a zero byte.
 */
package game.dorrara7;

public final class PacketSendAction implements Command2 {
   private MenuItemsAction menu;

   public PacketSendAction(MenuItemsAction menu) {
      this.menu = menu;
   }

   public final void run3() {
      GameState.refresh();
      MenuItemsAction action;
      ServerSender.getInstance().sendShortByteRev((int) MessageView.getInstance((action = this.menu).owner), (byte) (0x233 ^ 0x233));
   }

   /**
    * Returns 1 to 5 unchanged and 0 otherwise.
    */
   private static int resolveSendCode(int i) {
      switch (i) {
         case 1:
            return 836 - 495 ^ 340;
         case 2:
            return 198 - 109 ^ 91;
         case 3:
            return 435 - 226 ^ 210;
         case 4:
            return 705 - 701;
         case 5:
            return 771 - 766;
         default:
            return 0x289 ^ 0x289;
      }
   }
}
