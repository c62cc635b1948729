/*
 * Menu action that plays the stored short array as a sound through Game.display and then refreshes
 * the game; the dispatcher argument is not kept.
 */
package dorrara.game;

public final class ArrayCommand implements MenuAction {
   private final short[] data;

   public ArrayCommand(MessageDispatcher dispatcher, short[] data) {
      this.data = data;
   }

   public final void execute() {
      Game.display.playSound(this.data);
      Game.refresh();
   }

   /**
    * Maps codes 1 to 5 to themselves and any other value to 0.
    */
   private static int toKnownCode(int code) {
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
}
