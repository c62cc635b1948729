/*
 * Command that selects, in the battle view, the entry whose index was fixed at construction.
 */
package game.dorrara2;

public final class IndexedDispatcher implements Command2 {
    private GameScreen2 game;
    /**
     * Final, so each selectable entry needs its own dispatcher instance.
     */
    private final int index;

    public IndexedDispatcher(GameScreen2 game, int index) {
        this.game = game;
        this.index = index;
    }

    public final void execute() {
        game.battleView.select(index);
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other key.
     */
    private static int mapConstG(int key) {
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
