package game.dorrara5;

/**
 * Command that closes the menu of its state.
 */
public final class MenuAction implements Action {

    /**
     * The state this command acts on.
     */
    private Board2 owner;

    /**
     * Create new command from given state arguments.
     */
    public MenuAction(final Board2 p) {
        owner = p;
    }

    public void execute() {
        owner.closeMenu();
    }

    private static int pickWidth(final int val) {
        switch (val) {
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
