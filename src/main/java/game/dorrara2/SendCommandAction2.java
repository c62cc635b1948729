/*
 * Command that sends the number in the owner's selected menu entry as a one-byte message of type
 * -63. It then closes the display and empties the menu.
 */
package game.dorrara2;

public final class SendCommandAction2 implements Command2 {
  private CommandMenu owner;
  
  public SendCommandAction2(CommandMenu owner) {
    this.owner = owner;
  }
  
  public final void execute() {
    // A selection out of range, including any selection on an empty list, skips sending but still
    // runs the cleanup below.
    if (this.owner.menu.selection >= 0 && this.owner.menu.selection < this.owner.menu.items.size()) {
      // The entry must be a decimal string. Otherwise parseInt throws before the cleanup runs,
      // because the try below covers only the write.
      int parseInt = Integer.parseInt((String) this.owner.menu.items.elementAt(this.owner.menu.selection));
      PacketSender sender = PacketSender.getInstance();
      byte value = (byte) parseInt;
      Message message = new Message((byte) -63);
      try {
        message.writer().writeByte(value);
      } catch (Exception e) {
        e.printStackTrace();
      }
      // The message is sent even if writing the byte failed and was only printed.
      sender.connection.send(message);
    }
    Game.display.close();
    this.owner.menu.selection = 0;
    this.owner.menu.items.removeAllElements();
  }
  private static int pickConstant(int i) {
    switch (i) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
    }
    return 0;
  }
}
