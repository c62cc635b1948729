/*
 * An Action that resets its BoardScreen and then runs the screen's overlay action, in that order.
 */
package game.dorrara6;

// ============================================================================
// StageUpdateCommand - Command để reset và cập nhật overlay của Stage
// ============================================================================
public final class StageUpdateCommand implements Action {
    
    private BoardScreen stage;
    
    public StageUpdateCommand(BoardScreen stage) {
        this.stage = stage;
    }
    
    public final void run2() {
        stage.reset();
        stage.overlay.run2();
    }

	private static int mapCode(int code) {
		switch (code) { case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0; }
	}
}
