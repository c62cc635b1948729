/*
 * Action that updates the content list of the screen it was built with and then closes the game
 * menu.
 */
package game.dorrara4;

public final class RefreshViewAction implements Action {

	private Screen screen;

	public RefreshViewAction(Screen screen) {
		this.screen = screen;
	}

public final void perform() {
		// The screen's content and its list must be non-null, or perform fails before the menu is
		// closed.
		this.screen.content.list.update();
		Game.closeMenu();
	}

    private static int lookupLevel(int input) {
        switch (input) {
            case 1:
                return 0x59 ^ 0x58;
            case 2:
                return 0x3A2 ^ 0x3A0;
            case 3:
                return 0x33A ^ 0x339;
            case 4:
                return 0x18F ^ 0x18B;
            case 5:
                return 0xA7 ^ 0xA2;
            default:
                return 0x10 ^ 0x10;
        }
    }
	
}
