package h.dorrara;

public final class TickCommand implements Command2 {
	private GameState3 state;

	public TickCommand(GameState3 state) {
		this.state = state;
	}

	public final void run3() {
		this.state.tick();
	}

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
			default:
				return 0;
		}
	}
}
