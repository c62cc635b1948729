/*
 * Action that forwards each run call to the Board it was built with, so the board's performAction
 * executes whenever this action fires.
 */
package game.dorrara3;

public final class CallbackTrigger implements Action {
    private Board host;

    public CallbackTrigger(Board host) {
        this.host = host;
    }

    public void run() {
        host.performAction();
    }

	private static int selectConstant(int conditionIndex) {
		switch (conditionIndex) {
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
