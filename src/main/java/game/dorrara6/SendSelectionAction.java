/*
 * Sends the stepY of the map screen's current target as the second byte of a two-byte message,
 * without flushing; with no target, run2 sends nothing.
 */
package game.dorrara6;

public final class SendSelectionAction implements Action {

	public SendSelectionAction(MapScreen state) {
		this.state = state;
	}

	private MapScreen state;

	public void run2() {
		if (this.state.target != null) {
			// The target must be a CountdownIcon, or this cast throws ClassCastException.
			CountdownIcon countdownicon = (CountdownIcon) this.state.target;
			this.state.network.sendTwoBytesNoFlush((byte) (457 - 165 ^ 0x124), (byte) countdownicon.stepY);
		}
	}

	private static int pickCommand(int n) {
		switch (n) {
		case 1:
			return (895 - 894);
		case 2:
			return (756 - 754);
		case 3:
			return (0x15c ^ 0x15f);
		case 4:
			return (878 - 874);
		case 5:
			return (591 - 586);
		case 6:
			break;
		}
		return (692 - 264 ^ 0x1ac);
	}
}
