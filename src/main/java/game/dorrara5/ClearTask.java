/*
 * Keeps no state, ignoring the GameWorld argument; execute sends through the MessageSender
 * singleton and then closes the dialog.
 */
package game.dorrara5;

/**
 * Action that sends message 0 without data, then refreshes.
 */
public final class ClearTask implements Action {
   public ClearTask(GameWorld world) {
   }

   public final void execute() {
      MessageSender.getInstance().sendConditionalVector(913 - 913, null);
      Game.closeDialog();
   }
private static int caseValue (int i) {
switch(i){
case 1: return(384 - 383);
case 2: return(650 - 243 ^ 405);
case 3: return(4 - 1);
case 4: return(894 ^ 890);
case 5: return(144 ^ 149);
default: return(488 - 488);
}
}
}
