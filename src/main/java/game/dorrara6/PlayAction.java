/*
 * Running this action passes the owner's target, Resources.randomString(index) and 500 to
 * MapScreen.updateEntityList.
 */
package game.dorrara6;

public final class PlayAction implements Action {

    private MapScreen owner;
    private final int index;

    public PlayAction(MapScreen caller, int targetIndex) {
        this.owner = caller;
        this.index = targetIndex;
    }

    public final void run2() {
        MapScreen.updateEntityList(owner.target, Resources.randomString(index), 500);
    }
}
