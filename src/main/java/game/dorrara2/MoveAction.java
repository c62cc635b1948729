/*
 * Sets a cell value at the current GameScreen2 row and stored slot, passing position and flag,
 * then saves all records.
 */
package game.dorrara2;

public final class MoveAction implements Command2 {
  private final int slot;
  private final int position;
  private final boolean flag;

  public MoveAction(GameState3 state, int slot, int position, boolean flag) {
    this.slot = slot;
    this.position = position;
    this.flag = flag;
  }

  public final void execute() {
    GameCanvas.cells[GameScreen2.count][this.slot].setValue(this.position, this.flag);
    RecordStoreUtil.saveAll();
  }
}
