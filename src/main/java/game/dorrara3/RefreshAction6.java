/*
 * Action that asks the target screen's battle listener to select the screen's selected unit,
 * identified by its cursorCol2.
 */
package game.dorrara3;

public final class RefreshAction6 implements Action {

    private GameScreen target;

    public RefreshAction6(GameScreen target) {
        this.target = target;
    }

    @Override
    public final void execute() {
        this.target.battleListener.selectUnit(((Actor) this.target.selectedUnit).cursorCol2);
    }
}
