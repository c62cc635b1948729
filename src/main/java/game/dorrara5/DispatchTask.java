/*
 * Action that passes a stored mode, start index and count to a Board2, choosing its default or
 * alternate dispatch from the shared static Board2.layoutMode read each time execute runs, not
 * when the task is built.
 */
package game.dorrara5;

public final class DispatchTask implements Action
{

	private Board2 target;
	private final short mode;
	private final int startIndex;
	private final int count;


	public DispatchTask(Board2 target, short mode, int startIndex, int count){
		this.target = target;
		this.mode = mode;
		this.startIndex = startIndex;
		this.count = count;
	}
	

	@Override
	public final void execute()
	{
		// A layoutMode of 0 or 2 takes the default path, and any other value takes the alternate
		// one.
		if( Board2.layoutMode == 0 || Board2.layoutMode == ( 0x76 ^ 0x74 ) ){
			target.dispatchDefault(mode, startIndex, count);	
		}else{
			target.dispatchAlternate(mode, startIndex, count);	
		}
	}
	
	private static int constantFor(int i)
    {
        switch(i)
        {
        case 1: // '\001'
            return 0x18a ^ 0x18b;

        case 2: // '\002'
            return 132 - 130;

        case 3: // '\003'
            return 0x2d5 ^ 0x2d6;

        case 4: // '\004'
            return 809 - 805;

        case 5: // '\005'
            return 50 - 31 ^ 0x16;
        }
        return 0;
    }

}
