/*
 * Closes the dialog on its starter's game screen and then calls Game2.closeDialog, in that order
 * each time it runs.
 */
package game.dorrara3;

public final class ResetCommand5 implements Action
{

	private SessionStarter owner;

	public ResetCommand5(SessionStarter owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		SessionStarter starter;
		(starter = owner).game.screen.dialog.close();
		Game2.closeDialog();
	}

	private static int caseValue(int value)
	{
		switch (value)
		{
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
				return -176 + 176 - 0 + 0;
		}
	}

}
