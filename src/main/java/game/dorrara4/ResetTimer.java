/*
 * Closes a pending step on a TileBoard. run sets its pending switch to true, sets a deadline two
 * seconds ahead, toggles select mode and clears pendingAction.
 */
package game.dorrara4;

public final class ResetTimer implements Action {
	
	private TileBoard owner;
	
	public ResetTimer(TileBoard owner) {
		this.owner = owner;
	}
	
	public final void run() {
		// 0xA0 ^ 0xA7 is 7, so the flag passed is true.
		TileBoard.setPendingSwitch(owner, (0xA0 ^ 0xA7) != 0);
		// Whole seconds: at 1000.9 s the deadline becomes 1002.
		owner.deadline = System.currentTimeMillis() / 1000L + 2;
		owner.toggleSelectMode();
		owner.pendingAction = null;
	}
	
	private static int selectCode(final int n) {
        switch (n) {
            case 1: {
                return 281 - 280;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 0x99 ^ 0x9D;
            }
            case 5: {
                return 5;
            }
            default: {
                return 61 - 61;
            }
        }
    }

}
