/*
 * Action whose perform does nothing; the TabMenuScreen given to the constructor is not stored, so
 * instances hold no state.
 */
package dorrara.game;

public final class EmptyCommand implements Action {

   public EmptyCommand(TabMenuScreen tm) {
      super();
   }

   public final void perform() {
   }

   // Returns code for 1..5, otherwise 0.
   private static int offset(int code) {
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
