/*
 * Command whose execute does nothing and whose constructor ignores its argument, for places that
 * need a Command2 but no action.
 */
package game.dorrara2;

public final class NoOpAction2 implements Command2 {
   public NoOpAction2(InitMenuAction game) {
   }

   public final void execute() {
   }
    private static int valueFor(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
