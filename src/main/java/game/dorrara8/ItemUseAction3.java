/*
 * Sends a four-field packet that names the target walker's local player id, with 0, the stored
 * offset and 0 as the other fields.
 */
package game.dorrara8;

public final class ItemUseAction3 implements Action {
   private final MapWalker target;
   private final int offset;

   public ItemUseAction3(GameScreen3 screen, MapWalker target, int offset) {
      this.target = target;
      // The offset is narrowed to a byte when sent, so offsets above 127 wrap to negative values.
      this.offset = offset;
   }

   public final void run4() {
      PacketSender.getInstance().sendFourFields(this.target.localPlayerId, (byte)0, (byte)this.offset, (short)0);
   }

private static int selectMaskF(int seed) { switch (seed) { case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0; } }
}
