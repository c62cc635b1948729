/*
 * Action whose refresh sends the player's gold, cast to int, through the packet sender's
 * byte-flush call and then closes the popup.
 */
package game.dorrara3;

public final class ApplyOffsetTask implements Action {
  private final PlayerStats stats;

  public ApplyOffsetTask(OpenSelectedCommand command, PlayerStats stats) {
    this.stats = stats;
  }

  public final void refresh() {
    PacketSender2.getInstance().sendByteFlush((int) this.stats.gold);
    Game2.closePopup();
  }
/**
 * Returns the index itself for 1 through 5 and 0 for any other value.
 */
private static int constantForIndex(int index) {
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
