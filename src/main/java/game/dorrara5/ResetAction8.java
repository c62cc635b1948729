/*
 * When executed, runs the handler of the left item reached through the selector's state owner,
 * then closes the dialog. The handler runs before the dialog closes.
 */
package game.dorrara5;

public final class ResetAction8 implements Action {

    private ItemSelector selector;

    public ResetAction8(ItemSelector selector) {
        this.selector = selector;
    }

    public final void execute() {
        this.selector.state.owner.leftItem.handler.execute();
        Game.closeDialog();
    }

    private static int selectConstant(int index) {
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
