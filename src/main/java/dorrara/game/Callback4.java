/*
 * Menu action that ignores the opener it is given and, when performed, does nothing but close the
 * current menu through Game.closeMenu.
 */
package dorrara.game;

public final class Callback4 implements MenuAction
{
    public Callback4(final MenuOpener menuOpener) {
    }

    public final void perform() {
        Game.closeMenu();
    }
    
    /**
     * Returns 1 through 5 unchanged and turns every other input, including zero and negatives,
     * into 0; for example 4 gives 4 and 9 gives 0.
     */
    private static int decodeValue(int init) {
        switch (init) {
            case 1: {
                init = 1;
                break;
            }
            case 2: {
                init = 2;
                break;
            }
            case 3: {
                init = 3;
                break;
            }
            case 4: {
                init = 4;
                break;
            }
            case 5: {
                init = 5;
                break;
            }
            default: {
                init = 0;
                break;
            }
        }
        return init;
    }
}
