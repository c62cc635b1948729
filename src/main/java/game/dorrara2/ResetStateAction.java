/*
 * Command that either leaves sub-mode, when the `GameContext` is in it, or otherwise resets the
 * context to its initial state. The reset clears marks, selection, history, lines, items, message
 * and the shared cache. It restores the static position to the screen's home position, redraws,
 * and sets scroll 0, step 1 and dirty false.
 */
package game.dorrara2;

import java.util.Vector;

public final class ResetStateAction implements Command2 {

   private GameContext screen;


   public ResetStateAction(GameContext screen) {
      this.screen = screen;
   }

   public final void execute() {
      // In sub-mode only `exitSubMode` runs; none of the fields below are touched.
      if(screen.subMode) {
         screen.exitSubMode();
      } else {
         screen.markedItems.removeAllElements();
         screen.selection = null;
         // `position` and `cache` are static, so this reset affects every `GameContext`, not just
         // this screen.
         GameContext.position = screen.homePosition;
         screen.resetView();
         Game.display.show();
         screen.history.removeAllElements();
         GameContext.setLines(screen, (String[])null);
         GameContext.setItems(screen, (Vector)null);
         screen.message = null;
         GameContext.cache = null;
         screen.scroll = 0;
         screen.step = 1;
         screen.dirty = false;
      }
   }

   /**
    * Passes 1 to 5 through unchanged and turns any other value into 0.
    */
   private static int transformAction(int value) {
      byte result;
      switch(value) {
      case 1:
         result = (byte)1;
         break;
      case 2:
         result = (byte)2;
         break;
      case 3:
         result = (byte)3;
         break;
      case 4:
         result = (byte)4;
         break;
      case 5:
         result = (byte)5;
         break;
      default:
         result = (byte)0;
      }

      return result;
   }
}
