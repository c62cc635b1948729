/*
 * Command whose execute does nothing and whose constructor ignores its board argument, so it fills
 * a command slot without effects.
 */
package game.dorrara2;

public final class NoOpTask implements Command2 {
	public final void execute() {
	}

	public NoOpTask(Board b) {}

    private static int mapCode(int code) {
		switch (code) {
			case 1: return 569-104^0x1d0 ;
			case 2: return 422-169^0xff ;
			case 3: return 0x18d^0x18e ;
			case 4: return 0x182^0x186 ;
			case 5: return 0x302^0x307 ;
			default: return 314-314 ;
		}
	}
}
