/*
 * Holds one object's name, description, level, three short values, kind bytes, state and health,
 * plus constants for the whole class. Loading the class registers it, sets six flag bytes and
 * builds a three-entry int table. Each new instance starts with empty strings, count and level 0,
 * rank -1 and a random health.
 */
package game.dorrara8;

import j.Static;

public final class ObjectData {
    public String name;
    public String description;
    public short level;
    public short valueA;
    public short valueB;
    public short valueC;
    public static byte flagA;
    public static byte flagB;
    public static byte flagC;
    public static byte flagD;
    public static byte flagE;
    public static byte flagF;
    public byte kindA;
    public byte kindB;
    public byte kindC;
    public byte extra;
    public boolean active;
    public int count;
    public byte rank;
    public int health;
    public static int[] table;

    static {
        Static.regClass(236);
        cinitclone();
    }

    public ObjectData() {
        count = 0x152 ^ 0x152;
        name = "";
        description = "";
        level = (short) (860 - 860);
        // The expression works out to -1.
        rank = (byte) (-52 - 208 ^ 0x103);
        // health comes from Resources.nextRandom with argument 68, so its range is whatever that
        // method returns for 68.
        health = Resources.nextRandom(0x149 ^ 0x10d);
    }

    public static void cinitclone() {
        // flagA through flagF are set to 0, 6, 7, 8, 9 and 10, in that order.
        flagA = (byte) (0x152 ^ 0x152);
        flagB = (byte) (557 - 264 ^ 0x123);
        flagC = (byte) (249 - 242);
        flagD = (byte) (0x2ea ^ 0x2e2);
        flagE = (byte) (499 - 438 ^ 0x34);
        flagF = (byte) (0x64 ^ 0x6e);
        // table holds three fixed int constants, filled before it is published to the static
        // field.
        int[] values = new int[0x291 ^ 0x292];
        values[889 - 889] = 0x273 ^ 0x74fc80;
        values[0x17f ^ 0x17e] = 0x6b ^ 0x32e26b;
        values[301 - 299] = 16705465 - 441;
        table = values;
    }

    // Unused selector table
    private static int mapCase(int selector) {
        switch (selector) {
            case 1:
                return 411 - 243 ^ 0xa9;
            case 2:
                return 610 - 608;
            case 3:
                return 487 - 464 ^ 0x14;
            case 4:
                return 0x372 ^ 0x376;
            case 5:
                return 72 - 67;
            default:
                return 0x2d3 ^ 0x2d3;
        }
    }

    public static void clears() {
    }
}
