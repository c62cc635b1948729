package game.dorrara4;

import e.Static;

public final class CharacterData {

    public static byte flagA;
    public static byte flagB;
    public static byte flagC;
    public static byte flagD;
    public static byte flagE;
    public static byte flagF;
    public String name = "";
    public byte sex;
    public byte race;
    public byte job;
    public short level = 0;
    public short hp;
    public short mp;
    public short exp;
    public byte kind;
    public boolean active;
    public int gold = 0;
    public byte mood = -1;
    public int skin = Resources.nextRandom(68);

    public static int[] statValues;
    public String title = "";

    static {
        Static.regClass(236);
        cinitclone();
    }

    public static void cinitclone() {
        flagA = 0;
        flagB = 6;
        flagC = 7;
        flagD = 8;
        flagE = 9;
        flagF = 10;
        statValues = new int[]{0x74FEF3, 0x32E200, 0xFEE600};
    }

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
