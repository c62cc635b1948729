/*
 * Runs as a command that validates the list screen's selection. If the selection indexes an
 * existing item, it opens a prompt that carries a SendCommandAction2 bound to this task. Otherwise
 * it raises an alert. Both texts come from a two-entry table that is decoded in the static
 * initializer after the class registers under 228.
 */
package game.dorrara2;

import c.Static;

public final class MenuTask implements Command2 {
   public final ListScreen menu;
   private static String[] strings;

   public MenuTask(ListScreen menu) {
      this.menu = menu;
   }

   public final void execute() {
      // With three items, selections 0 to 2 reach the prompt, while -1 or 3 fall through to the
      // alert.
      if(this.menu.selection >= 0 && this.menu.selection < this.menu.items.size()) {
         SendCommandAction2 action = new SendCommandAction2(this);
         Game.prompt(strings[0], action);
      } else {
         Game.alert(strings[1]);
      }
   }

   /**
    * Gives back 1 to 5 unchanged and 0 for any other value.
    */
   private static int indexOrZero(int value) {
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

   // Unmasks the characters, then splits them into length-prefixed strings stored from offset on.
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      // The mask cycles every seven positions and is XORed together with key, so decoding is its
      // own inverse.
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 2524;
            break;
         case 1:
            mask = 45619;
            break;
         case 2:
            mask = 59321;
            break;
         case 3:
            mask = 7745;
            break;
         case 4:
            mask = 7728;
            break;
         case 5:
            mask = 63046;
            break;
         default:
            mask = 8582;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;

      // Reads a length char, copies that many chars, then skips them. target must hold every run
      // from offset on.
      for(int index = offset; pos < chars.length; ++index) {
         char length = chars[pos++];
         target[index] = new String(chars, pos, length).intern();
         pos += length;
      }

   }

   /**
    * Creates the two-entry table that execute indexes at 0 and 1.
    */
   public static void cinitclone() {
      strings = new String[2];
      decodeStrings("", 33006, strings, 0);
      "".toCharArray()[10] ^= 28468;
      int marker = 20915 << 16 | 10077;
   }

   public static void clears() {
   }

   static {
      // Registers the class before the strings are decoded.
      Static.regClass(228);
      cinitclone();
   }
}
