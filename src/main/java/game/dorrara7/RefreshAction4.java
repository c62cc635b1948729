/*
 * A command that, when run, passes the context it was built with to GameContext.refresh.
 */
package game.dorrara7;

public final class RefreshAction4 implements Command2 {
	
	private GameContext context;

	public RefreshAction4(GameContext context) {
		this.context = context;
	}
	
	public final void run3() {
		GameContext.refresh(context);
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
