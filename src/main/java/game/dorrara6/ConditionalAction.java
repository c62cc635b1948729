/*
 * Carries out the entry currently selected on the owning GameScreen3, but only when
 * BattleUnit.actionTable holds a positive value for that index; otherwise it shows the message
 * held in strings[0]. The static block registers the class with Static and then runs cinitclone,
 * which fills strings through decodeStrings before any run2 call can read it.
 */
package game.dorrara6;

import g.Static;

public final class ConditionalAction implements Action {
   private GameScreen3 owner;
   /**
    * Passed through unchanged as the second argument of executeAction.
    */
   private final boolean repeatable;
   private static String[] strings;

   static {
      Static.regClass(86);
      cinitclone();
   }

   public ConditionalAction(GameScreen3 owner, boolean repeatable) {
      this.owner = owner;
      this.repeatable = repeatable;
   }

   public final void run2() {
      // The selected index is read from the owner on every call, so the check follows the current
      // selection; an index beyond actionTable's length throws.
      if (BattleUnit.actionTable[this.owner.selectedIndex] > 0) {
         this.owner.executeAction(this.owner.selectedIndex, this.repeatable);
      } else {
         Game.showMessage(strings[0]);
      }
   }

   /**
    * Returns its argument for 1 through 5 and 0 for anything else, e.g. 3 gives 3 and 7 gives 0.
    */
   private static int mapIndexToCode(int index) {
      switch (index) {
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

   // XORs every char with the key and a mask cycling over seven values,
   // then splits the result into length-prefixed strings stored from offset on.
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 0x8940;
               break;
            case 1:
               mask = 0x1939;
               break;
            case 2:
               mask = 0xDCAD;
               break;
            case 3:
               mask = 0x4B25;
               break;
            case 4:
               mask = 0xEB23;
               break;
            case 5:
               mask = 0x3542;
               break;
            default:
               mask = 0x298B;
         }

         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int slot = offset;

      while(pos < chars.length) {
         // Each string is preceded by a single char holding its length; a length running past the
         // end of the array makes the String constructor throw.
         char length = chars[pos];
         ++pos;
         target[slot] = (new String(chars, pos, length)).intern();
         pos += length;
         ++slot;
      }

   }

   public static void cinitclone() {
      // One slot, matching the single message run2 reads.
      strings = new String[1];
      decodeStrings("", 3377, strings, 0);
      "".toCharArray()[2] ^= 9878;
      int check = 0x76BB3C16;
   }

   public static void clears() {}
}
