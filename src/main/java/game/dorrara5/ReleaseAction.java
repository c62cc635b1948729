/*
 * Action that calls the static BoardScreen.showCurrentItem when executed; the BoardScreen given to
 * the constructor is stored in owner.
 */
package game.dorrara5;

public final class ReleaseAction implements Action {
	private BoardScreen owner;

	public ReleaseAction(BoardScreen t){
		owner=t;
	}

	public final void execute() {
		BoardScreen.showCurrentItem();
	}

	private static int mapCode(int i) {
		switch (i) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		}
		return 0;
	}
}
