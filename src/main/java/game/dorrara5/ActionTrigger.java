/*
 * Sends the dialog text field's contents, when they are not empty, to the network under the id at
 * the given index of a shared array. It closes the dialog first and then runs the handler of the
 * page grid's right item.
 */
package game.dorrara5;

public final class ActionTrigger implements Action {
    private ShortDataTask owner;
    private final short[] ids;
    private final int index;

    public ActionTrigger(ShortDataTask owner, short[] ids, int index) {
        this.owner = owner;
        this.ids = ids;
        this.index = index;
    }

    public final void execute() {
        if (!Game.context.textField.getText().equals("")) {
            Game.closeDialog();
            owner.controller.network.sendShortString(ids[index], Game.context.textField.getText());
            PageGridView.getInstance().rightItem.handler.execute();
        }
    }

    /**
     * Returns codes 1 to 5 unchanged and 0 for any other code.
     */
    private static int normalizeCode(int code) {
        switch (code) {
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
