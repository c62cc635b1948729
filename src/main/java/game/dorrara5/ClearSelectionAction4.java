package game.dorrara5;

public final class ClearSelectionAction4 implements Command2 {
	public final void execute() {
		Game3.currentScreen = null;
	}

	private static int mapCode(int i) {
		switch (i) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		}
		return 0;
	}
}
