/*
 * Action that opens a two-entry command menu for a TabbedMenuScreen. When run, it first sets the
 * screen's showPopup flag to false, then builds one UiElement for each command. Each element gets
 * a handler constructed with this action, and the list is handed to Game.commandMenu starting at
 * index 0.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class ScreenActions
   implements Action {
   public final TabbedMenuScreen owner;

   static {
      Static.regClass(120);
      cinitclone();
   }

   public ScreenActions(TabbedMenuScreen screen) {
      this.owner = screen;
   }

   public final void execute() {
      // (0x0 ^ 0x7) is 7 and (0xcb ^ 0xcc) is 7, so their xor is 0 and the comparison 0 > 0 always
      // stores false.
      this.owner.showPopup = ((0x0 ^ 0x7) ^ (0xcb ^ 0xcc)) > 0;

      // Elements are added in order, so strings[0] with SelectItemAction comes first in the list
      // passed to showCommands.
      Vector commands = new Vector();
      commands.addElement(new UiElement(strings[0], new SelectItemAction(this)));
      commands.addElement(new UiElement(strings[1], new ListItemOpener(this)));
      Game.commandMenu.showCommands(commands, 0);
   }

   private static int mapCode(int code) {
      switch (code) {
         case 0:
         default:
            return 0;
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
      }
   }

   private static String[] strings;

   // Unpacks the XOR-masked, length-prefixed string table into out[offset..].
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 0xde5;
               break;
            case 1:
               mask = 0x7cdd;
               break;
            case 2:
               mask = 0x91bc;
               break;
            case 3:
               mask = 11343;
               break;
            case 4:
               mask = 0x1eee;
               break;
            case 5:
               mask = 5573;
               break;
            default:
               mask = 0x749e;
               break;
         }
         // The key is combined with a mask chosen by the char's position mod 7, so the same seven
         // masks repeat along the whole string.
         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;

      while (pos < chars.length) {
         int length;
         length = chars[pos];
         pos++;
         out[index] = (new String(chars, pos, length)).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      // Two slots, one label for each of the two commands that execute builds.
      strings = new String[2];

      decodeStrings("", 0x8128, strings, 0);

      "".toCharArray()[2] ^= 0x5d ^ 0x5c20;

      int padding = 6746 << 16 | 26080;
   }

   public static void clears() {
   }
}
