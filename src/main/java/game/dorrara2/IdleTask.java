/*
 * Command whose execute does nothing, with a private helper that maps codes 1 through 5 onto
 * themselves and every other code to 0.
 */
package game.dorrara2;

public final class IdleTask implements Command2 {
	
	public IdleTask(InitMenuAction owner) {
	}

	// do nothing
	public final void execute() {
	}
	
	private static int lookupOffset(int opCode) {
		int off;

		switch (opCode) {
		case 1:
			off = 1;
			break;

		case 2:
			off = 2;
			break;

		case 3:
			off = 3;
			break;

		case 4:
			off = 4;
			break;
		case 5:
			off = 5;
			break;

		default:
			off = 0;
			break;
		}
		return off;
	}
}
