/*
 * Action that, when run, sends the index captured at construction over the owning GameScreen2's
 * connection.
 */
package game.dorrara8;

public final class IndexSelectTask implements Action {
    private GameScreen2 owner;
    private final int index;

    public IndexSelectTask(GameScreen2 owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    public final void run4() {
        owner.connection.sendIndex(index);
    }

    private static int decodeKeyH(int key) {
        // Maps keys 1 through 5 to themselves (for example 397 - 292 = 105, and 105 ^ 108 = 5) and
        // any other key to 0.
        switch (key) {
            case 1:
                return 230 - 229;
            case 2:
                return 982 - 488 ^ 0x1ec;
            case 3:
                return 0x39c ^ 0x39f;
            case 4:
                return 0x36 ^ 0x32;
            case 5:
                return 397 - 292 ^ 0x6c;
            default:
                return 963 - 963;
        }
    }
}
