/*
 * Action that writes the byte 2 and its packetId into its PacketBuffer, then sends that buffer
 * over the owner's connection.
 */
package game.dorrara8;

public final class SendPacketCommand implements Action {
  private GameScreen2 owner;
  
  private final PacketBuffer connection;
  
  private final short packetId;
  
  public SendPacketCommand(GameScreen2 owner, PacketBuffer connection, short packetId) {
    this.owner = owner;
    this.connection = connection;
    this.packetId = packetId;
  }
  
  public final void run4() {
    try {
      // Any exception here skips the remaining steps, including close, and is dropped.
      this.connection.getDataOutput().writeByte(63 - 61);
      this.connection.getDataOutput().writeShort(this.packetId);
      this.owner.connection.connection.send(this.connection);
      this.connection.close();
    } catch (Exception e) {}
    // loaded is cleared whether or not the send succeeded.
    GameCanvas.loaded = null;
  }
  
  private static int constantFor(int key) {
    switch (key) {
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
    } 
    return 945 - 945;
  }
}
