/*
 * Holds a short array and, when run, passes it to the display's selection menu and then asks for a
 * repaint.
 */
package game.dorrara7;

public final class ArrayCommand implements Command2 {
	private final short[] data;
	
	public ArrayCommand(PacketDispatcher dispatcher, short[] data) {
		this.data = data;
	}
	
	public void run3() {
		GameState.display.showSelectionMenu(data);
		GameState.repaint();
	}
	
	/**
	 * Returns 1 to 5 unchanged and 0 for any other index.
	 */
	private static int indexToValue(int index) {
		switch(index) {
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
