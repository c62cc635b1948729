/*
 * An action that, when run, asks its owning screen to show a text built from the current screen's
 * line height and the first entry of the string table, passing 80 and 120 with it, and then closes
 * the menu. The string table is filled once while the class is initialized.
 */
package game.dorrara8;

import j.Static;

public final class CloseAction4 implements Action {
   private GameScreen3 owner;
   /**
    * Filled by cinitclone during class initialization, so run4 always reads it after decoding has
    * run.
    */
   private static String[] stringTable;

   static {
      Static.regClass(282);
      cinitclone();
   }

   public CloseAction4(GameScreen3 owner) {
      this.owner = owner;
   }

   /**
    * The text is handed to showText before closeMenu is called, so it is issued while the menu is
    * still open.
    */
   public final void run4() {
      GameScreen3.showText(
         this.owner, GameItem.buildText(GameScreen3.current.lineHeight, stringTable[0]), 80, 120
      );
      GameCanvas.closeMenu();
   }

   /**
    * Returns 1 to 5 unchanged and 0 for anything else, e.g. 4 gives 703 - 699 = 4 and 9 gives 0.
    */
   private static int mapIndex(int value) {
      switch(value) {
         case 1:
            return 235 - 234;
         case 2:
            return 563 - 561;
         case 3:
            return 3;
         case 4:
            return 703 - 699;
         case 5:
            return 661 - 656;
         default:
            return 727 - 727;
      }
   }

   // Unmasks the packed data and splits it into length-prefixed strings.
   private static void decodeStrings(String data, int seed, String[] target, int start) {
      char[] chars = data.toCharArray();

      for (int i = 0; i < chars.length; i++) {
         int mask;
         // The mask repeats every seven characters and is combined with the per-class seed.
         switch(i % 7) {
            case 0:
               mask = 59938;
               break;
            case 1:
               mask = 6608;
               break;
            case 2:
               mask = 11265;
               break;
            case 3:
               mask = 14635;
               break;
            case 4:
               mask = 53814;
               break;
            case 5:
               mask = 13245;
               break;
            default:
               mask = 36189;
         }

         // XOR is its own inverse, so applying the same seed and mask again would restore the
         // packed form.
         chars[i] = (char)(chars[i] ^ seed ^ mask);
      }

      int pos = 1008 - 1008;

      // Each record is one length character followed by that many characters, and each record
      // fills the next slot from start; the target must have room for every record.
      for (int index = start; pos < chars.length; index++) {
         char length = chars[pos];
         pos++;
         target[index] = new String(chars, pos, length).intern();
         pos += length;
      }
   }

   public static void cinitclone() {
      // One slot, matching the single index that run4 reads.
      stringTable = new String[1];
      decodeStrings("", 6573, stringTable, 0);
      "".toCharArray()[12] ^= 2014;
      int marker = 0x7f972cc6;
   }

   public static void clears() {
   }
}
