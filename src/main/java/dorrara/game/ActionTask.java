package dorrara.game;

import java.util.Vector;

public final class ActionTask implements MenuAction
{
    private final Vector items;
    private final int index;
    private final Object target;

    public ActionTask(final Board board, final Vector items, final int index, final Object target) {
        this.items = items;
        this.index = index;
        this.target = target;
    }

    public final void perform() {
        if (this.items.elementAt(this.index) instanceof InventoryItem) {
            Game.display.gridView.select(((InventoryItem)this.target).stackLimit, 0, 0);
        }
        else {
            Game.display.gridView.select(((IntValueItem)this.target).column, 2, 0);
        }
    }

    private static int mapCode(final int code) {
        switch (code) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
}
