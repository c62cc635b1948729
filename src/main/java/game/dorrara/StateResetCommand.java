/*
 * An Action that returns to the main menu through the MainMenuAction's state. When
 * Game.resetPending is set, it first sets effects2.
 */
package game.dorrara;

public final class StateResetCommand implements Action {
    private MainMenuAction action;
    
    public StateResetCommand(final MainMenuAction action) {
        this.action = action;
    }
    
    public final void execute() {
        if (Game.resetPending) {
            // The constant is 290 ^ 0x127 = 5. It is written before showMainMenu runs, so that
            // call sees the new value.
            this.action.state.effects2 = (byte) (741 - 451 ^ 0x127);
        }
        this.action.state.showMainMenu();
    }
    
    private static int selectValue(int index) {
    	switch(index) {
    		case 1: { return 1; }
    		case 2: { return 2; }
    		case 3: { return 3; }
    		case 4: { return 4; }
    		case 5: { return 5; }
    	}
    	return 0;
    }
}
