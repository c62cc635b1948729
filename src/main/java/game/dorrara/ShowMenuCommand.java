/*
 * Action that switches a tabbed menu to the mode currently held in Game.menuState.
 */
package game.dorrara;

public final class ShowMenuCommand
	implements Action {

	private TabbedMenuScreen menu;

	public ShowMenuCommand(TabbedMenuScreen menu) {
		this.menu = menu;
	}

	/**
	 * The mode is read at each perform, so the menu follows whatever Game.menuState holds at that
	 * moment.
	 */
	public final void perform() {
		TabbedMenuScreen.setMode(this.menu, Game.menuState.mode);
	}

    // Not called; returns 1..5 unchanged and 0 for anything else.
    private static int constantFor(int value) {
        switch(value) {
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
