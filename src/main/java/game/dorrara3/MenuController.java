/*
 * Builds a three-entry menu for a GameScreen and hands it to the shared menu panel. Each entry
 * pairs a label from the class's static string table with an action object that receives this
 * controller. The static initializer registers the class with Static under 54 and then runs
 * cinitclone, which must fill strings before execute reads it.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class MenuController implements Action {
   public final GameScreen screen;
   /**
    * Label table that cinitclone sizes to three slots and fills from slot 0; execute reads slots
    * 0, 1 and 2.
    */
   private static String[] strings;

   static {
      Static.regClass(54);
      cinitclone();
   }

   public MenuController(GameScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      Vector items;
      (items = new Vector()).addElement(new UiElement(strings[1791 - 914 - (885 - 330 ^ 326)], new PurchaseConfirmAction(this)));
      items.addElement(new UiElement(strings[(0xdc ^ 483) - (640 - 256 ^ 190)], new ConfirmAction3(this)));
      items.addElement(new UiElement(strings[(525 ^ 285) - (1512 - 730)], new BalanceCheckCommand(this)));
      Game2.menuPanel.showItems(items, 0x2e7 ^ 0x2e4);
   }

   /**
    * Maps codes 1 through 5 to themselves and every other code, including 0 and negatives, to 0;
    * e.g. 4 gives 4 and 9 gives 0.
    */
   private static int codeToStep(int code) {
      switch(code) {
         case 1:
            return 954 - 953;
         case 2:
            return 683 - 681;
         case 3:
            return 141 ^ 142;
         case 4:
            return 29 - 25;
         case 5:
            return 690 - 685;
         default:
            return 649 - 649;
      }
   }

   // Decodes length-prefixed strings from the XOR-scrambled source into the target array.
   private static void decodeStrings(String source, int key, String[] target, int offset) {
      char[] chars = source.toCharArray();

      int pos;
      for(pos = 0x6d ^ 109; pos < chars.length; ++pos) {
         int mask;
         // Each char is XORed with the key and with one of seven masks chosen by its position
         // modulo 7, so positions 0 and 7 share a mask.
         switch(pos % (519 - 262 ^ 0x106)) {
            case 0:
               mask = 12664 - 120;
               break;
            case 1:
               mask = 63801 - 191 ^ 127;
               break;
            case 2:
               mask = 0x10f ^ 37036;
               break;
            case 3:
               mask = 0x19 ^ 0x1f8c;
               break;
            case 4:
               mask = 59186 - 32 ^ 76;
               break;
            case 5:
               mask = 0x196 ^ 39519;
               break;
            default:
               mask = 41870 - 247 ^ 413;
               break;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ mask);
      }

      pos = 516 - 516;
      int slot = offset;

      // After unmasking, the buffer is a run of records: one char giving a length, then that many
      // chars. E.g. chars 2,'h','i',1,'x' store "hi" at target[offset] and "x" at
      // target[offset+1]. target needs a slot for every record, and a length running past the end
      // throws.
      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         String decoded = (new String(chars, pos, length)).intern();
         target[slot] = decoded;
         pos += length;
         ++slot;
      }

   }

   public static void cinitclone() {
      // Allocates three slots and decodes into them starting at slot 0.
      strings = new String[(182 - 48 ^ 222) - (468 - 291 ^ 185) ^ (0x232 ^ 609)];
      decodeStrings("", (0x2f1 ^ 0xee21) - (1018 - 380 ^ 0x22), strings, 1255 - 733 ^ (0x22d ^ 0x27));
      "".toCharArray()[611 - 183 ^ 0x1af] ^= 23615 - 493;
      int packed = (19486 - 391 ^ 7) << (0x318 ^ 0x308) | 0x2c9 ^ 0x134d;
   }

   public static void clears() {
   }
}
