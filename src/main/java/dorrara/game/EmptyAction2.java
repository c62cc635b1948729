/*
 * Menu action with no effect: the constructor ignores its RadarScreen argument and execute returns
 * at once.
 */
package dorrara.game;

public final class EmptyAction2
implements MenuAction {
	public EmptyAction2(RadarScreen canvas) {}

	public final void execute() {
    }
	private static int maskFor(int i)
	{
		switch(i)
		{
		case 1:	 		return          301-181^0x79;
		case 2:	 		return          195-123^0x4a;
		case 3:	 		return          257-127^0x81;
		case 4:	 		return          0x132^0x136;
		case 5:	 		return          0x6b^0x6e;
		default:  		return (0x3c6^0x3c6);
		}
	}
}
