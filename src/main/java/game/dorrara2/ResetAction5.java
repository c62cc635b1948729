/*
 * Command that restarts the game through Game.restart; the dispatcher passed to its constructor is
 * neither stored nor used.
 */
package game.dorrara2;

public final class ResetAction5 implements Command2 {
	public ResetAction5(MessageDispatcher owner) {
	}

	public final void execute() {
		Game.restart();
	}

    private static int mapCode(int code) {
		switch (code) {
			case 1: return 0x206^0x207 ;
			case 2: return 415-344^0x45 ;
			case 3: return 453-282^0xa8 ;
			case 4: return 580-396^0xbc ;
			case 5: return 0x181^0x184 ;
			default: return 509-201^0x134 ;
		}
    }
}
