/*
 * Acts on one ItemEntry in a Board2. run either sends a request built from the entry's level and
 * the player's cursorRow2, or shows the entry's info text at a computed position.
 */
package game.dorrara3;

public final class UnitTurnTask implements Action {
  private Board2 owner;
  private final ItemEntry target;

  public UnitTurnTask(Board2 owner, ItemEntry target) {
    this.owner = owner;
    this.target = target;
  }

  // The first use requests the entry from the server; later uses show its text.
  public final void run() {
    if (!this.target.infoRequested) {
      // Because the flag is set before sending, later runs never resend, even if no reply has
      // arrived.
      this.target.infoRequested = true;
      PacketSender2.getInstance().sendByteShortPair2(this.target.level, Game2.display.player.cursorRow2);
    } else {
      // x is the column (blocked modulo mode11) times 18 pixels minus the horizontal scroll. For
      // example, blocked 7 with mode11 3 gives 18 - scrollX.
      Board2.showInfoText(this.owner, this.target.buildInfoText(false), this.owner.blocked % this.owner.mode11 * 18 - Board2.scrollX, this.owner.infoY);
    }
  }

  private static int pickValue(int var) {
    switch (var) {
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
