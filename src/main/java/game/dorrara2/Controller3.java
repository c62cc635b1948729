/*
 * Command that takes the owning BoardUpdater out of detail mode and replaces the shared game menu
 * with two entries. The entries are labelled from the class's string table and run a
 * SelectItemAction2 and an OpenSelectedCommand. Both entry commands are built on this controller,
 * whose public owner field leads back to the updater.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class Controller3 implements Command2 {
   public final BoardUpdater owner;
   private static String[] strings;

   static {
      // Registers the class under id 302 before the string table is built, so both labels exist
      // before execute runs.
      Static.regClass(302);
      cinitclone();
   }

   public Controller3(BoardUpdater owner) {
      this.owner = owner;
   }

   public final void execute() {
      // Cleared before the menu is replaced, so the updater is already out of detail mode when the
      // new entries appear.
      owner.inDetailMode = false;
      Vector items = new Vector();
      items.addElement(new Element(strings[0], new SelectItemAction2(this)));
      items.addElement(new Element(strings[1], new OpenSelectedCommand(this)));
      // The entries keep the order in which they were added, and 0 is passed alongside the list.
      Game.menu.setItems(items, 0);
   }

   private static int intConstant(int value) {
      switch(value) {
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

   // Unmasks the packed table with a rotating XOR mask, then splits it into length-prefixed entries.
   private static void decryptStrings(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 1745;
            break;
         case 1:
            mask = 36729;
            break;
         case 2:
            mask = 58079;
            break;
         case 3:
            mask = 7955;
            break;
         case 4:
            mask = 14821;
            break;
         case 5:
            mask = 3170;
            break;
         default:
            mask = 59415;
            break;
         }
         // The mask rotates through seven values by position modulo 7 and is combined with the
         // per-class key before the XOR.
         chars[pos] ^= key ^ mask;
      }
      int pos = 0;
      int slot = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         // Entries are interned and stored one per slot starting at offset; a length prefix
         // reaching past the end of the data throws.
         out[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      // Two slots, one for each menu label.
      strings = new String[2];
      decryptStrings("", 29937, strings, 0);
      "".toCharArray()[10] ^= 26283;
      int i = 5000 << 16 | 15507;
   }

   public static void clears() {
   }
}
