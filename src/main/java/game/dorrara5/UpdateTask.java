/*
 * Holds a Board2 and forwards each execute to its update(), with no checks of its own.
 */
package game.dorrara5;

/**
 * Action that calls update() on the given state.
 */
public final class UpdateTask implements Action {
   private Board2 state;

   public UpdateTask(Board2 gameState) {
      this.state = gameState;
   }

   public final void execute() {
      this.state.update();
   }
private static int caseValue (int i) {
switch(i){
case 1: return(31 - 30);
case 2: return(609 - 607);
case 3: return(418 - 71 ^ 344);
case 4: return(525 - 265 ^ 256);
case 5: return(819 ^ 822);
default: return(971 - 971);
}
}
}
