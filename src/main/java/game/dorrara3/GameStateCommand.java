/*
 * Closes the current dialog: it follows its controller's state to the game screen's dialog, closes
 * it, and then calls Game2.closeDialog.
 */
package game.dorrara3;

public final class GameStateCommand implements Action
{

	private Controller2 owner;

	public GameStateCommand(Controller2 owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		Controller2 controller;
		BattleUnit unit = (controller = owner).state;

		unit.game.screen.dialog.close();
		Game2.closeDialog();
	}

	/**
	 * Maps 1 through 5 to themselves and any other value to 0.
	 */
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
				return -214 + 214 - 0 + 0;
		}
	}

}
