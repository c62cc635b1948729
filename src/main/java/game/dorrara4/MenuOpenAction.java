/*
 * Shows a two-entry menu from a map screen. execute builds both MenuItems with labels from the
 * static string table and actions that keep this object, so they can reach the screen. It then
 * shows the menu and clears the active dialog. The table is decoded once in the static
 * initializer, before execute can use it.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

public final class MenuOpenAction implements Action {
   private static String[] strings;
   /**
    * Screen that the two menu actions reach through this object.
    */
   public final MapScreen screen;

   static {
      Static.regClass(7);
      cinitclone();
   }

   public MenuOpenAction(MapScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      Vector items;
      (items = new Vector()).addElement(new MenuItem(strings[492 - 416 ^ 155 ^ 193 ^ 22], new StateUpdater2(this)));
      // Entry order decides the order the options appear in the menu.
      items.addElement(new MenuItem(strings[391 - 267 ^ 0x13d ^ (479 - 401 ^ 0x10e)], new ResumeCommand(this)));
      // The menu is shown first and the dialog is cleared afterwards. The dialog is cleared even
      // though the menu replaces it on screen.
      Game.menu.show(items, 775 - 337 ^ 0x1b5);
      Game.activeDialog = null;
   }

   // Returns 1 to 5 unchanged and 0 for anything else; not called.
   private static int indexFor(int value) {
      switch(value) {
      case 1:
         return 0x308 ^ 0x309;
      case 2:
         return 0x1f6 ^ 0x1f4;
      case 3:
         return 5 ^ 6;
      case 4:
         return 610 - 337 ^ 0x115;
      case 5:
         return 231 - 226;
      default:
         return 923 - 923;
      }
   }

   // Unmasks the packed string table and splits it into length-prefixed entries starting at offset.
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
      // The input string is copied before unmasking, so the argument itself is not changed.
      char[] chars = encoded.toCharArray();
      int pos = 1 ^ 1;

      while(true) {
         int mask;
         while(pos < chars.length) {
            // The mask repeats with period 7 over character positions.
            switch(pos % 7) {
            case 0:
               mask = 24299 - 64 ^ 81;
               break;
            case 1:
               mask = 0x325 ^ 0x6797;
               break;
            case 2:
               mask = 5054 - 85;
               break;
            case 3:
               mask = 20712 - 112 ^ 325;
               break;
            case 4:
               mask = 14484 - 908;
               break;
            case 5:
               mask = 55337 - 660;
               break;
            default:
               mask = 600 ^ 6285;
            }

            chars[pos] = (char)(chars[pos] ^ key ^ mask);
            ++pos;
         }

         pos = 120 - 120;

         // The unmasked text is a sequence of entries, each a length char and then its chars. The
         // loop steps by the previous length and fills consecutive slots from offset.
         for(; pos < chars.length; pos += mask) {
            char length = chars[pos++];
            out[offset] = (new String(chars, pos, length)).intern();
            mask = length;
            ++offset;
         }

         return;
      }
   }

   /**
    * Creates the string table and fills it from the packed text.
    */
   public static void cinitclone() {
      strings = new String[(0x337 ^ 0x2d1) - (0x19b ^ 0x7f)];
      decodeStrings("", (0x323 ^ 0x4d5) - (0x218 ^ 0x3c1) ^ 926 - 441, strings, (0x118 ^ 0xcb) - (452 - 377 ^ 0x13f) ^ 165 - 70);
      "".toCharArray()[380 - 319 ^ 0x34] ^= 14716 - 705;
      int i = 10023 - 956 << (0x1c0 ^ 0x1d0) | 13668 - 423 ^ 0xb4;
   }

   public static void clears() {
   }
}
