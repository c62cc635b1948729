/*
 * Menu action that asks the shared scroll menu instance to refresh each time it is performed.
 */
package dorrara.game;

public final class RefreshScreenAction2 implements MenuAction {
	public RefreshScreenAction2(OpenMenuCommand n)
	{
	}

	public final void perform() {
		ScrollMenu.getInstance().refresh();
	}

	/**
	 * Returns 1 to 5 unchanged and any other value as 0.
	 */
	private static int indexOrZero(int i) {
		switch (i) {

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
