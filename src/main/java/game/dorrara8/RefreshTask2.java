/*
 * Action that opens the item dialog of the MenuScreen it was built with.
 */
package game.dorrara8;

public final class RefreshTask2 implements Action {

    private MenuScreen target;

    public RefreshTask2(MenuScreen target) {
        this.target = target;
    }

    @Override
    public void run4() {
        target.openItemDialog();
    }
}
