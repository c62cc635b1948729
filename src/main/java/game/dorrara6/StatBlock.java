/*
 * Per-entity stats (tiers, texts, level, value bounds, score, health, lives, coins) plus
 * class-wide kind constants and a three-entry int table, both set when the class loads.
 */
package game.dorrara6;

import g.Static;

public final class StatBlock {

   public static byte kindA;
   public static byte kindB;
   public static byte kindC;
   public static byte kindD;
   public static byte kindE;
   public static byte kindF;

   public byte tierA;
   public byte tierB;
   public byte tierC;

   /**
    * The text fields start empty rather than null, so they can be concatenated or measured before
    * they are assigned.
    */
   public String nameText = "";
   public String labelText = "";

   public short level = 0;
   public short maxValue;
   public short minValue;
   /**
    * ExitAction2 sends this value, cast to int.
    */
   public short score;
   public byte flagByte;

   public boolean active;

   public int health;
   public byte lives;

   public int coins;
   public static int[] slots;

   static {
      Static.regClass(236);
      cinitclone();
   }


   /**
    * A new block starts with health 0, lives -1 and a coin count taken from
    * Resources.randomInt(68).
    */
   public StatBlock() {
      this.health = 0;
      this.coins = Resources.randomInt(68);
      this.lives = -1;
   }

   /**
    * Called from the static initializer after registration. The kind values are 0 and then 6
    * through 10, so 1 to 5 are not used.
    */
   public static void cinitclone() {
      kindA = 0;
      kindB = 6;
      kindC = 7;
      kindD = 8;
      kindE = 9;
      kindF = 10;
      int[] colors = new int[3];
      colors[0] = 7667443;
      colors[1] = 3334656;
      colors[2] = 16705024;
      slots = colors;
   }

   private static int switchLevel(int value) {
      switch (value) {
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
