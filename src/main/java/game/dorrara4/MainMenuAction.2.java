/*
 * Action whose constructor ignores the screen and whose run does nothing; relationshipCode maps 1
 * to 5 to themselves and anything else to 0.
 */
package game.dorrara4;

/**
 * Action that does nothing when run.
 */
public final class MainMenuAction implements Action
{
	public MainMenuAction(ItemListScreen3 screen)
	{
	}
	
	public final void run()
	{
	}

	private static int relationshipCode(int s) {
		switch (s) {
			case 1: return 1;
			case 2: return 2;
			case 3: return 3;
			case 4: return 4;
			case 5: return 5;
		};
		return 0;
	}

}
