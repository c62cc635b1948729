/*
 * Action that moves one unit of a queued ItemRecord into the owner's slots list, as long as the
 * owner holds fewer than five slots.
 */
package game.dorrara6;

public final class MoveTask implements Action {
    private GameScreen3 owner;
    private final ItemRecord queued;

    public MoveTask(GameScreen3 o, ItemRecord it) {
        owner = o;
        queued = it;
    }

    public final void run2() {
        if (owner.slots.size() < 5) {
            // A count of 1 drops to 0 and removes the record from activeItems; with five or more
            // slots nothing changes at all.
            queued.count -= 1;
            if (queued.count <= 0) {
                owner.activeItems.removeElement(queued);
            }
            Slot s;
            (s = new Slot(queued.level)).row = queued.code;
            owner.slots.addElement(s);
        }
    }

    private static int unitFor(int p0) {
        switch (p0) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

}
