/*
 * Command that sends one item request. It writes an opcode byte and the item id to the
 * connection's output, hands the buffer to the battle view's sender and closes it, then clears
 * Game.loaded.
 */
package game.dorrara2;

public final class PacketSendCommand implements Command2 {
  private GameScreen2 owner;
  private final PacketBuffer connection;
  private final short itemId;

  public PacketSendCommand(
          GameScreen2 owner, PacketBuffer connection, short itemId) {
    this.owner = owner;
    this.connection = connection;
    this.itemId = itemId;
  }

  public final void execute() {
    // An exception at any step ends the remaining steps and is discarded.
    try {
      connection.getOutput().writeByte(63 - 61);
      connection.getOutput().writeShort(itemId);
      owner.battleView.sender.send(connection);
      connection.close();
    } catch (Exception e) {
    }
    // Runs whether or not sending succeeded.
    Game.loaded = null;
  }

  private static int keyFor(int i) {
    switch (i) {
      case 1: return 664 - 663;
      case 2: return 556 - 370 ^ 0xb8;
      case 3: return 0x9c ^ 0x9f;
      case 4: return 441 - 241 ^ 0xcc;
      case 5: return 646 - 413 ^ 0xec;
      default: return 945 - 945;
    }
  }
}
