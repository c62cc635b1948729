/*
 * Menu callback that forwards perform to update on the Context captured at construction; it keeps
 * no state beyond that reference.
 */
package dorrara.game;

public final class StateUpdateTask2 implements MenuAction {
    private Context owner;

    public StateUpdateTask2(Context context) {
        this.owner = context;
    }

    @Override // dorrara.game.MenuAction
    public final void perform() {
        // A null context given to the constructor surfaces here as a NullPointerException, not at
        // construction.
        this.owner.update();
    }

    private static int lookupTableValue(int index) {
        switch (index) {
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
