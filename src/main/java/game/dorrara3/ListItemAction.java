package game.dorrara3;

import java.util.Vector;

public final class ListItemAction implements Action {
    private final Vector list;
    private final int index;
    private final Object entry;

    public ListItemAction(GameState3 g, Vector v, int i, Object e) {
        this.list = v;
        this.index = i;
        this.entry = e;
    }

    public final void execute() {
        // The type test reads list at index, but the cast uses the separately stored entry, so
        // both must refer to the same object. An ItemEntry passes its level with second argument
        // 0; anything else is cast to RecordInfo and passes its width with second argument 2.
        if (this.list.elementAt(this.index) instanceof ItemEntry) {
            Game3.display.battleListener.show(((ItemEntry) this.entry).level, 0, 0);
        } else {
            Game3.display.battleListener.show(((RecordInfo) this.entry).width, 2, 0);
        }
    }

    private static int normalizeCase(int value) {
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
