/*
 * Action that makes its GameScreen2 rebuild its item list each time it runs; the screen reference
 * is its only state.
 */
package game.dorrara8;

public final class RefreshCommand2 implements Action {
   private GameScreen2 screen;

   public RefreshCommand2(GameScreen2 screen) {
      this.screen = screen;
   }

   public final void run4() {
      this.screen.buildItemList();
   }

   /**
    * Returns code unchanged when it is 1 to 5 and 0 otherwise.
    */
   private static int mapStep(int code) {
      switch (code) {
         case 1:
            return 37 - 36;
         case 2:
            return 596 - 323 ^ 275;
         case 3:
            return 683 - 680;
         case 4:
            return 787 - 444 ^ 339;
         case 5:
            return 741 ^ 736;
         default:
            return 103 ^ 103;
      }
   }
}
