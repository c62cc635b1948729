/*
 * Action whose execute clears Game3.loaded to null; the host passed to the constructor is neither
 * stored nor used.
 */
package game.dorrara2;

public final class ClearSelectionAction
implements Action {
	public ClearSelectionAction(ItemHost host) {
	}

	public final void execute() {
		Game3.loaded = null;
	}

	// Returns the given value for 1 to 5, otherwise 0.
	private static int indexOrZero(int value) {
		switch (value) {
			case 1: {
				return 768 - 767;
			}
			case 2: {
				return 0x37 ^ 0x35;
			}
			case 3: {
				return 787 - 784;
			}
			case 4: {
				return 503 - 26 ^ 0x1d9;
			}
			case 5: {
				return 0x3a9 ^ 0x3ac;
			}
		}
		return 0x96 ^ 0x96;
	}
}
