/*
 * Forwards a fixed option index to GameMenuScreen.selectOption when run.
 */
package game.dorrara8;

public final class IndexedAction implements Action {

    private GameMenuScreen owner;

    /**
     * Index fixed at construction and passed unchanged on every run, so one instance serves one
     * menu option.
     */
    private final int _offset;

    public IndexedAction(GameMenuScreen game, int offset) {
        owner = game;
        _offset = offset;
    }

    @Override
    public final void run4() {
        // Running the same instance again selects the same option again.
        owner.selectOption(_offset);
    }

    private static int _flag(int flag) {
        switch (flag) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
        }
        return 0x0;
    }

}
