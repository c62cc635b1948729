/*
 * Closes the current menu, then copies the selected unit's bufferSize into the screen's itemType
 * and passes the same value, with mode byte 0, to the battle listener's setMode.
 */
package game.dorrara3;

public final class OpenShopCommand implements Action
{
	private GameScreen state;

public OpenShopCommand(GameScreen screen)
{
this.state = screen;
}

public final void execute() {
Game2.closeMenu();
this.state.itemType = this.state.selectedUnit.bufferSize;
this.state.battleListener.setMode(this.state.selectedUnit.bufferSize, (byte)0);
}

	private static int selectConstant(int constantIndex) {
	    switch (constantIndex) {
	        case 1: return 1;
	        case 2: return 2;
	        case 3: return 3;
	        case 4: return 4;
	        case 5: return 5;
	        default: return 0;
	    }
	}

}
