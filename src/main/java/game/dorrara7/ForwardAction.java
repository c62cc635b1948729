/*
 * A command that, each time it runs, shows whatever GameScreen.savedScreenOf returns for its
 * stored screen.
 */
package game.dorrara7;

public final class ForwardAction implements Command2 {
	
	private GameScreen screen;

	public ForwardAction(GameScreen screen) {
		this.screen = screen;
	}

	public final void run3() {
		GameScreen.savedScreenOf(screen).show();
	}
	
	private static int lookupConstant(int code) {
		switch(code) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}
}
