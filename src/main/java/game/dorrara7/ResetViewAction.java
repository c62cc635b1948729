/*
 * Returns the MenuScreen held by a DialogAction to a blank state after switching the renderer
 * state and refreshing the canvas. It resets the selection, switches off three flags, restores the
 * default left and right commands, zeroes text positions, blanks texts and labels, and empties
 * items.
 */
package game.dorrara7;

   public final class ResetViewAction implements Command2 {

       private DialogAction view;


       public final void run3() {
         // The renderer state is changed and the canvas refreshed before the menu itself is reset.
         GameCanvas.display.renderer.setState((byte) 2, (byte) 100);
         GameCanvas.refresh();
         MenuScreen.setSelected(this.view.target, 0);
         // Each (n ^ n) != 0 here is false, so grid mode, selection and the timer are all switched
         // off.
         MenuScreen.clearGridMode(this.view.target, (542 ^ 542) != 0);
         MenuScreen.disableSelect(this.view.target, (861 ^ 861) != 0);
         MenuScreen.setTimerArmed(this.view.target, (782 ^ 782) != 0);
         this.view.target.leftCommand = this.view.target.defaultLeftCommand;
         this.view.target.rightCommand = this.view.target.defaultRightCommand;
         this.view.target.textX = 0;
         // textY and targetY are both set to 0 in one chained assignment.
         this.view.target.targetY = this.view.target.textY = 0;
         // The null check in the loop condition allows texts to be absent; entries become empty
         // strings, not null, so the array keeps its length.
         for(byte i = 0; this.view.target.texts != null && i < this.view.target.texts.length; ++i) {
               this.view.target.texts[i] = "";
         }

         this.view.target.items.removeAllElements();

         for(byte i = 0; this.view.target.labels != null && i < this.view.target.labels.length; ++i) {
               this.view.target.labels[i] = "";
         }

      }

       public ResetViewAction(DialogAction view) {
         this.view = view;
      }
       private static int mapCode(int code) {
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
