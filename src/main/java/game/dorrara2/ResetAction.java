/*
 * Command that sends 0, the target `PagedMenu`'s slot and its code as one packet, clears the
 * menu's `dirty` flag and calls `Game.update()`.
 */
package game.dorrara2;

public final class ResetAction implements Command2 {

   private PagedMenu target;


   public ResetAction(PagedMenu target) {
      this.target = target;
   }

   public final void execute() {
      PacketSender.getInstance().sendByteShortByte(0, target.slot, target.code);
      target.dirty = false;
      Game.update();
   }

   /**
    * Returns the input for 1 to 5 and 0 for any other value.
    */
   private static int transformIndex(int value) {
      byte result;
      switch(value) {
      case 1:
         result = (byte)1;
         break;
      case 2:
         result = (byte)2;
         break;
      case 3:
         result = (byte)3;
         break;
      case 4:
         result = (byte)4;
         break;
      case 5:
         result = (byte)5;
         break;
      default:
         result = (byte)0;
      }

      return result;
   }
}
