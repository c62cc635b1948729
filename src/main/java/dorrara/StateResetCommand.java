/*
 * Action that clears Game.display and then sets the owner list screen's selected and count fields
 * back to zero.
 */
package dorrara;

public final class StateResetCommand implements Action {
   private ListScreen owner;

   public StateResetCommand(ListScreen owner) {
      this.owner = owner;
   }

   public void run5() {
      Game.display.clear();
      // Chained assignment: count gets 0 first, and that same value then goes to selected.
      this.owner.selected = this.owner.count = 0;
   }

   // Returns the argument for 1..5 and 0 for anything else.
   private static int constantFor(int value) {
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
