/*
 * An Action that, when run, refreshes the map by passing the controller's target, together with
 * that target's dc field, to the static MapScreen.refresh.
 */
package game.dorrara6;

public final class RefreshTask6 implements Action {

	private MapScreen controller;

	public RefreshTask6(MapScreen mapController)
	{
		controller = mapController;
	}

	public void run2()
	{
		MapScreen.refresh(controller.target.dc, controller.target);
	}

	private static int boundedIndex(int k)
	{
		switch(k)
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
		}
		return 0;
	}
}
