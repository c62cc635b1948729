/*
 * Holds one shared GameSettings instance, created when the class registers as 202; cinitclone
 * replaces it with a fresh instance whose volume is -1 again.
 */
package game.dorrara5;

import f.Static;

public final class GameSettings{
	public static GameSettings instance;
	public int volume=-1;

	static {
		Static.regClass(202);
		cinitclone();
	}

	public static void cinitclone() {
		instance = new GameSettings();
	}

	private static int mapCode(int i) {
		switch (i) {
		case 1: return 1;
		case 2: return 2;
		case 3: return 3;
		case 4: return 4;
		case 5: return 5;
		}
		return 0;
	}

	public static void clears() {}
}
