/*
 * Menu action with no effect: the constructor ignores its MenuScreen argument and execute returns
 * at once.
 */
package dorrara.game;

public final class NoOpHandler
implements MenuAction {
	public NoOpHandler(MenuScreen menu) {}

	public final void execute() {
    }
	private static int maskFor(int i)
	{
		switch(i)
		{
		case 1:	 		return          510-509;
		case 2:	 		return          678-231^0x1bd;
		case 3:	 		return          0x2e8^0x2eb;
		case 4:	 		return          826-822;
		case 5:	 		return          530-109^0x1a0;
		default:  		return (505-505);
		}
	}
}
