/*
 * Closes the current dialog when run; the DialogAction passed to the constructor is not kept.
 */
package game.dorrara7;

public final class CloseAction7 implements Action {

	public CloseAction7(DialogAction d) {
	}

	public final void run3() {
		GameState.closeDialog();
	}



/**
 * Returns casenumber for 1 through 5, and 0 otherwise.
 */
private static int switchValue(int casenumber) {
	switch(casenumber) {
		case 1:
			return (544 - 418)^(0x7F);
		case 2:
			return 904 - 902;
		case 3:
			return 467 - 464;
		case 4:
			return (0x376) ^ 0x372;
		case 5:
			return 456 - 451;
	}
	return (75 - 75);
}
}
