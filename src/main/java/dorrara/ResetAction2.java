/*
 * When run, sends a single zero byte through the screen's command sender and then clears
 * Game.loaded.
 */
package dorrara;

public final class ResetAction2 implements Action {
	public ResetAction2(GameScreen gamescreen)
	{
		screen = gamescreen;
	}

	public final void run5() 
	{
		screen.commandSender.sendByte((byte) 0);
		Game.loaded = null;
	}
	
	private GameScreen screen;

	/**
	 * Returns 1 to 5 unchanged and 0 for any other input.
	 */
	private static int mapCode(int i) {
		int j = 0;
		switch (i) 
		{
		    case 0: // '\0'
		    default:
			    return j;
	
		    case 1: // '\001'
			    return 1;
	
		    case 2: // '\002'
			    return 2;
	
		    case 3: // '\003'
			    return 3;
	
		    case 4: // '\004'
			    return 4;
	
		    case 5: // '\005'
			    return 5;
		}
	}
}
