/*
 * Moves one unit of a template entry into the owner's queue as a new ListEntry2 carrying the
 * template's level and code. It works only while the queue holds fewer than five entries. When the
 * template's count runs out, the template is removed from the owner's pending list.
 */
package dorrara.game;

public final class QueueAddAction implements MenuAction {

    private final TemplateEntry entry;
    private GameState3 owner;

    public QueueAddAction(GameState3 owner, TemplateEntry entry) {
        this.owner = owner;
        this.entry = entry;
    }

    public final void perform() {
        // With five or more queued entries nothing happens, and the count is not used up.
        if (owner.queue.size() < 5) {
            entry.count--;
            // A count going from 1 to 0 removes the template; a count already at or below zero is
            // also removed after its decrement.
            if (entry.count <= 0) {
                owner.pending.removeElement(entry);
            }
            ListEntry2 entry2 = new ListEntry2(entry.level);
            entry2.tileCount = entry.code;
            owner.queue.addElement(entry2);
        }
    }
    /**
     * Returns idx for 1 through 5 and 0 for any other value.
     */
    private static int indexToLevel(int idx) {
        switch (idx) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
