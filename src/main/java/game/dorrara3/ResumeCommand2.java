/*
 * Resumes the display's battle listener at the player's bufferSize, cast to int, then clears the
 * player's offset flag and Game2.pendingCommand; the ConnectTask2 argument is ignored.
 */
package game.dorrara3;

public final class ResumeCommand2 implements Action {
	public ResumeCommand2(ConnectTask2 task) {}
	
	public final void execute() {
		final GameScreen battleListener = Game2.display.battleListener;
		final PlayerProfile _player = Game2.display.player;
		battleListener.resumeAt((int) _player.bufferSize);
		_player.offset = false;
		Game2.pendingCommand = null;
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
