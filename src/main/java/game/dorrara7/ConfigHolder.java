/*
 * Holds one shared ConfigHolder whose speed starts at -1. Loading the class registers it under id
 * 202 and then creates that instance through cinitclone.
 */
package game.dorrara7;

import h.Static;

public final class ConfigHolder {
    public int speed = -1;

    private static int pickConstant(int i) {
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
        }
        return 0;
    }

    static {
        Static.regClass(202);
        // instance is declared without an initializer, so the object created here is not
        // overwritten when its later declaration is reached.
        cinitclone();
    }

    public static void cinitclone() {
        instance = new ConfigHolder();
    }

    public static void clears() {
    }

    public static ConfigHolder instance;
}
