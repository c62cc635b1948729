/*
 * Completes an item purchase-style step: execute() takes an amount from the current menu's
 * balance, hands the prepared GameItem to the owning task's owner and shows a prompt. All three
 * references are fixed by the constructor, and the prompt text comes from a one-entry string table
 * built in the static initializer after Static.regClass(220).
 */
package game.dorrara;

import b.Static;

public final class AddItemAction
   implements Action {
   /**
    * Item appended to owner.owner.items when the action runs.
    */
   private final GameItem message;
   /**
    * Template whose id is the amount deducted from the balance.
    */
   private final ItemTemplate2 spawn;
   private BuildRequestTask owner;
   private static String[] strings;

   public AddItemAction(BuildRequestTask owner, ItemTemplate2 spawn, GameItem message) {
      this.owner = owner;
      this.spawn = spawn;
      this.message = message;
   }

   public final void execute() {
      // The int id is widened to long before subtracting, so the balance arithmetic is done in
      // long.
      Game.display.currentMenu.balance -= (long)this.spawn.id;
      this.owner.owner.items.addElement(this.message);
      // The index works out to 541 - 541 = 0, and the flag argument is (0 ^ 0) != 0, which is
      // false.
      Game.showPrompt(strings[868 - 327 - (1424 - 883)], (211 - 211 ^ 1133 - 1133) != 0);
   }

   // Unmasks the packed string table; each entry is prefixed by its length.
   private static void decodeStrings(String source, int key, String[] out, int start) {
      char[] chars;
      for(int pos = (chars = source.toCharArray()).length - chars.length; pos < chars.length; ++pos) {
         int mask;
         // Mask choice cycles with period seven over the character position.
         switch(pos % 7) {
         case 0:
            mask = 2009;
            break;
         case 1:
            mask = 39738;
            break;
         case 2:
            mask = 52601;
            break;
         case 3:
            mask = 11547;
            break;
         case 4:
            mask = 43459;
            break;
         case 5:
            mask = 33965;
            break;
         default:
            mask = 45615;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;

      while(pos < chars.length) {
         // Reads the length prefix that precedes each entry.
         int length = chars[pos];
         ++pos;
         out[start] = (new String(chars, pos, length)).intern();
         pos += length;
         ++start;
      }

   }

   /**
    * Identity for 1 to 5; every other code maps to 0.
    */
   private static int mapCode(int code) {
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

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 31077, strings, 0);
      "".toCharArray()[12] ^= 32423;
      int seed = (233 - 111 ^ 0x1d0) << (690 - 453 ^ 0xfd) | 31124 - 632;
   }

   public static void clears() {
   }

   static {
      Static.regClass(220);
      cinitclone();
   }
}
