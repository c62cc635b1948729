/*
 * Cancels a pending screen: perform clears Game.pendingScreen, and the constructor ignores the
 * DeferredLoad it is given.
 */
package game.dorrara;

public final class CancelListener2 implements Action {
    public CancelListener2(final DeferredLoad deferredLoad) {
    }
    public final void perform() {
        Game.pendingScreen = null;
    }
	/**
	 * Maps 1 through 5 to themselves and every other value to 0.
	 */
	private static int lookupConstant(int n) {
		switch (n) {
			case 1:
				return 591 - 465 ^ 0x7f;
			case 2:
				return 453 - 451;
			case 3:
				return 0x8 - 0x5;
			case 4:
				return 961 - 957;
			case 5:
				return 575 - 570;
			default:
				return 482 - 120 ^ 0x16a;
		}
	}

}
