/*
 * An Action that, on run2, resets the menu reached through its ItemOptionsAction and then sets
 * that menu's category to 0 (0x2fc ^ 0x2fc), so the category set here is the last change made.
 */
package game.dorrara6;

public final class ResetTask6 implements Action
{

	public ResetTask6(ItemOptionsAction owner)
	{
		this.owner = owner;
	}

	public final void run2()
	{
		owner.owner.resetState();
		MenuScreen3.setCategory(owner.owner, (byte)(0x2fc ^ 0x2fc));
	}

	private ItemOptionsAction owner;
	
	private static int indexToValue(int i)
	{
	    switch(i)
	    {
	    default:
	        break;
	
	    case 1: // '\001'
	        return 0x3ab ^ 0x3aa;
	
	    case 2: // '\002'
	        return 420 - 279 ^ 0x8f;
	
	    case 3: // '\003'
	        return 303 - 300;
	
	    case 4: // '\004'
	        return 641 - 220 ^ 0x1a1;
	
	    case 5: // '\005'
	        return 748 - 743;
	    }
	    return 153 - 153;
	}
}
