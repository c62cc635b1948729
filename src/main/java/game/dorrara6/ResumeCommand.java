/*
 * Action that ends a MessageScript's wait: it clears waiting, puts cursor back to 0, then calls
 * Game.resume().
 */
package game.dorrara6;

public final class ResumeCommand implements Action {
	private MessageScript state;

	public ResumeCommand(MessageScript state) {
		this.state = state;
	}

	public final void run2() {
		this.state.waiting = false;
		this.state.cursor = (byte) 0;
		Game.resume();
	}

    private static int mapLevel(int n) {
        switch (n) {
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
