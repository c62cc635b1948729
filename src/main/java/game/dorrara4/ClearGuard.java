/*
 * Action that hands its GameState to GameState.process when performed, but only while
 * GameState.current exists and either its cycleIndex differs from -1 or its skillSlotC is at least
 * 0.
 */
package game.dorrara4;

public final class ClearGuard implements Action {
	
	private GameState owner;
	
	public ClearGuard(GameState owner) {
		this.owner = owner;
	}

	public final void perform() {
        // 386 - 387 is -1 and 0x397 ^ 0xfffffc68 is -1, so the call is skipped only when
        // cycleIndex is -1 and skillSlotC is -1 or lower.
        if (GameState.current != null && (GameState.current.cycleIndex != 386 - 387 || GameState.current.skillSlotC > (0x397 ^ 0xfffffc68))) {
            GameState.process(this.owner);
        }
    }

	/**
	 * Returns idx for 1 to 5 and 0 for any other value.
	 */
	private static int indexDelta(int idx) {
		switch (idx) {
			case 1: return 0x360 ^ 0x361;
			case 2: return 159 - 157;
			case 3: return 371 - 368;
			case 4: return 648 - 644;
			case 5: return 0x107 ^ 0x102;
			default: return 0xa5 ^ 0xa5;
		}
	}

}
