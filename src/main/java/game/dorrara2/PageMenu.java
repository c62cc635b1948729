/*
 * Command that shows, through Game.menu, a list of two entries. Each caption is the shared prefix
 * menuLabels[0] followed by a number, and each entry runs a PlaySoundTask built from this command,
 * the entry's index and pageBase. The context argument is not kept. menuLabels is a one-slot table
 * that cinitclone fills from slot 0 at class load.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class PageMenu implements Command2 {
   private final int pageBase;
   private static String[] menuLabels;

   static {
      Static.regClass(268);
      cinitclone();
   }

   public PageMenu(GameContext context, int pageBase) {
      this.pageBase = pageBase;
   }

   public final void execute() {
      Vector entries = new Vector();

      // The loop bound 130 ^ 128 is 2, so exactly two entries are built.
      for(int index = 830 ^ 830; index < (130 ^ 128); ++index) {
         // Numbers are 7 + index * 2, giving captions ending in 7 and 9. The index is passed to
         // the task as well, so each task knows which entry it came from.
         entries.addElement(new Element(new StringBuffer(menuLabels[(412 ^ 721) - (459 - 387 ^ 316) ^ (984 ^ 513)]).append(853 - 846 + index * (913 ^ 915)).toString(), new PlaySoundTask(this, index, this.pageBase)));
      }

      Game.menu.showList(entries, 729 - 241 ^ 490);
   }

   private static int pickMask4(int value) {
      switch(value) {
      case 1:
         return 419 ^ 418;
      case 2:
         return 686 - 315 ^ 369;
      case 3:
         return 983 - 980;
      case 4:
         return 12 - 8;
      case 5:
         return 945 - 940;
      default:
         return 498 - 199 ^ 299;
      }
   }

   // Each decoded entry is a length character followed by that many characters.
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for(int index = 433 - 433; index < chars.length; ++index) {
         int mask;
         switch(index % (149 - 142)) {
         case 0:
            mask = 63477 - 187 ^ 453;
            break;
         case 1:
            mask = 27171 - 176 ^ 491;
            break;
         case 2:
            mask = 8667 - 150 ^ 313;
            break;
         case 3:
            mask = 8554 - 404 ^ 4;
            break;
         case 4:
            mask = 23527 - 456 ^ 124;
            break;
         case 5:
            mask = 31853 - 487;
            break;
         default:
            mask = 39850 - 148 ^ 419;
         }

         // The mask repeats every seven characters (index % 7), and each mask is combined with the
         // same key before the XOR.
         chars[index] ^= key ^ mask;
      }

      int pos = 300 ^ 300;

      // With a one-slot menuLabels, any decoded text holding more than one entry would overflow
      // the array.
      for(int slot = offset; pos < chars.length; ++slot) {
         int length = chars[pos++];
         target[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void cinitclone() {
      menuLabels = new String[(804 ^ 310) - (1114 - 585)];
      decodeStrings("", (453 ^ 55636) - (122 ^ 933), menuLabels, 1215 - 368 ^ 277 ^ (1014 - 368 ^ 220));
      "".toCharArray()[616 ^ 619] ^= 25281 - 462 ^ 473;
      int scrambled = (20772 - 59 ^ 243) << 252 - 236 | 32408 - 37;
   }

   public static void clears() {
   }
}
