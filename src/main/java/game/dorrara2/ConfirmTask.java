/*
 * Confirmation callback that runs the right soft key's action on the screen reached through an
 * UpdateTask4's context, then closes the menu.
 */
package game.dorrara2;

public final class ConfirmTask
    implements Command2
{

    private UpdateTask4 owner;

    public ConfirmTask(UpdateTask4 uicommand3)
    {
        owner = uicommand3;
    }

    public final void execute()
    {
        owner.context.owner.rightKey.action.execute();
        Game.closeMenu();
    }
	/**
	 * Returns 1 to 5 unchanged, else 0.
	 */
	private static int lookupCode(int paramInt)
	{
	  switch(paramInt)
	  {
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
	  return 0;
	}
}
