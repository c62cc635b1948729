/*
 * Menu action that sends one fixed packet through the PacketSender instance, addressed to the
 * target's objectId and carrying the item id.
 */
package dorrara.game;

public final class SendItemTask implements MenuAction {
   private final MapCanvas target;
   private final int itemId;

   public SendItemTask(GameState3 state, MapCanvas target, int itemId) {
      this.target = target;
      this.itemId = itemId;
   }

   public final void execute() {
      // The item id is cast to byte, so ids above 127 wrap negative, e.g. 200 becomes -56; the
      // last field is always 0.
      PacketSender.getInstance().sendFixedPacket(this.target.objectId, (byte)0, (byte)this.itemId, (short)(53 - 53));
   }

   private static int indexValueFor(int index) {
      switch (index) {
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
