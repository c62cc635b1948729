/*
 * An Action that picks one row from a flat table of triples and sends it through
 * MessageSender.sendMapTransition. It then shows the ParticleEmitter, resets Resources and sets
 * GameWorld.title from labels at the same row.
 */
package game.dorrara5;

public final class TextTask implements Action {
    private final short[] data;
    private final int row;
    private final String[] labels;

    public TextTask(GameWorld world, short[] data, int row, String[] labels) {
        this.data = data;
        this.row = row;
        this.labels = labels;
    }

    public final void execute() {
        // each row holds three values
        short x = this.data[this.row * 3 + 1];
        // Example: row 2 reads data[6] as the first argument and data[7], data[8] as x and y, so
        // labels must line up with these rows.
        short y = this.data[this.row * 3 + 2];
        MessageSender.getInstance().sendMapTransition(this.data[this.row * 3], x, y);
        ParticleEmitter.getInstance().show();
        Resources.resetAll();
        GameWorld.title = this.labels[this.row];
    }

    /**
     * Returns its input for 1 to 5 and 0 otherwise.
     */
    private static int textCode(int value) {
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
