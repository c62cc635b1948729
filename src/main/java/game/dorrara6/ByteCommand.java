/*
 * Action that, when run, forwards a code and the last two bytes of a stored payload to the map
 * screen's grid-tap handler.
 */
package game.dorrara6;

public final class ByteCommand implements Action {
	private MapScreen screen;

	private final int code;

	private final byte[] payload;

	public ByteCommand(MapScreen screen, int code, byte[] payload) {
		this.screen = screen;
		this.code = code;
		this.payload = payload;
	}

	/**
	 * Passes the last payload byte and then the second-to-last, so payload needs at least two
	 * bytes; each byte widens to int with its sign.
	 */
	public final void run2() {
		screen.onGridTap(code, payload[payload.length - (266-2^0x109)], payload[payload.length - (0x1d^0x1f)]);
	}

	/**
	 * Maps 1 through 5 to themselves and every other input to 0.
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
		default:
			return 0;
		}
	}
}
