/*
 * Action that sends the single byte 2 through the shared PacketSender instance and then closes the
 * owning board's panel menu.
 */
package game.dorrara;

public final class ResumeAction3 implements Action {
   private Board owner;

   public ResumeAction3(Board owner) {
      this.owner = owner;
   }

   public final void execute() {
      PacketSender ps = PacketSender.getInstance();
      ps.sendByte(2);
      this.owner.panel.menu.close();
   }

   private static int mapCodeToDelay(int code) {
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
