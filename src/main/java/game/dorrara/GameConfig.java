/*
 * Holds one shared GameConfig that is built when the class initializes: the static block registers
 * the class with Static, then cinitclone creates the instance, whose offset starts at -1.
 */
package game.dorrara;

import b.Static;

public final class GameConfig {
	public static GameConfig instance;
	public int offset;
	
	public GameConfig() {
		this.offset = -1;
	}
	
	private static int lookupValue(final int value) {
		switch (value) {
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

	static {
		Static.regClass(202);
		cinitclone();
	}

	public static void clears() {
	}

	public static void cinitclone() {
		instance = new GameConfig();
	}
}
