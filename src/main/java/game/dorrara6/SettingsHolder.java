/*
 * Keeps one shared SettingsHolder in the static instance field, created when the class loads,
 * right after it registers with Static.regClass. Each new holder starts with noValue at a fixed
 * sentinel.
 */
package game.dorrara6;

import g.Static;

public final class SettingsHolder {

    public static SettingsHolder instance;
    public int noValue;

    public SettingsHolder() {
        // The XOR sets all 32 bits, so noValue starts at -1.
        this.noValue = 0x1f ^ 0xffffffe0;
    }

    private static int mapCode(int value) {
        switch (value) {
            case 1:
                return 0x358 ^ 0x359;
            case 2:
                return 0x382 ^ 0x380;
            case 3:
                return 188 - 110 ^ 0x4d;
            case 4:
                return 124 - 120;
            case 5:
                return 793 - 426 ^ 0x16a;
        }
        return 429 - 416 ^ 0xd;
    }

	static {
		Static.regClass(202);
		cinitclone();
	}

	public static void cinitclone() {
		instance = new SettingsHolder();
		return;
	}

	public static void clears() {
	}
}
