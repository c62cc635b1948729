/*
 * An Action that performs an operation with a stored kind and amount. For an Item target it calls
 * GameScreen3.performItem with the manager's current value. Otherwise it casts the target to
 * RecordHeader, finds the first Mobile entry with the same recordKind, and performs on the manager
 * entry at that index.
 */
package game.dorrara6;

public final class TargetAction2 implements Action {

	private GameScreen3 manager;
	private final Object target;
	private final int kind;
	private final int amount;

	public TargetAction2(GameScreen3 marketController, Object perform, int performType, int requiredOk)
	{
		this.manager = marketController;
		this.target = perform;
		this.kind = performType;
		this.amount = requiredOk;
	}

	public void run2()
	{
		if (target instanceof Item)
		{
			GameScreen3.performItem(manager, (Item) target, manager.current, kind, amount);
		} else
		{
			int infoCount = Mobile.entries.length;
			for (int i = 0; i < infoCount; i++)
			{
				if (Mobile.entries[i].recordKind == ((RecordHeader) target).recordKind)
				{
					GameScreen3.performEntry(manager, GameScreen3.entryAt(manager, i), kind, amount);
					// Only the first match is used; if nothing matches, run2 does nothing.
					break;
				}
			}
		}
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
