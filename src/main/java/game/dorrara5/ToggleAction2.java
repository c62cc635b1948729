/*
 * Action that enables spinning on the SpinScreen given to the constructor by calling
 * SpinScreen.setCanSpin with true.
 */
package game.dorrara5;

public final class ToggleAction2 implements Action {
	private SpinScreen target;

	public ToggleAction2(SpinScreen t){
		target=t;
	}

	public final void execute() {
		SpinScreen.setCanSpin(target, true);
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
