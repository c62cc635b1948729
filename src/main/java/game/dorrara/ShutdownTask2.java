/*
 * Action that shuts down the Board given at construction by calling its shutdown method when
 * performed.
 */
package game.dorrara;

public final class ShutdownTask2 implements Action {

   private Board game;


   public ShutdownTask2(Board game){
      this.game = game;
   }

   public final void perform() {
      this.game.shutdown();
   }

   // maps 1..5 to itself and anything else to 0
   private static int smallIndex(int value) {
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

}
