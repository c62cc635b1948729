/*
 * Action that holds a Screen with a fixed code, amount and level, and forwards all three to that
 * screen's dispatch method when run, so the call can be queued now and fired later.
 */
package game.dorrara;

public final class DelayedCall implements Action {
	private Screen target;
	private final short code;
	private final int amount;
	private final int level;

	public DelayedCall(Screen target, short code, int amount, int level) {
		this.target = target;
		this.code = code;
		this.amount = amount;
		this.level = level;
	}

	public final void execute() {
		this.target.dispatch(this.code, this.amount, this.level);
	}

	private static int normalizeIndex(int i) {
		switch(i) {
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
