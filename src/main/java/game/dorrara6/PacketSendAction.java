/*
 * Action that finishes a prepared packet with a byte 2 and its opcode, sends it over the session's
 * connection, closes the stream and then clears Game.loaded.
 */
package game.dorrara6;

public final class PacketSendAction implements Action {
   private MapScreen session;
   private final ByteStreamHolder packetStream;
   private final short opcode;

   public PacketSendAction(MapScreen session, ByteStreamHolder packetStream, short opcode) {
      this.session = session;
      this.packetStream = packetStream;
      this.opcode = opcode;
   }

   public final void run2() {
      // Any exception while writing, sending or closing skips the remaining steps and is dropped;
      // Game.loaded is cleared either way.
      try {
         this.packetStream.output().writeByte(63 - 61);
         this.packetStream.output().writeShort(this.opcode);
         this.session.network.connection.send(this.packetStream);
         this.packetStream.close();
      } catch (Exception ignored) {
         ;
      }

      Game.loaded = null;
   }

   private static int pick(int value) {
      switch(value) {
      case 1:
         return 664 - 663;
      case 2:
         return 556 - 370 ^ 0xb8;
      case 3:
         return 0x9c ^ 0x9f;
      case 4:
         return 441 - 241 ^ 0xcc;
      case 5:
         return 646 - 413 ^ 0xec;
      default:
         return 945 - 945;
      }
   }
}
