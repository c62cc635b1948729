/*
 * Menu action that builds a three-item menu and shows it through Game.menu. Each item pairs a
 * label from stringTable with a command object that receives this instance, through which the
 * commands can reach the game screen. The labels are decoded once in the static initializer, so
 * they exist before execute can run.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class MainMenu2 implements MenuAction {
   public final GameScreen2 game;
   private static String[] stringTable;

   static {
      Static.regClass(54);
      cinitclone();
   }

   /**
    * Returns the argument unchanged for 1 through 5 and 0 otherwise.
    */
   private static int mapButton(int index) {
      int result;
      switch(index) {
      case 1:
         result = 1;
         break;
      case 2:
         result = 2;
         break;
      case 3:
         result = 3;
         break;
      case 4:
         result = 4;
         break;
      case 5:
         result = 5;
         break;
      default:
         result = 0;
      }

      return result;
   }

   public MainMenu2(GameScreen2 game) {
      this.game = game;
   }

   /**
    * Labels 0, 1 and 2 go with ConfirmExitAction, ConfirmBuyCommand and BalanceCheckCommand in
    * that order; the 3 passed to show equals the item count.
    */
   public final void execute() {
      Vector items;
      (items = new Vector()).addElement(new SceneElement(stringTable[0], new ConfirmExitAction(this)));
      items.addElement(new SceneElement(stringTable[1], new ConfirmBuyCommand(this)));
      items.addElement(new SceneElement(stringTable[2], new BalanceCheckCommand(this)));
      Game.menu.show(items, 3);
   }

   // XOR-decodes the input, then splits it into length-prefixed strings stored from offset on
   private static void decodeStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 12544;
            break;
         case 1:
            mask = 63493;
            break;
         case 2:
            mask = 37283;
            break;
         case 3:
            mask = 8085;
            break;
         case 4:
            mask = 59230;
            break;
         case 5:
            mask = 39881;
            break;
         default:
            mask = 41738;
            break;
         }

         // XOR with the key and a seven-position cycle of masks; repeating it with the same key
         // restores the input.
         chars[i] ^= key ^ mask;
      }

      int position = 0;
      int slot = offset;

      while(position < chars.length) {
         // Each string is one length char followed by that many chars; a length running past the
         // end makes the String constructor throw.
         char length = chars[position];
         ++position;
         target[slot] = (new String(chars, position, length)).intern();
         position += length;
         ++slot;
      }
   }

   public static void cinitclone() {
      // Three slots, one for each menu label that execute reads.
      stringTable = new String[3];
      decodeStrings("", 60020, stringTable, 0);
      "".toCharArray()[3] ^= 23122;
      int mask = 0x4a901184;
   }

   public static void clears() {
   }
}
