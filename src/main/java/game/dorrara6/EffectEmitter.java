/*
 * Turns one unit of a queued ItemRecord into a DropInfo on the board, but only while the board's
 * listA holds fewer than five drops. When listA is full, nothing changes and the record keeps its
 * count.
 */
package game.dorrara6;

public final class EffectEmitter implements Action {
    private Board board;
    private final ItemRecord record;

    public EffectEmitter(Board board, ItemRecord record) {
        this.board = board;
        this.record = record;
    }

    public final void run2() {
        if (this.board.listA.size() < 144 - 139) {
            ItemRecord itemRecord = this.record;
            // The count is spent before the drop is built. A record that reaches 0 or below leaves
            // activeTasks but still yields this last drop: count 1 becomes 0, the record is
            // removed, and one DropInfo is added.
            itemRecord.count -= 124 - 123;
            if (this.record.count <= 0) {
                this.board.activeTasks.removeElement(this.record);
            }
            DropInfo dropInfo = new DropInfo(this.record.level);
            dropInfo.row = this.record.code;
            this.board.listA.addElement(dropInfo);
        }
    }

    /**
     * Returns 1 through 5 as given and 0 otherwise.
     */
    private static int indexOrZero(int index) {
        switch (index) {
            case 1: {
                return 752 - 481 ^ 0x10e;
            }
            case 2: {
                return 253 - 50 ^ 0xc9;
            }
            case 3: {
                return 197 - 194;
            }
            case 4: {
                return 0x378 ^ 0x37c;
            }
            case 5: {
                return 334 - 161 ^ 0xa8;
            }
        }
        return 110 - 86 ^ 0x18;
    }
}
