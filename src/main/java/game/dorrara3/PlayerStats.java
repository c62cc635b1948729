/*
 * A per-player record of name, position, level, hit points, gold, rank and experience, plus static
 * kind constants and a three-entry score table that cinitclone sets at class load.
 */
package game.dorrara3;

import d.Static;

public final class PlayerStats {
    public String name = "";
    public String title = "";
    public byte gridX;
    public byte gridY;
    public byte gridZ;
    public short level = (short) 0;
    public short hitPoints;
    public short maxHitPoints;
    public short gold;
    public byte rank;
    public boolean unlocked;
    public int experience = 0;
    /**
     * speed defaults to -1, not zero.
     */
    public byte speed = (byte) -1;
    /**
     * Each new instance draws its starting coins from Resources.nextRandom(68).
     */
    public int coins = Resources.nextRandom(68);
    public static int[] scoreTable;
    public static byte kindA;
    public static byte kindB;
    public static byte kindC;
    public static byte kindD;
    public static byte kindE;
    public static byte kindF;
    static {
        Static.regClass(236);
        cinitclone();
    }
   
public static void cinitclone() {
      kindA = (byte) 0;
      kindB = (byte) 6;
      kindC = (byte) 7;
      kindD = (byte) 8;
      kindE = (byte) 9;
      kindF = (byte) 10;
      int[] table = new int[3];
      table[0] = 0x74FEF3;
      table[1] = 0x32E200;
      table[2] = 0xFEE600;
      scoreTable = table;
   }
public static void clears() {}
}
