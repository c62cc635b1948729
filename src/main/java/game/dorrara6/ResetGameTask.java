/*
 * An Action that sends an opcode without flushing, then re-enters the shared SparkEffect and aims
 * it at the map's boundsMinX with 0 and 0. Finally it turns both MapScreen auto flags off.
 */
package game.dorrara6;

public final class ResetGameTask implements Action
{

	public ResetGameTask(MapScreen owner)
	{
		this.owner = owner;
	}

	public final void run2()
	{
		PacketSender.getInstance().sendOpcodeNoFlush();
		SparkEffect.getInstance().onEnter();
		// onEnter runs before setTarget, so the target is set on the freshly entered effect; (1 ^
		// 1) and (135 ^ 0x87) are both 0.
		SparkEffect.getInstance().setTarget(owner.boundsMinX, 124 - 123 ^ 1, 294 - 159 ^ 0x87);
		int flag = 0x2a ^ 0x2a;
		MapScreen.autoModeRequested = (flag != 0);
		// flag is 0, so both fields store false.
		MapScreen.autoEnabled = (flag != 0);
	}

	private MapScreen owner;
	
	private static int indexToValue(int i)
	{
	    switch(i)
	    {
    	default:
    	    break;

    	case 1: // '\001'
    	    return 0x9a ^ 0x9b;

    	case 2: // '\002'
    	    return 0x43 ^ 0x41;

    	case 3: // '\003'
    	    return 387 - 255 ^ 0x87;

    	case 4: // '\004'
    	    return 204 - 200;

    	case 5: // '\005'
    	    return 0x1c8 ^ 0x1cd;
	    }
	    return 0x339 ^ 0x339;
	}
}
