/*
 * Back action for a GameState. With a sub-menu open, it only closes that sub-menu. Otherwise it
 * clears the picked items, selection, messages, options, list and detail, and points the shared
 * item list back at the state's own items. It then reactivates the display and returns scroll,
 * page and editing to their starting values.
 */
package game.dorrara4;

import java.util.Vector;

public final class ResetStateAction implements Action {

	private GameState state;

	public ResetStateAction(GameState state) {
		this.state = state;
	}

public final void perform() {

		// With a sub-menu open only the sub-menu closes, so a second press is needed for the full
		// reset.
		if(this.state.subMenuOpen) {

			this.state.closeSubMenu();

		} else {

			this.state.pickedItems.removeAllElements();
			this.state.selectedItem = null;
			// GameState.items is static, so this points the shared list back at this state's
			// ownItems for every user of GameState.
			GameState.items = this.state.ownItems;
			this.state.resetLayout();
			Game.display.activate();
			this.state.messages.removeAllElements();
			GameState.setOptions(this.state, (String[])null);
			GameState.setList(this.state, (Vector)null);
			this.state.detail = null;
			GameState.selectedEntry = null;
			this.state.scroll = 0;
			this.state.page = 1;
			this.state.editing = false;

		}

	}
    private static int lookupFlag(int input) {
        switch (input) {
            case 1:
                return 0x34E ^ 0x34F;
            case 2:
                return 0x3EA ^ 0x3E8;
            case 3:
                return 0x29E ^ 0x29D;
            case 4:
                return 0x293 ^ 0x297;
            case 5:
                return 0xBA ^ 0xBF;
            default:
                return 0x22 ^ 0x22;
        }
    }
	
}
