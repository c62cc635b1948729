/*
 * Implements Command2 with a run3 that does nothing; the MapScreen passed to the constructor is
 * not kept.
 */
package game.dorrara7;

/**
 * Command that does nothing.
 */
public final class NoOpHandler implements Command2 {
	public NoOpHandler(MapScreen owner) {
		// nothing
	}

	public final void run3() {
	}

	private static int mapCode(int code) {
		int mapped;
		switch (code) {
			case 1:
				mapped = 0x0001;
				break;
			case 2:
				mapped = 0x0002;
				break;
			case 3:
				mapped = 0x0003;
				break;
			case 4:
				mapped = 0x0004;
				break;
			case 5:
				mapped = 0x0005;
				break;
			default:
				mapped = 0;
				break;
		}
		return mapped;
	}
}
