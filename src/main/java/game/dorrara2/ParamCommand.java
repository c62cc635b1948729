/*
 * A command that calls applyParams on the stored screen with the stored index and the last two
 * bytes of args.
 */
package game.dorrara2;

public final class ParamCommand implements Command2 {
	public ParamCommand(GameScreen2 screen, int index, byte[] args) {
		this.screen = screen;
		this.index = index;
		this.args = args;
	}

	public final void execute() {
		GameScreen2 target = this.screen;
		int selected = this.index;
		byte[] bytes = this.args;
		// The last byte is taken first and the second-to-last byte second, and they are passed in
		// that order. args needs at least two bytes, or the index goes out of bounds.
		byte last = bytes[bytes.length - (266 - 2 ^ 265)];
		bytes = this.args;
		target.applyParams(selected, last, bytes[bytes.length - (29 ^ 31)]);
	}

	/**
	 * Returns kind for 1 through 5 and 0 for other values.
	 */
	private static int codeForParam(int kind) {
		switch (kind) {
			case 1:
				return 445 ^ 444;
			case 2:
				return 952 - 950;
			case 3:
				return 458 - 455;
			case 4:
				return 559 - 79 ^ 484;
			case 5:
				return 543 - 438 ^ 108;
			default:
				return 854 ^ 854;
		}
	}
	private GameScreen2 screen;
	private final int index;
	private final byte[] args;
}
