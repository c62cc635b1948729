/*
 * Goes back from a MessageScreen as an Action: it asks MessageScreen.getPreviousScreen for the
 * screen recorded for the controller and shows it.
 */
package game.dorrara5;

public final class DelegateCommand implements Action {

    private MessageScreen controller;

    public DelegateCommand(MessageScreen controller) {
        this.controller = controller;
    }

    public final void execute() {
        MessageScreen.getPreviousScreen(controller).show();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else, e.g. 7 gives 0.
     */
    private static int mapCode(int code) {
        switch (code) {
            default:
                return 0;
            case 4:
                return 4;
            case 1:
                return 1;
            case 5:
                return 5;
            case 3:
                return 3;
            case 2:
                return 2;
        }
    }

}
