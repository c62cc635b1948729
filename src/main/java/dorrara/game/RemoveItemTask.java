/*
 * Menu action that takes one ListEntry2 out of a Board's items2 list and raises by one the count
 * of the TemplateEntry whose code matches that entry's tileCount.
 */
package dorrara.game;

public final class RemoveItemTask implements MenuAction {
    private Board board;
    private final ListEntry2 drop;

    public RemoveItemTask(Board board, ListEntry2 drop) {
        this.board = board;
        this.drop = drop;
    }

    public final void execute() {
        // execute expects findByCode to return an entry for this code, since count is incremented
        // straight away.
        TemplateEntry existing = TemplateEntry.findByCode(this.drop.tileCount);
        existing.count++;
        this.board.items2.removeElement(this.drop);
    }

    private static int caseNumber(int a) {
        if (a == 1) {
            return 1;
        } else if (a == 2) {
            return 2;
        } else if (a == 3) {
            return 3;
        } else if (a == 4) {
            return 4;
        } else if (a == 5) {
            return 5;
        } else {
            return 0;
        }
    }
}
