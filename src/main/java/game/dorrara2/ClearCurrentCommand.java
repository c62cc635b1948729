/*
 * Command that, when run, drops the game's current dialog by setting Game.currentDialog to null.
 */
package game.dorrara2;

public final class ClearCurrentCommand implements Command2 {
   public void execute() {
      Game.currentDialog = null;
   }

    private static int pickValue(int k) {
        switch (k) {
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
