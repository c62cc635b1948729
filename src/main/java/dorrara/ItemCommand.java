/*
 * Closes the dialog first, then sends the owner's icon id as a short together with a zero byte.
 */
package dorrara;

public final class ItemCommand implements Action {
  private MenuPopulator item;

  public ItemCommand(MenuPopulator item) {
    this.item = item;
  }

  public final void run5() { Game.closeDialog(); PacketSender.getInstance().sendShortByteSwap((int) ScrollTextPanel.getIconId(this.item.owner), (byte) 0); }
}
