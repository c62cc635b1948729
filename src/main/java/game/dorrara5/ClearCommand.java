/*
 * Action whose execution empties the static Game.loaded field by setting it to null.
 */
package game.dorrara5;

public final class ClearCommand implements Action {

	public ClearCommand(PurchaseAction2 session) {
	}

	@Override
	public final void execute() {
		Game.loaded = null;
	}

	private static int codeFor(int value) {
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
		}
		return 0;
	}

}
