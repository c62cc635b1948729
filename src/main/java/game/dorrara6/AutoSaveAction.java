package game.dorrara6;

public final class AutoSaveAction implements Action {

   private MenuScreen3 game;


   public AutoSaveAction(MenuScreen3 game) {
      this.game = game;
   }

   public final void run2() {
      this.game.buildMenu();
   }

   private static int pickIndex2(int value) {
      switch (value) {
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
