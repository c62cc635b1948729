/*
 * run5 shows a string chosen by GameResources.randomStringFrom(textId) as floating text at the
 * screen's current target, passing 500 to showFloatingText.
 */
package dorrara;

public final class ShowTextAction implements Action {

	private GameScreen screen;
	private final int textId;

	public ShowTextAction(GameScreen gamescreen, int i) {
		screen = gamescreen;
		textId = i;
	}

	public final void run5() {
		GameScreen.showFloatingText(screen.target, GameResources.randomStringFrom(textId), 500);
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
