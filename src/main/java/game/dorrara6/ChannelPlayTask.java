/*
 * Action that, when run, writes its stored volume into one cell of the Mobile.cells2 grid and then
 * calls SaveManager.saveItems so the change is stored. The row is MapScreen.counter and the column
 * comes from index.
 */
package game.dorrara6;

public final class ChannelPlayTask
implements Action {
    private final int index;
    private final int volume;

    public ChannelPlayTask(MenuBuilder builder, int index, int volume) {
        this.index = index;
        this.volume = volume;
    }

    @Override
    public final void run2() {
        // The column offset 622 - 453 ^ 170 is 169 ^ 170, which is 3, so index 0 sets column 3 of
        // the current row.
        Mobile.cells2[MapScreen.counter][this.index + (622 - 453 ^ 170)].setVolume(this.volume);
        SaveManager.saveItems();
    }

    /**
     * Returns the argument itself for 1 through 5 and 0 otherwise; 0x2E ^ 0x2F is 1, and 480 - 413
     * ^ 64 is 67 ^ 64, which is 3.
     */
    private static int pickConstant(int index) {
        switch (index) {
            case 1: {
                return 0x2E ^ 0x2F;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 480 - 413 ^ 64;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 0;
    }
}
