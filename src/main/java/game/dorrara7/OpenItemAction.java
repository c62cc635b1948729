package game.dorrara7;

import java.util.Vector;

// Opens the info panel for the payload.
// Routes based on whether the items list element is ItemInfo5 or not.
public final class OpenItemAction implements Action {
    private final Vector items;
    private final int index;
    private final Object payload;

    public OpenItemAction(GameContext ctx, Vector items, int index, Object payload) {
        this.items = items;
        this.index = index;
        this.payload = payload;
    }

    public final void run3() {
        if (items.elementAt(index) instanceof ItemInfo5) {
            GameState.display.infoPanel.open(((ItemInfo5) payload).price, 0, 0);
        } else {
            GameState.display.infoPanel.open(((RecordData) payload).kindCode, 2, 0);
        }
    }

    private static int selectValue(int n) {
        switch (n) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
