/*
 * Holds one item's fields plus shared static constants. The static block registers the class with
 * Static.regClass and then calls cinitclone. cinitclone sets the static bytes and the three-entry
 * cachedValues array, so calling it again restores those values.
 */
package game.dorrara5;

import f.Static;

public final class ItemTemplate {

    public static byte flagA;
    public static byte maxLevel;
    public static byte armor;
    public static byte attack;
    public static byte range;
    public static byte extra;
    public String name = "";
    public byte dirX;
    public byte category;
    public byte icon;
    public short level = 0;
    public short value;
    public short mp;
    public short gold;
    public byte rarity;
    public boolean isUnique;
    public int count = 0;
    public byte weight = -1;
    /**
     * Each new instance draws its stack from Resources.randomBelow(68), so two templates built
     * alike can differ here.
     */
    public int stack = Resources.randomBelow(68);

    public static int[] cachedValues;
    public String description = "";

    static {
        Static.regClass(236);
        cinitclone();
    }

    public static void cinitclone() {
        flagA = 0;
        maxLevel = 6;
        armor = 7;
        attack = 8;
        range = 9;
        extra = 10;
        cachedValues = new int[]{0x74FEF3, 0x32E200, 0xFEE600};
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int pickDefault(int step) {
        switch (step) {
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

    public static void clears() {
    }
}
