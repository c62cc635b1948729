/*
 * Gives a slot back from a MenuScreen6 list. The record whose id matches the slot's row has its
 * count raised by one, then the slot is removed from listA.
 */
package game.dorrara6;

public final class RemoveUnitAction implements Action {
  private MenuScreen6 screen;
  
  private final Slot slot;
  
  public RemoveUnitAction(MenuScreen6 parent, Slot entry) {
    this.screen = parent;
    this.slot = entry;
  }
  
  public final void run2() {
    ItemRecord record = ItemRecord.findById(this.slot.row);
    record.count++;
    this.screen.listA.removeElement(this.slot);
  }
  
  private static int codeLookup(int code) {
    switch (code) {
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
