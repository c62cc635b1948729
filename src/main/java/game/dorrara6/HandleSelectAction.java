/*
 * Deferred action that asks the owner's network object to select the owner's current target.
 */
package game.dorrara6;

public final class HandleSelectAction implements Action {
    private MapScreen owner;

    public HandleSelectAction(MapScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run2() {
        // owner.target is read when run, not when built, so it must be non-null then; its id is
        // narrowed to int.
        this.owner.network.selectTarget((int) this.owner.target.id);
    }

    private static int lookupConstant(int value) {
        switch (value) {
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
