/*
 * Holds one shared Settings instance, created when the class loads and registered as class 202,
 * whose value field starts at -1 until something assigns it.
 */
package game.dorrara8;

import j.Static;

public final class Settings {
    public int value;
    public static Settings instance;

    public static void initStatics() {
        Settings.instance = new Settings();
    }

    public Settings() {
        // 0x1f ^ 0xffffffe0 sets every bit, giving -1.
        this.value = 0x1f ^ 0xffffffe0;
    }

    private static int valueFor(int a) {
        int b = 0;
        switch (a) {
            case 1:
                b = 0x358 ^ 0x359;
                break;
            case 2:
                b = 0x382 ^ 0x380;
                break;
            case 3:
                b = 188 - 110 ^ 0x4d;
                break;
            case 4:
                b = 124 - 120;
                break;
            case 5:
                b = 793 - 426 ^ 0x16a;
                break;
            default:
                b = 429 - 416 ^ 0xd;
                break;
        }
        return b;
    }

    public static void clearStatics() {
    }

    static {
        Static.regClass(202);
        Settings.initStatics();
    }
}
