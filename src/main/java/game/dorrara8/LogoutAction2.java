/*
 * On run4, sends a byte pair of 3 and the unit's player id through the canvas connection, then
 * refreshes the screen.
 */
package game.dorrara8;

public final class LogoutAction2 implements Action {
	private OpenWindowTask game;
	private final TimedIcon unit;

	public LogoutAction2(OpenWindowTask owner, TimedIcon u) {
		this.game = owner;
		this.unit = u;
	}
	
	public final void run4() {
	    // The id is cast to a byte, so only its low 8 bits are sent.
	    game.canvas.connection.sendBytePairQuiet((byte) 3, (byte) unit.localPlayerId);
	    GameCanvas.refreshScreen();
	}
	
	private static final int selectValue(int position) {
		switch(position) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}
}
