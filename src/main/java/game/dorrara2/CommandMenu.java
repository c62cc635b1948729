/*
 * Builds and shows a two-entry menu for an ItemMenu host when run as a command. Class
 * initialization fills a two-label table, and execute pairs those labels with a StateUpdateCommand
 * and a ToggleAction2. Both are built from this command, which holds its host in a public field.
 * The list goes to Game.menu with mode 3, and Game.pendingCommand is cleared afterwards.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class CommandMenu implements Command2 {
   public final ItemMenu host;
   /**
    * Filled once during class initialization by cinitclone; slots 0 and 1 label the two menu
    * entries in that order.
    */
   private static String[] strings;

   static {
      // The static block finishes before any instance exists, so the label table is filled before
      // execute can run.
      Static.regClass(7);
      cinitclone();
   }

   public CommandMenu(ItemMenu host) {
      super();
      this.host = host;
   }

   public final void execute() {
      Vector entries;
      (entries = new Vector()).addElement(new Element(strings[0], new StateUpdateCommand(this)));
      entries.addElement(new Element(strings[1], new ToggleAction2(this)));
      Game.menu.showMenu(entries, 3);
      // Cleared only after the menu is handed over; the entries carry their own commands.
      Game.pendingCommand = null;
   }

   private static int pickValue(int index) {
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

   /**
    * Each char is XORed with key ^ a mask chosen by its position mod 7, so the masks repeat every
    * seven chars: position 9 uses the case 2 mask, 4969. The result is then split into
    * length-prefixed entries, stored and interned from out[outStart] upward.
    */
   private static void decodeStrings(String encoded, int key, String[] out, int outStart) {
      char[] chars = encoded.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch (pos % 7) {
         case 0:
            mask = 24314;
            break;
         case 1:
            mask = 25778;
            break;
         case 2:
            mask = 4969;
            break;
         case 3:
            mask = 20797;
            break;
         case 4:
            mask = 13576;
            break;
         case 5:
            mask = 54677;
            break;
         default:
            mask = 6869;
            break;
         }
         chars[pos] ^= key ^ mask;
      }
      // Each entry is a length char followed by that many chars.
      int pos = 0;
      int outIndex = outStart;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[outIndex] = new String(chars, pos, length).intern();
         pos += length;
         outIndex++;
      }
   }

   public static void cinitclone() {
      strings = new String[2];
      // Fills slots 0 and 1 using key 2040.
      decodeStrings("", 2040, strings, 0);
      "".toCharArray()[9] ^= 14011;
      int marker = 9067 << 16 | 13065;
   }

   public static void clears() {
   }
}
