/*
 * Action that plays the stored channel on one cell of the shared sprite grid, in the row given by
 * GameScreen.counter, and then calls SaveStore.getStore.
 */
package game.dorrara3;

public final class ChannelPlayCommand implements Action {
    /**
     * Column offset within the grid row; execute adds 3, so index 0 selects column 3.
     */
    private final int index;
    
    private final int channel;

    /**
     * The menu command argument is not kept; only index and channel are stored.
     */
    public ChannelPlayCommand(final PageMenuCommand pageMenuCommand, final int index, final int channel) {
        this.index = index;
        this.channel = channel;
    }
    
    @Override
    public final void execute() {
        Sprite.grid[GameScreen.counter][3 + this.index].play(this.channel);
        SaveStore.getStore();
    }

    /**
     * Maps 1 through 5 to themselves and every other value to 0.
     */
    private static int lookupCode(final int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
