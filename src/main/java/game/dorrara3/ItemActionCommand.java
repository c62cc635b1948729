/*
 * Tied to one item index on a game screen, this action sends an item action for that index, with 0
 * as the second argument, through the screen's battle listener. It then closes the menu.
 */
package game.dorrara3;

public final class ItemActionCommand implements Action
{
	private GameScreen owner;

	private final int index;

	public ItemActionCommand(GameScreen owner, int index)
	{
		this.owner = owner;
		this.index = index;
	}

	public final void run()
	{
		owner.battleListener.sendItemAction(index, 0);

		Game2.closeMenu();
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
				return -251 + 251 - 0 + 0;
		}
	}

}
