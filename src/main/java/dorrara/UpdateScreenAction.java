/*
 * run5 re-enters the GameScreen2 singleton by calling onEnter on getInstance; the MenuScreen2
 * passed in is not stored.
 */
package dorrara;

public final class UpdateScreenAction implements Action {

	public UpdateScreenAction(MenuScreen2 menuscreen) {
	}

	public final void run5() {
		GameScreen2.getInstance().onEnter();
	}
	private static int pickConstant(int i) {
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
