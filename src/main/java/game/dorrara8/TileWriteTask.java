/*
 * Writes one value into either the grid's column offsets or its row offsets. It copies the value
 * onto the matching MapWalker tile and then saves progress. The shared GameScreen2.count selects
 * the tile row for that copy.
 */
package game.dorrara8;

public final class TileWriteTask implements Action {
  private GameMenuScreen grid;
  private final boolean primary;
  private final int index, value;

  public TileWriteTask(GameMenuScreen g, boolean b, int i, int v) {
    this.grid = g;
    this.primary = b;
    this.index = i;
    this.value = v;
  }

  public final void run4() {
    if (this.primary) {
        // The expression is 1, so column writes go to tile row 1; the row branch below uses 0.
        GameScreen2.count=890+1-890;
      this.grid.columnOffsets[this.index] = this.value;
    } else {
        GameScreen2.count=596+0-596;
      this.grid.rowOffsets[this.index] = this.value;
    }
    // GameScreen2.count serves as the tile row here, so it must be set just before this line.
    MapWalker.tiles[GameScreen2.count][this.index].setOffset(this.value, this.primary);
    SaveManager.saveProgress();
      // The shared counter is set back to 0 after the save.
      GameScreen2.count=598+0-598;
  }

  private static int mapIndex(int value) {
    switch (value) {
       case 1 :  return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
    }
  }
}
