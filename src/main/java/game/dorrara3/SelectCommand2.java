/*
 * If the screen has a selected unit, sends a select message through the screen's battle listener,
 * with first argument 4 and that unit's object id. With no selection it does nothing.
 */
package game.dorrara3;

public final class SelectCommand2 implements Action
{
	private GameScreen owner;

	public SelectCommand2(GameScreen owner)
	{
		this.owner = owner;
	}

	public final void run()
	{
		if (owner.selectedUnit != null)
		{
			// The selected unit must be a CountdownMarker or this cast throws. objectId is cut to
			// a byte, so 260 is sent as 4.
			GameObject unit = (CountdownMarker) owner.selectedUnit;

			owner.battleListener.sendSelect((byte) 4, (byte) unit.objectId);
		}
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
				return -493 + 493 - 0 + 0;
		}
	}

}
