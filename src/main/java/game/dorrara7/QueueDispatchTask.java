/*
 * Passes the owner's item at the shared static ListOwner.index to that owner's dispatch.
 */
package game.dorrara7;

public final class QueueDispatchTask implements Action {
    private ListOwner queue;

    public QueueDispatchTask(ListOwner queue) {
        this.queue = queue;
    }

    public final void run3() {
        // Vector.elementAt throws if the index is outside items.
        queue.dispatch(queue.items.elementAt(ListOwner.index));
    }

    private static int caseValue(int i) {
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
