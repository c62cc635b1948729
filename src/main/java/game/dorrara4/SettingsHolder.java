/*
 * Holds one shared SettingsHolder, created by cinitclone from the static initializer and reached
 * through the static instance field; its defaultIndex starts at -1.
 */
package game.dorrara4;

import e.Static;

/**
 * Shared singleton holding a default index.
 */
public final class SettingsHolder {

	public int defaultIndex = -1;

	public static SettingsHolder instance;

	static {
		Static.regClass(202);
		cinitclone();
	}
	
	public SettingsHolder() {
	}

	public static void cinitclone() {
		instance = new SettingsHolder();
	}

	private static int lookupValue(int branch) {
		switch (branch) {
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

	public static void clears() {}

}
