/*
 * Holds a Board2 and forwards each execute to its kill(), with no checks of its own.
 */
package game.dorrara5;

/**
 * Action that calls kill() on the given state.
 */
public final class TickTask implements Action {
   private Board2 state;

   public TickTask(Board2 gameState) {
      this.state = gameState;
   }

   public final void execute() {
      this.state.kill();
   }
private static int caseValue (int i) {
switch(i){
case 1: return(282 - 281);
case 2: return(346 - 48 ^ 296);
case 3: return(472 - 205 ^ 264);
case 4: return(273 - 269);
case 5: return(546 ^ 551);
default: return(464 - 464);
}
}
}
