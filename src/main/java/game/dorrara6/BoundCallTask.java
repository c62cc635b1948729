/*
 * An Action that stores a GameScreen3, an ItemRecord and a slot when built, and on run2 passes the
 * record's code and the slot to the screen's applyItem.
 */
package game.dorrara6;

public final class BoundCallTask implements Action
{

	public BoundCallTask(GameScreen3 owner, ItemRecord target, int slot)
	{
		this.owner = owner;
		this.target = target;
		this.slot = slot;
	}

	public final void run2()
	{
		// target.code is read when run2 runs, not at construction, so the code current at that
		// moment is the one applied.
		owner.applyItem(target.code, slot);
	}

	private GameScreen3 owner;
	private final ItemRecord target;
	private final int slot;
	
	/**
	 * Returns i for 1 through 5 and 0 for any other index.
	 */
	private static int indexToValue(int i)
	{
	    switch(i)
	    {
	    default:
	        break;
	
	    case 1: // '\001'
	        return 0xc6 ^ 0xc7;
	
	    case 2: // '\002'
	        return 182 - 180;
	
	    case 3: // '\003'
	        return 706 - 388 ^ 0x13d;
	
	    case 4: // '\004'
	        return 691 - 429 ^ 0x102;
	
	    case 5: // '\005'
	        return 480 - 266 ^ 0xd3;
	    }
	    return 752 - 350 ^ 0x192;
	}
}
