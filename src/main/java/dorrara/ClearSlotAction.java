/*
 * An action whose run5 only sets the shared static Game.w to null; the constructor accepts a
 * conditional command but keeps no reference to it.
 */
package dorrara;

public final class ClearSlotAction implements Action {

    public ClearSlotAction(ConditionalCommand conditionalcommand) {
        super();
    }

    public final void run5() {
        Game.w = null;
    }

    private static int keyForSlot(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
