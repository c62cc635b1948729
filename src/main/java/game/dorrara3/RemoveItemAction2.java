/*
 * Returns a pending entry: run finds the ItemRecord matching the target's second field, increments
 * its count, and removes the target from the owner Board's pendingRecords.
 */
package game.dorrara3;

public final class RemoveItemAction2 implements Action {
  private Board owner;
  private final PackedRecord target;

  public RemoveItemAction2(Board owner, PackedRecord target) {
    this.owner = owner;
    this.target = target;
  }

  public final void run() {
    ItemRecord il = ItemRecord.findById(this.target.second);
    ++il.count;
    this.owner.pendingRecords.removeElement(this.target);
  }

  private static int pickStep(int var) {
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
