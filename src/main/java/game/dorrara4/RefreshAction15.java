package game.dorrara4;

/**
 * Turns option mode off on the owner screen, clears its selection and updates its menu.
 */
public final class RefreshAction15 implements Action
{
	private ItemMenuBuilder holder;
	
	public RefreshAction15(ItemMenuBuilder m)
	{
		holder = m;
	}
	
	public final void run()
	{
		// updateMenu runs last, so it sees option mode off and the selection cleared to -1.
		ItemListScreen3.setOptionMode(holder.owner, false);
		holder.owner.selectedIndex = -1;
		holder.owner.updateMenu();
	}

	private static int stepCode(int s) {
		switch (s) {
		case 1:
			return 919-918;
		case 2:
			return 972-970;
		case 3:
			return 67-64;
		case 4:
			return 4;
		case 5:
			return 5;
		}
		return 0;
	}

}
