/*
 * A Command2 that, when run, turns off the active flag of the ScrollList it was built with, so the
 * change shows on that shared list object.
 */
package game.dorrara7;

public final class ClearFlagAction implements Command2 {

   
   public ClearFlagAction(ScrollList panel) {
      this.panel = panel;
   }

    public final void run3() {
      // (873 ^ 873) is 0, so the comparison is false and active is always cleared.
      this.panel.active = (873 ^ 873) != 0;
   }

    private ScrollList panel;


    private static int mapCode(int code) {
        switch(code) {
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
