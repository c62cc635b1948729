/*
 * Action that, when performed, passes the SetupScreen it was built with to the static
 * SetupScreen.selectItem, so every run acts on that same screen.
 */
package game.dorrara4;

public final class ClosePopupAction implements Action {

	private SetupScreen screen;

	public ClosePopupAction(SetupScreen screen) {
		this.screen = screen;
	}

	public final void perform() {
		SetupScreen.selectItem(this.screen);
	}

    private static int lookupSlot(int input) {
        switch (input) {
            case 1:
                return 0x399 ^ 0x398;
            case 2:
                return 0x35A ^ 0x358;
            case 3:
                return 0x28A ^ 0x289;
            case 4:
                return 0x204 ^ 0x200;
            case 5:
                return 0x24 ^ 0x21;
            default:
                return 0x364 ^ 0x364;
        }
    }
	
}
