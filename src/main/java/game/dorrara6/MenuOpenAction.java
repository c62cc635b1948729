/*
 * Opens a two-entry menu. perform builds a fresh Vector holding the item given at construction,
 * followed by a new BaseItem labelled strings[0] whose action is a MenuEntryAction wrapping this
 * object. It then shows that list through Game.menu with 0 as the second argument. The label is
 * decoded once by the static initializer, and the LoginScreen constructor argument is not kept.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class MenuOpenAction implements Action {
   private final BaseItem item;
   private static String[] strings;

   static {
      Static.regClass(156);
      cinitclone();
   }

   public final void perform() {
      Vector items;
      (items = new Vector<>()).addElement(this.item);
      // The MenuEntryAction receives this object, so the selected entry can act through it.
      items.addElement(new BaseItem(strings[0], new MenuEntryAction(this)));
      Game.menu.show(items, 0);
   }

   /**
    * Maps 1 through 5 to themselves and everything else to 0.
    */
   private static int indexOrZero(int i) {
      switch(i) {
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

   // each decoded entry is a length character followed by that many characters
   private static void decryptStrings(String data, int key, String[] out, int offset) {
      // Each char is XORed with key ^ a mask picked by position mod 7, then the result is split
      // into length-prefixed entries.
      char[] chars = data.toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 64466;
            break;
         case 1:
            mask = 61067;
            break;
         case 2:
            mask = 47554;
            break;
         case 3:
            mask = 46226;
            break;
         case 4:
            mask = 49408;
            break;
         case 5:
            mask = 38982;
            break;
         default:
            mask = 10189;
            break;
         }
         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      // One slot for the single label that perform uses.
      strings = new String[1];
      decryptStrings("", 23878, strings, 0);
      "".toCharArray()[2] ^= 7279;
      int marker = 12860 << 16 | 22164;
   }

   public static void clears() {
   }

   public MenuOpenAction(LoginScreen screen, BaseItem item) {
      this.item = item;
   }
}
