/*
 * Moves one unit from a record entry into the board's slots, which are capped at five. Each spawn
 * lowers count, and the entry is dropped from records at zero or below. The new DropInfo takes
 * subId, with flags set to typeId.
 */
package game.dorrara8;

public final class UnitSpawnAction implements Action {
  private Board screen;
  private final RecordEntry entry;

  public UnitSpawnAction(Board screen, RecordEntry entry) {
    this.screen = screen;
    this.entry = entry;
  }

  public final void run4() {
    // With five slots filled, nothing changes and the count is kept.
    if (this.screen.slots.size() < 5) {
      this.entry.count -= 1;
      if (this.entry.count <= 0) {
        this.screen.records.removeElement(this.entry);
      }

      DropInfo drop;
      (drop = new DropInfo(this.entry.subId)).flags = this.entry.typeId;
      this.screen.slots.addElement(drop);
    }
  }

  private static int speedFor(int speed) {
    switch (speed) {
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
