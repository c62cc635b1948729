/*
 * An action tied to one list entry that reports a value from target to the display's controller. A
 * ShopItem sends its count with mode 0; otherwise target is treated as a LevelEntry and sends its
 * cellWidth with mode 2.
 */
package game.dorrara4;

import java.util.Vector;

public final class ItemClickTask
    implements Action
{

    private final Vector items;
    private final int index;
    private final Object target;

    /**
     * The screen argument is not stored.
     */
    public ItemClickTask(Screen screen, Vector vector, int i, Object obj)
    {
        items = vector;
        index = i;
        target = obj;
    }

    public final void execute()
    {
        // The type is tested on the vector element but the cast is on target, so both must be the
        // same kind of object or the cast fails.
        if(items.elementAt(index) instanceof ShopItem)
        {
            Game.display.controller.isFlagged(((ShopItem)target).count, 0, 0);
            return;
        } else
        {
            Game.display.controller.isFlagged(((LevelEntry)target).cellWidth, 2, 0);
            return;
        }
    }

    private static int selectValue(int value) {
        switch(value) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
