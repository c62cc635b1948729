/*
 * Action that runs the rightItem handler of its ConnectAction2's state and then closes the current
 * dialog.
 */
package game.dorrara5;

public final class ShutdownTask implements Action
{
	public ShutdownTask(ConnectAction2 controller){
		this.controller = controller;
	}
	
	private ConnectAction2 controller;
	@Override
	public final void execute()
	{
		// The handler runs while the dialog is still open, and if it throws, closeDialog is
		// skipped.
		controller.state.rightItem.handler.execute();
		Game.closeDialog();
	}
	
	private static int constantFor(int i)
    {
        switch(i)
        {
        case 1: // '\001'
            return 0x1db ^ 0x1da;

        case 2: // '\002'
            return 371 - 290 ^ 0x53;

        case 3: // '\003'
            return 530 - 487 ^ 0x28;

        case 4: // '\004'
            return 146 - 142;

        case 5: // '\005'
            return 0x1ec ^ 0x1e9;
        }
        return 0;
    }

}
