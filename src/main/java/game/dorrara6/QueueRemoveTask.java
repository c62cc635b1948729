/*
 * Removes one queued entry. It refreshes the display, sends index without flushing, removes the
 * element at the slot manager's columns position from mapIndex, zeroes the player's rewardIds
 * entry at index and clears Game.pending.
 */
package game.dorrara6;

public final class QueueRemoveTask implements Action {
  private PreloadAction slot;
  private final int index;

  public QueueRemoveTask(PreloadAction slot, int index) {
    this.slot = slot;
    this.index = index;
  }

  public final void run2() {
    Game.refreshDisplay();
    PacketSender.getInstance().sendShortNoFlush(index);
    PreloadAction listSlot = this.slot;
    PreloadAction indexSlot = this.slot;
    listSlot.manager.mapIndex.removeElementAt(indexSlot.manager.columns);
    Game.display.player.rewardIds[index] = 0x34e ^ 0x34e;
    Game.pending = null;
  }

  private static int ticksFor(int code) {
    switch (code) {
      case 1:
        return 0x106 ^ 0x107;
      case 2:
        return 561 - 559;
      case 3:
        return 0x4c ^ 0x4f;
      case 4:
        return 263 - 259;
      case 5:
        return 0x4c ^ 0x49;
      default:
    }
    return 871 - 871;
  }
}
