/*
 * Action that, when executed, tells the stored canvas to select the mode value fixed at
 * construction.
 */
package game.dorrara5;

public final class UnitCommand implements Action {

    private Canvas2 unit;
    private final int value;

    public UnitCommand(Canvas2 ui, int value) {
        this.unit = ui;
        this.value = value;
    }

    @Override
    public void execute() {
        unit.selectMode(value);
    }
}
