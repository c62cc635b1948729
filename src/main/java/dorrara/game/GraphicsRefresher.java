/*
 * Menu action that moves the game's grid view cursor, passing the target sprite's cursorRow2 and 0
 * to moveCursor.
 */
package dorrara.game;

public final class GraphicsRefresher implements MenuAction {
   private GameScreen2 game;

   public GraphicsRefresher(GameScreen2 game) {
      this.game = game;
   }

   /**
    * Returns the argument unchanged for 1 through 5 and 0 otherwise.
    */
   private static int mapSlot(int index) {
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

   public final void execute() {
      // game.target must be a CharacterSprite or the cast throws ClassCastException.
      this.game.gridView.moveCursor(((CharacterSprite)this.game.target).cursorRow2, 0);
   }
}
