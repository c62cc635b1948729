/*
 * Refreshes first, then sends the owner's menu icon id as a short followed by the byte 0.
 */
package game.dorrara6;

public final class ShowMessageTask implements Action {

   private MenuPopulator owner;


   public ShowMessageTask(MenuPopulator owner) {
      this.owner = owner;
   }

   public final void run2() {
      Game.refresh();
      PacketSender.getInstance().sendShortThenByte((int)MenuScreen.getIconId(this.owner.menu), (byte)0);
   }

   private static int pickValue(int value) {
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
