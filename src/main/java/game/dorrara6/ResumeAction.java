/*
 * When run, copies the source title screen's mode into the static MapScreen.autoMode, then closes
 * the current dialog.
 */
package game.dorrara6;

public final class ResumeAction implements Action {
   private TitleMenuScreen source;

   public ResumeAction(TitleMenuScreen source) {
      this.source = source;
   }

   public final void run2() {
      MapScreen.autoMode = this.source.mode;
      Game.display.closeDialog();
   }

   /**
    * Returns 1..5 unchanged and 0 for anything else.
    */
   private static int codeForIndex(int index) {
      switch(index) {
         case 1:
            return 396-73 ^ 322;
         case 2:
            return 444-112 ^ 334;
         case 3:
            return 401-394 ^ 4;
         case 4:
            return 113-109;
         case 5:
            return 660 ^ 657;
         default:
            return 732 ^ 732;
      }
   }
}
