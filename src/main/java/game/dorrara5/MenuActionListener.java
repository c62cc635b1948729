/*
 * Action that disables its ButtonGroup and then runs the handler of the group's selected MenuItem,
 * if one is selected.
 */
package game.dorrara5;

public final class MenuActionListener implements Action
{

	public void execute()
	{
		// Both sides of the xor are equal, so the result is zero and enabled always becomes false
		// before the handler runs.
		owner.enabled = ((304 + 67) ^ (304 + 67)) != 0;
		// The right side evaluates to -1, so a selection of -1 runs no handler.
		if(owner.selected != ((1 + 2 ^ 3) ^ (1063 - 1064)))
			((MenuItem) owner.items.elementAt(owner.selected)).handler.execute();
	}


	private static int selectConstant(int v) {
		switch (v) {
			case 1:
				return ((873 - 873) ^ (749 - 748));
			case 2:
				return ((749 - 749) ^ (563 - 561));
			case 3:
				return ((((0x178) ^ (0x178)) ^ (102 + 14)) ^ (283 - 164));
			case 4:
				return ((774 - 385) ^ (35 * 11));
			case 5:
				return ((847 - 405) ^ (556 - 109));
			default:
				return ((11 * 8) ^ (256 - 168));
		}
	}

	public MenuActionListener(ButtonGroup itemlistmenu)
	{
		owner = itemlistmenu;
	}

	private ButtonGroup owner;
}
