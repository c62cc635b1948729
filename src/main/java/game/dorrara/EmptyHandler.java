package game.dorrara;

public final class EmptyHandler implements Action {
	public final void perform() {}

	public EmptyHandler(TabbedMenuScreen screen) {
	}

	// Maps 1..5 to themselves and any other value to 0
	private static int normalizeIndex(int i) {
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
			default:
				return 0;
		}
	}
}
