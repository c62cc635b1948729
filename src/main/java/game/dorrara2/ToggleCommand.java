/*
 * Command that calls GameCanvas.setCanFire with its stored canvas and true; it never passes false,
 * so repeated runs keep the flag set.
 */
package game.dorrara2;

public final class ToggleCommand implements Command2 {
   private GameCanvas canvas;

   public ToggleCommand(GameCanvas canvas) {
      this.canvas = canvas;
   }

   public void execute() {
      GameCanvas.setCanFire(this.canvas, true);
   }

    private static int pickValue(int key) {
        switch (key) {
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
        }
        return 0;
    }

}
