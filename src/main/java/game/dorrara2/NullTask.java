/*
 * Command whose constructor and execute method both do nothing.
 */
package game.dorrara2;

public final class NullTask implements Command2 {
   public NullTask(ListMenu listMenu) {
   }

   public final void execute() {
   }
}
