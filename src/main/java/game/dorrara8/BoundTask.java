/*
 * Deferred action that, when run, asks the owning state to select an entry using the bound
 * record's typeId and the stored index.
 */
package game.dorrara8;

public final class BoundTask implements Action {
    private final RecordEntry source;
    private final int index;
    private GameState3 owner;

    public BoundTask(GameState3 owner, RecordEntry source, int index) {
        this.owner = owner;
        this.source = source;
        this.index = index;
    }

    public final void run4() {
        // typeId is read from the record at run time rather than captured at construction, so a
        // change to the record after binding is what gets used.
        owner.selectEntry(source.typeId, index);
    }

    private static int caseIndex(int i) {
        switch (i) {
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
