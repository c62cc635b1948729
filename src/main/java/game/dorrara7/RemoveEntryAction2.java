/*
 * Moves the entry given at construction into the board's extraItems vector, clears the board's
 * slot at the cursor and re-lays out the rows.
 */
package game.dorrara7;

public final class RemoveEntryAction2 implements Command2 {

    
    public RemoveEntryAction2(Board owner, ItemInfo5 entry) {
      this.owner = owner;
      this.entry = entry;
   }

    public final void run3() {
      // The stored entry object is appended before its slot is cleared, rather than being read
      // back from the slot.
      this.owner.extraItems.addElement(this.entry);
      // cursor must index inside the slots array returned by getSlots, or this line throws.
      Board.getSlots(this.owner)[this.owner.cursor] = null;
      this.owner.layoutRows(-1);
   }

    private Board owner;
    private final ItemInfo5 entry;
    private static int mapCode(int code) {
        switch(code) {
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
