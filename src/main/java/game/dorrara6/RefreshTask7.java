/*
 * An Action that refreshes the player of the GameScreen2 it was given, reading owner.player only
 * when run2 runs.
 */
package game.dorrara6;

public final class RefreshTask7 implements Action
{

	public RefreshTask7(GameScreen2 owner)
	{
		this.owner = owner;
	}

	public final void run2()
	{
		owner.player.refresh();
	}

	private GameScreen2 owner;
	
	/**
	 * Returns i for 1 through 5, else 0.
	 */
	private static int indexToValue(int i)
	{
	    switch(i)
	    {
	    default:
	        break;
	
	    case 1: // '\001'
	        return 590 - 589;
	
	    case 2: // '\002'
	        return 514 - 358 ^ 0x9e;
	
	    case 3: // '\003'
	        return 725 - 722;
	
	    case 4: // '\004'
	        return 0x113 ^ 0x117;
	
	    case 5: // '\005'
	        return 0x10 ^ 0x15;
	    }
	    return 603 - 303 ^ 0x12c;
	}
}
