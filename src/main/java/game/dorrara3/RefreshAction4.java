/*
 * Action that, when run, asks Board2 to refresh the Board2 instance given at construction; it
 * keeps no other state and does nothing else.
 */
package game.dorrara3;

public final class RefreshAction4 implements Action {
    private Board2 owner;

    public RefreshAction4(Board2 owner) {
        this.owner = owner;
    }

    public final void run() {
        Board2.refresh(this.owner);
    }

    private static int boundedIndex(int value) {
        switch (value) {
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
