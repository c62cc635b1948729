/*
 * Menu action that opens the shared input view Game.debugMode with a QuantityInputAction bound to
 * this task and its panel id, then makes that view current. The prompt comes from a string table
 * that the static initializer fills through decodeStrings.
 */
package dorrara.game;

import i.Static;

public final class OpenPanelTask implements MenuAction {
   private final int panelId;
   private static String[] strings;

   static {
      Static.regClass(295);
      cinitclone();
   }

   public OpenPanelTask(GameScreen3 screen, int panelId) {
      this.panelId = panelId;
   }

   public final void perform() {
      // Shows prompt string 0 with arguments 3, 10 and true; the view is set up by show before it
      // is assigned as the current view.
      Game.debugMode.show(strings[1426 - 882 - (1263 - 719)], new QuantityInputAction(this, this.panelId), 0x1db ^ 0x1d8, 0x189 ^ 0x183, (0x194 ^ 0x195) != 0);
      TextInputView view;
      Game.currentView = view = Game.debugMode;
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other code.
    */
   private static int codeLookup(int code) {
      switch(code) {
      case 1:
         return 961 - 466 ^ 0x1ee;
      case 2:
         return 554 - 552;
      case 3:
         return 615 - 321 ^ 0x125;
      case 4:
         return 825 - 821;
      case 5:
         return 324 - 125 ^ 0xc2;
      default:
         return 663 - 663;
      }
   }

   // Unmasks the packed text and splits it into length-prefixed entries
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();
      for(int i = 0xab ^ 0xab; i < chars.length; i++) {
         int mask;
         // The mask cycles with period 7 and is combined with key before each XOR.
         switch(i % (826 - 819)) {
         case 0:
            mask = 38758 - 252 ^ 0x89;
            break;
         case 1:
            mask = 58958 - 72;
            break;
         case 2:
            mask = 0x35c ^ 0x6882;
            break;
         case 3:
            mask = 0x2e4 ^ 0x1798;
            break;
         case 4:
            mask = 0x396 ^ 0x553d;
            break;
         case 5:
            mask = 62077 - 435 ^ 0x5f;
            break;
         default:
            mask = 4129 - 432 ^ 0x150;
            break;
         }
         chars[i] ^= key ^ mask;
      }
      int pos = 0x219 ^ 0x219;
      int slot = offset;
      // Each entry is a length char followed by that many chars, stored in consecutive slots
      // starting at offset.
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      strings = new String[(0x207 ^ 0x2af) - (0x1b9 ^ 0x11e)];
      decodeStrings("", 845 - 77 ^ 0x7e ^ (0x2ba ^ 0x6a93), strings, (0x5d ^ 0x17a) - (1127 - 844) ^ (0x3b3 ^ 0x3bf));
      "".toCharArray()[476 - 473] ^= 17316 - 175;
      int seed = 8963 - 858 << (341 - 18 ^ 0x153) | 0x25d ^ 0x1632;
   }

   public static void clears() {
   }
}
