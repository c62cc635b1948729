/*
 * Removes every record entry from the board, then sends the queued count, the grid size and the
 * payload matrix through PacketSender. After sending, it updates the panel view and resumes the
 * canvas.
 */
package game.dorrara8;

public final class SaveGameTask implements Action {
  private Board world;
  private final byte[][] payload;

  public SaveGameTask(Board browser, byte[][] data) {
    this.world = browser;
    this.payload = data;
  }

  public final void run4() {
    int idx = this.world.entries.size() - 1;
    // Walks from the end, so each removal leaves the indices still to visit unchanged.
    while (idx >= 0) {
      RecordEntry e = (RecordEntry) this.world.entries.elementAt(idx);
      Board.removeEntry(this.world, e);
      idx--;
    }
    // The cast keeps only the low 16 bits of the queued count.
    PacketSender.getInstance().sendShortMatrix((short) this.world.queued.size(),
                                               Board.gridSize,
                                               this.payload);
    this.world.panel.view.update();
    GameCanvas.resume();
  }

  private static int mapIndex(int value) {
    switch (value) {
      case 1: return 1;
      case 2: return 2;
      case 3: return 3;
      case 4: return 4;
      case 5: return 5;
      default: return 0;
    }
  }
}
