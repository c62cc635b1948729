/*
 * Action that shows a three-entry menu whose labels come from strings, with each entry wired to a
 * different action that receives this builder. The static block fills strings through cinitclone
 * when the class initializes, so entries 0 to 2 are ready before execute reads them.
 */
package dorrara;

import java.util.Vector;

import unnamed.Static;

public final class MenuBuilder implements Action {
   public final GameScreen game;
   private static String[] strings;

   static {
      // Follows the same order AnimationData uses with 53: regClass first, then cinitclone.
      Static.regClass(54);
      cinitclone();
   }

   public MenuBuilder(GameScreen game) {
      this.game = game;
   }

   /**
    * Builds a new Vector on each call, so repeated calls never pile up entries, and passes it with
    * 3 to Game.menu.show.
    */
   public final void execute() {
      Vector items = new Vector();
      Widget item = new Widget(strings[0], new BalanceCheckTask(this));
      items.addElement(item);
      item = new Widget(strings[1], new BalanceChecker(this));
      items.addElement(item);
      item = new Widget(strings[2], new CreditCheckAction(this));
      items.addElement(item);
      Game.menu.show(items, 3);
   }

   /**
    * Returns codes 1 to 5 unchanged and 0 for any other code.
    */
   private static int codeToStep(int code) {
      switch(code) {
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

   /**
    * Same two-pass scheme as AnimationData.decodeStrings with its own masks: each char is XORed
    * with key and a mask chosen by position, then the result is split into length-prefixed runs
    * stored from target[offset].
    */
   private static void decodeStrings(String source, int key, String[] target, int offset) {
      char[] chars = source.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 12544;
            break;
         case 1:
            mask = 63493;
            break;
         case 2:
            mask = 37283;
            break;
         case 3:
            mask = 8085;
            break;
         case 4:
            mask = 59230;
            break;
         case 5:
            mask = 39881;
            break;
         default:
            mask = 41738;
         }

         chars[pos] ^= key ^ mask;
      }

      // each entry is stored as a length character followed by its text
      int pos = 0;
      int slot = offset;

      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   /**
    * Sizes strings for exactly the three labels that execute reads, then decodes into it starting
    * at slot 0.
    */
   public static void cinitclone() {
      strings = new String[3];
      decodeStrings("", 60020, strings, 0);
      "".toCharArray()[3] ^= 23122;
      int marker = 0x4a901184;
   }

   public static void clears() {
   }
}
