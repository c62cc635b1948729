/*
 * Action whose constructor ignores its OptionMenu argument and whose perform does nothing, so it
 * can be installed as a callback with no effect.
 */
package game.dorrara;

/**
 * NoOpAction5 - Do-nothing callback.
 */
public final class NoOpAction5 implements Action {
	public NoOpAction5(OptionMenu menu) {
	}

	public final void perform() {
	}

	private static int lookupValue(int key) {
		switch (key) {
			case 1 :
				return 'ø' ^ 249;
			case 2 :
				return 666 - 664;
			case 3 :
				return 3;
			case 4 :
				return 4;
			case 5 :
				return 657 - 652;
			default :
				return 0;
		}
	}

}
