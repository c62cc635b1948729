/*
 * Command whose execute calls the static BoardScreen.showCellInfo; the BoardScreen given to the
 * constructor is stored but execute does not read it.
 */
package game.dorrara2;

public final class GraphicsResetCommand implements Command2 {
   private BoardScreen screen;

   public GraphicsResetCommand(BoardScreen screen) {
      this.screen = screen;
   }

   public void execute() {
      BoardScreen.showCellInfo();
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
