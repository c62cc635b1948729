/*
 * When run, selects a stage on the host's battle view, passing index cast to a byte and the first
 * value of the chosen slot's triple. values is read in groups of three, so slot 2 reads values[6].
 * It then enters TrailEffect2, sets its target from the host's autoMode, resets the GameAssets
 * caches and sets the shared GameScreen2 label to labels[slot].
 */
package game.dorrara2;

public final class StageSelector implements Command2 {
    private GameScreen2 host;
    private final int index;
    private final short[] values;
    private final int slot;
    private final String[] labels;

    public StageSelector(GameScreen2 host, int index, short[] values, int slot, String[] labels) {
        this.host = host;
        this.index = index;
        this.values = values;
        this.slot = slot;
        this.labels = labels;
    }

    public final void execute() {
        this.host.battleView.selectStage((byte) this.index, (int) this.values[this.slot * 3]);
        TrailEffect2.getInstance().onEnter();
        TrailEffect2.getInstance().setTarget(this.host.autoMode, 0, 0);
        GameAssets.resetCaches();
        GameScreen2.label = this.labels[this.slot];
    }

    private static int pickValue(int index) {
        switch (index) {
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
