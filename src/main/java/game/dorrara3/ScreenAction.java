package game.dorrara3;

/**
 * Action executed by a MenuHandler when a menu entry is selected.
 *
 * <p>{@link #run()} sends a selection request to the server, shows the
 * spin/trail screen while waiting, resets game assets and remembers the
 * selected name.
 */
public final class ScreenAction
        implements Action {
    private final int mode;

    private final String[] names;

    private final short[] values;

    private GameScreen screen;

    private final int index;

    public final void run() {
        this.screen.session.select((byte) this.mode, (int) this.values[this.index * 3]);
        SpinTrail.getInstance().show();
        SpinTrail.getInstance().setTarget(this.screen.characterId, 797 - 797, 85 + 135 - 10 + 159 - 369);
        GameAssets.resetAll();
        GameScreen.selectedName = this.names[this.index];
    }

    public ScreenAction(final GameScreen screen, final int mode, final short[] values, final int index, final String[] names) {
        this.screen = screen;
        this.mode = mode;
        this.values = values;
        this.index = index;
        this.names = names;
    }

    // Returns the value itself for 1 to 5, otherwise 0.
    private static int indexOrZero(int value) {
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
