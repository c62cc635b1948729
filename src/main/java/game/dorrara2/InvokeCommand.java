/*
 * A command whose execute only calls onInvoke on the GameContext it was built with.
 */
package game.dorrara2;

public final class InvokeCommand implements Command2 {
	public InvokeCommand(GameContext owner) {
		this.owner = owner;
	}

	public final void execute() {
		this.owner.onInvoke();
	}

	/**
	 * Returns kind for 1 through 5 and 0 for anything else.
	 */
	private static int codeForInvoke(int kind) {
		switch (kind) {
			case 1:
				return 326 - 69 ^ 256;
			case 2:
				return 706 - 381 ^ 327;
			case 3:
				return 701 - 403 ^ 297;
			case 4:
				return 409 ^ 413;
			case 5:
				return 325 - 320;
			default:
				return 517 - 517;
		}
	}

	private GameContext owner;
}
