/*
 * Action whose perform step sets Game.window to null; the ErrorPrompt given to the constructor is
 * not kept, so perform acts only on that global field.
 */
package game.dorrara;

public final class ClearWindowAction2 implements Action
{
    public ClearWindowAction2(ErrorPrompt dlg) {
    }

    public final void perform() {
        Game.window = null;
    }

    // Returns the value itself for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
        switch (value) {
            case 1 : {
                return 582 - 581;
            }
            case 2 : {
                return 406 - 404;
            }
            case 3 : {
                return 3;
            }
            case 4 : {
                return 621 - 617;
            }
            case 5 : {
                return 5;
            }
            default : {
                return 505 - 505;
            }
        }
    }
}
