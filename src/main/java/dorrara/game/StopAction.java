/*
 * A menu action that sends the fixed one-byte acknowledgement through the shared packet sender
 * when chosen; the owning options action passed in is not kept.
 */
package dorrara.game;

public final class StopAction implements MenuAction {
   public StopAction(ShowOptionsAction owner) {
      super();
   }

   public final void perform() {
      PacketSender.getInstance().sendFixedByteAck();
   }

   private static int mapCode(int val) {
      switch (val) {
         case 1:
            return 182 - 181;
         case 2:
            return 0x1a ^ 0x18;
         case 3:
            return 375 - 138 ^ 0xee;
         case 4:
            return 109 - 105;
         case 5:
            return 372 - 367;
         default:
            return 0xd ^ 0xd;
      }
   }
}
