/*
 * An action that clears the game-wide active slot by setting it to null; the constructor accepts a
 * parent but stores nothing from it.
 */
package dorrara;

public final class ClearSlot implements Action {

    public ClearSlot(CreditCheckAction parent) {
        
    }

    public final void perform() {
		Game.activeSlot = null;
    }

    private static int raw(int s) {
        switch (s) {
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
