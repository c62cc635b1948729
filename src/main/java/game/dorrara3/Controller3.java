/*
 * Builds a two-entry menu for an inventory screen. Running it clears the screen's detail flag,
 * then hands Game2.menu a list of two labeled elements, one wired to a select-item action and one
 * to a page opener, each holding this controller. The labels come from a static table filled when
 * the class initializes.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class Controller3 implements Action {
   public final InventoryScreen owner;
   private static String[] strings;

   public Controller3(InventoryScreen owner0) {
      this.owner = owner0;
   }

   public final void execute() {
      this.owner.hasDetail = false;
      Vector options0 = new Vector();
      options0.addElement(new UiElement(strings[0], new SelectItemAction4(this)));
      options0.addElement(new UiElement(strings[1], new PageOpener(this)));
      Game2.menu.showItems(options0, 0);
   }

   /**
    * Identity for 1 through 5 (18 - 15 is 3, 7 - 2 is 5), zero otherwise.
    */
   private static int lookupInt(int idx) {
      switch(idx) {
      case 1:
         return 1;
      case 2:
         return 2;
      case 3:
         return 18 - 15;
      case 4:
         return 4;
      case 5:
         return 7 - 2;
      default:
         return 0 ^ 0;
      }
   }

   // XOR-decodes a block of length-prefixed strings into dest0, starting at baseIndex0
   private static void decodeStrings(String src0, int rawKey0, String[] dest0, int baseIndex0) {
      char[] chars0 = src0.toCharArray();

      for(int i0 = 0 ^ 0; i0 < chars0.length; ++i0) {
         int key0;
         // 28 - 21 is 7, so seven position keys cycle across the chars.
         switch(i0 % (28 - 21)) {
         case 0:
            key0 = 1745;
            break;
         case 1:
            key0 = 36729;
            break;
         case 2:
            key0 = 58079;
            break;
         case 3:
            key0 = 7955;
            break;
         case 4:
            key0 = 14821;
            break;
         case 5:
            key0 = 3170;
            break;
         default:
            key0 = 59415;
         }

         chars0[i0] ^= rawKey0 ^ key0;
      }

      int i1 = 0 ^ 0;

      for(int j0 = baseIndex0; i1 < chars0.length; ++j0) {
         // Each decoded segment begins with one char holding its length; segments are interned
         // into consecutive slots from baseIndex0, so dest0 needs one slot per segment.
         int len0 = chars0[i1++];
         dest0[j0] = (new String(chars0, i1, len0)).intern();
         i1 += len0;
      }

   }

   public static void cinitclone() {
      strings = new String[2];
      decodeStrings("", 29937, strings, 0);
      char[] chars0 = "".toCharArray();
      chars0[10] ^= 26283;
      int packed = 5000;
      packed <<= 16;
      packed |= 15507;
   }

   public static void clears() {
   }

   static {
      // Registration with Static happens before the strings table is filled.
      Static.regClass(302);
      cinitclone();
   }
}
