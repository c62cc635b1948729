/*
 * Action that asks the battle listener for a move, unless the selected unit is stunned, in which
 * case an alert from its string table is shown instead. When the player's state is -1 it requests
 * a move for the player's id and stores the selected unit's id in GameScreen.keyState; otherwise
 * it requests a move-to for the selected unit with 0 as the second argument.
 */
package game.dorrara3;

import d.Static;

public final class MoveToTargetCommand implements Action {
   private GameScreen game;
   private static String[] stringTable;

   static {
      Static.regClass(243);
      cinitclone();
   }

   public MoveToTargetCommand(GameScreen game) {
      this.game = game;
   }

   public final void execute() {
      // selectedUnit is cast to CharacterUnit, so it must be one; a positive stunTurns count or
      // the stunned flag each block the move.
      if(((CharacterUnit)this.game.selectedUnit).stunTurns <= 0 && !((CharacterUnit)this.game.selectedUnit).stunned) {
         if(this.game.player.state == -1) {
            this.game.battleListener.requestMove((int)this.game.player.id);
            GameScreen.keyState = this.game.selectedUnit.id;
         } else {
            this.game.battleListener.requestMoveTo(this.game.selectedUnit.id, (int)0);
         }
      } else {
         Game2.showAlert(stringTable[0]);
      }

   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other value.
    */
   private static int mapStepValue(int value) {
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

   /**
    * XORs each char with key ^ a mask that cycles with the position mod 7, then splits the result
    * into length-prefixed strings stored from target[offset] on.
    */
   private static void decodeStrings(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();
      for(int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 24920;
            break;
         case 1:
            mask = 51501;
            break;
         case 2:
            mask = 15770;
            break;
         case 3:
            mask = 56908;
            break;
         case 4:
            mask = 31041;
            break;
         case 5:
            mask = 25508;
            break;
         default:
            mask = 36029;
            break;
         }
         chars[pos] ^= key ^ mask;
      }

      // each entry is a length char followed by that many chars
      int pos = 0;
      int slot = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }

   }

   /**
    * Called from the static initializer, so the one alert string is ready before execute runs.
    */
   public static void cinitclone() {
      stringTable = new String[1];
      decodeStrings("", 57211, stringTable, 0);
      "".toCharArray()[3] ^= 24732;
      int i = 30505 << 16 | 13509;
   }

   public static void clears() {
   }
}
