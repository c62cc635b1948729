/*
 * run2 only clears the shared Game.activeMenu reference; the constructor ignores its argument and
 * the class keeps no state.
 */
package game.dorrara6;

public final class ClearSelectionAction3 implements Action {

    public ClearSelectionAction3(ChoiceTask commandList2) {
    }

    public final void run2() {
        Game.activeMenu = null;
    }

    private static int decodeSwitch(int n) {
        switch (n) {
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
