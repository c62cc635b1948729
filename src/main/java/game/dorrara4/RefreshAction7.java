/*
 * Action that calls play on its login screen when executed.
 */
package game.dorrara4;

public final class RefreshAction7 implements Action {
    private LoginScreen owner;

    public RefreshAction7(LoginScreen ls) {
        this.owner = ls;
    }

    public void execute() {
    	// Passes straight through to the stored screen, so what happens depends entirely on that
    	// screen's play method.
    	this.owner.play();
    }

    private static int mapCaseValue(int value) {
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
