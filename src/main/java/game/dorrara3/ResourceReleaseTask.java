/*
 * Action that brings the session starter's game screen to the front and then calls Game2.reset.
 */
package game.dorrara3;

public final class ResourceReleaseTask implements Action
{

	public ResourceReleaseTask(SessionStarter sessionstarter)
	{
		game = sessionstarter;
	}

	public final void execute()
	{
		game.game.state.screen.show();
		Game2.reset();
	}

	private SessionStarter game;

	private static int selectCode(int i)
	{
		switch(i)
		{
		default:
			return 0;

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
		}
	}
}
