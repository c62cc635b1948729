package game.dorrara2;

/**
 * Each execute call adds one to the CounterTable.counts slot that CounterTable.indexOf picks for
 * listener.host.
 */
public final class ScoreTicker implements Command2 {

	public ScoreTicker(ListCommands listener) {
		this.listener = listener;
	}
	
	public final void execute() {
		CounterTable.counts[CounterTable.indexOf(listener.host)] += 1;
	}
	
	private ListCommands listener;
	
	/**
	 * Returns 1 through 5 unchanged and 0 otherwise.
	 */
	private static int decodeSwitchValue(int value) {
		int result = 0;
		switch(value) {
		case 1:
			result = 1;
			break;
		case 2:
			result = 2;
			break;
		case 3:
			result = 3;
			break;
		case 4:
			result = 4;
			break;
		case 5:
			result = 5;
			break;
		}
		return result;
	}
}
