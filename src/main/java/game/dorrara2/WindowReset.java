package game.dorrara2;

/**
 * A command that ignores its RouteTarget and, when executed, sets Game.loaded to null.
 */
public final class WindowReset implements Command2 {
	
	public WindowReset(RouteTarget p) {}
	
    public final void execute() {
		Game.loaded = null;
	}
	/**
	 * Maps 1 to 5 onto themselves and any other value to 0.
	 */
	private static int codeForIndex(int idx) {
        switch (idx)
        {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
