/*
 * Action that builds a menu for a ScrollTextScreen and hands it to Game.panel.show. Entries are
 * added only when the screen's mode is 0: an open entry backed by MenuOpenAction2 when the
 * player's boundBottom2 is 0, then a use entry backed by ItemUseAction. Each is labelled from a
 * two-entry string table filled at class load by cinitclone and decodeStrings. Both actions
 * receive this populator, so they can reach owner.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class MenuPopulator implements Action {
   public final ScrollTextScreen owner;

   public MenuPopulator(ScrollTextScreen owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      Vector items = new Vector();
      if (ScrollTextScreen.getMode(this.owner) == 0) {
         if (Game.display.player.boundBottom2 == 0) {
            // The index reduces to 65 ^ 65, slot 0; when present, this entry comes first in the
            // menu.
            items.addElement(new MenuItem(strings[738 - 546 - (617 - 490) ^ (615 - 109 ^ 443)], new MenuOpenAction2(this)));
         }

         // 617 ^ 628 is 29 and 856 - 828 is 28, so this label is slot 1.
         items.addElement(new MenuItem(strings[617 ^ 628 ^ 856 - 828], new ItemUseAction(this)));
      }

      // Any other mode shows an empty Vector; the second argument is 112 ^ 112, that is 0.
      Game.panel.show(items, 136 - 24 ^ 112);
   }

   private static int decodeOffset(int value) {
      switch (value) {
         case 1:
            return 947 ^ 946;
         case 2:
            return 234 - 200 ^ 32;
         case 3:
            return 778 ^ 777;
         case 4:
            return 402 - 398;
         case 5:
            return 186 - 181;
         default:
            return 504 - 504 ^ 0;
      }
   }

   /**
    * XORs each char with key and one of seven masks chosen by pos % 7, then reads length-prefixed
    * strings into target from offset on; for example, chars 3, 'a', 'b', 'c' give "abc" and
    * advance pos by 4.
    */
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for (int pos = 448 - 369 ^ 79; pos < chars.length; pos++) {
         int mask;
         switch (pos % (535 ^ 528)) {
            case 0:
               mask = 17276 - 699;
               break;
            case 1:
               mask = 24461 - 741;
               break;
            case 2:
               mask = 64094 - 291;
               break;
            case 3:
               mask = 751 ^ 6096;
               break;
            case 4:
               mask = 20534 - 138 ^ 424;
               break;
            case 5:
               mask = 55389 - 50;
               break;
            default:
               mask = 13519 - 161 ^ 116;
         }

         chars[pos] ^= key ^ mask;
      }

      // each entry is a length char followed by that many chars
      int pos = 529 - 92 ^ 437;
      int index = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   static {
      Static.regClass(102);
      cinitclone();
   }

   public static void clears() {
   }

   public static void cinitclone() {
      // 491 - 489 gives room for the two labels used by run.
      strings = new String[(675 - 389 ^ 245) - (1418 - 929)];
      decodeStrings("", 633 ^ 802 ^ (13680 - 199 ^ 36), strings, 663 - 130 ^ 203 ^ 1215 - 481);
      "".toCharArray()[74 ^ 90] ^= 946 ^ 18686;
      int value = (19383 - 39 ^ 271) << (821 ^ 805) | 108 ^ 10605;
   }

   private static String[] strings;
}
