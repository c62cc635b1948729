/*
 * Plain data record for a character's stats, display text and layout, with shared static group
 * codes and a three-entry table set up once by the static block. A new instance starts with empty
 * text, level and attack at 0, defense at -1 and a random icon id.
 */
package dorrara;

import unnamed.Static;

public final class CharacterStats {
    public byte countTargetUse;
    public int attack;
    public byte defense;
    public String title;
    public String description;
    public short hp;
    public short level;
    public static int[] expTable;
    public byte rarity;
    public byte speed;
    public int iconId;
    public boolean unlocked;
    public static byte groupA;
    public static byte groupB;
    public static byte groupC;
    public static byte groupD;
    public static byte groupE;
    public static byte groupF;
    public byte posX;
    public short width;
    public short height;
    static {
        Static.regClass(0xec);
        cinitclone();
    }

    public CharacterStats() {
        this.title = "";
        this.description = "";
        this.level = 4 ^ 4;
        this.attack = 0;
        // Defense starts at -1, unlike level and attack, which start at 0.
        this.defense = (byte) -1;
        // The icon id comes from the shared random source with 68 as its argument.
        this.iconId = GameResources.nextRandom(68);
    }

    public static void cinitclone() {
        // The group codes are 0 and then 6 to 10 in sequence.
        CharacterStats.groupA = (byte) 0;
        CharacterStats.groupB = (byte) 6;
        CharacterStats.groupC = (byte) 7;
        CharacterStats.groupD = (byte) 8;
        CharacterStats.groupE = (byte) 9;
        CharacterStats.groupF = (byte) 10;
        // Fixed to exactly three entries; an index past 2 throws.
        CharacterStats.expTable = new int[3];
        CharacterStats.expTable[0] = 0x74fef3;
        CharacterStats.expTable[1] = 0x32e200;
        CharacterStats.expTable[2] = 0xfee600;
    }

    public static void clears() {
    }
}
