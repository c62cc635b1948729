/*
 * Sends the target's item id, the value 2 and the stored index through one packet call, then
 * closes the menu.
 */
package dorrara;

public final class RefreshCommand implements Action {
  private IndexInputDialog game;
   private final int index;

  public RefreshCommand(IndexInputDialog game, int index) {
    this.game = game;
    this.index = index;
  }

  public final void run5() {PacketSender.getInstance().sendByteShortIntFlush(this.game.target.source.item.id, 2, this.index); Game.closeMenu();
  }
}
