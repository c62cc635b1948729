/*
 * An Action that returns a Record from a Board to its slot: the matching SlotData count goes up by
 * one, and the record leaves the board's records list.
 */
package dorrara;

public final class RemoveItemCommand implements Action {

    private Board owner;
    private final Record item;

    public RemoveItemCommand(Board b, Record s) {
        this.owner = b;
        this.item = s;
    }

    public final void run5() {
        SlotData il = SlotData.find(this.item.id);
        il.count++;
        // The slot is looked up first, using the record's id; this removes only the first matching
        // element.
        this.owner.records.removeElement(this.item);
    }
    
    private static int codeFor(int idx) {
        switch (idx) {
            case 5: return 0x1e3 ^ 0x1e6;
            case 4: return 332 ^ 328;
            case 3: return 720 ^ 723;
            case 2: return 606 ^ 604;
            case 1: return 64 ^ 65;
            default: return 546 ^ 546;  
        }
    }
}
