/*
 * Action that, each time it runs, calls TitleMenuScreen.toggleOption on the title menu screen it
 * was built with, so each run makes exactly one toggleOption call.
 */
package game.dorrara6;

public final class ReloadAction3 implements Action {

   private TitleMenuScreen owner;


   public ReloadAction3(TitleMenuScreen owner) {
      this.owner = owner;
   }

   public final void run2() {
      TitleMenuScreen.toggleOption(this.owner);
   }

   private static int pickXorKey(int sel) {
      switch(sel) {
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
