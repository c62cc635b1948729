package dorrara;

/**
 * Action that hands a short array to the display and refreshes.
 */
public final class ArrayCommand implements Action{

	private final short[] data;

	public ArrayCommand(MessageDispatcher dispatcher, short[] data) {
		this.data = data;
	}

	public final void run5() {
		GameMidlet.display.process(data);
		GameMidlet.refresh();
	}
	
	private static int oneToFiveOrZero(int param){
		switch(param){
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		default: return 0;
		}
	}

}
