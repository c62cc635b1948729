/*
 * A command that calls ActionMenu2.findAndSelect with its stored menu, but only when a current
 * screen exists and either its phase is not -1 or its activeItemC is zero or more.
 */
package game.dorrara7;

public final class ClosePanelAction implements Command2 {
	
	private ActionMenu2 menu;

	public ClosePanelAction(ActionMenu2 menu) {
		this.menu = menu;
	}

	public final void run3() {
		if (ActionMenu2.currentScreen != null && 
			(ActionMenu2.currentScreen.phase != -1 || 
			ActionMenu2.currentScreen.activeItemC > -1)) {
			
			ActionMenu2.findAndSelect(this.menu);
		}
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
