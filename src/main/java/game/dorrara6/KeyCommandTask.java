/*
 * Menu action that sends command 0 with the argument byte 1 through the display's sender; the menu
 * passed to the constructor is not kept.
 */
package game.dorrara6;

public final class KeyCommandTask implements Action {
	public KeyCommandTask(MenuScreen6 currentMenu) {
	}
	
	public final void run2()
	{
		Game.display.sender.sendCommand(0, (byte) 1);
	}

	private static int smallIndex(int i)
	{
		switch (i) {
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
