/*
 * Turns the cursor position in a grid view into a list index and places the chosen unit, item or
 * drop at that cell's pixel position. The left three columns address BattleUnit.eventQueue
 * followed by GameCanvas.activeSprites2. The remaining columns address BattleUnit.eventList in
 * mode 22 and the view's extras otherwise. x is column × cellW and y is row × cellH minus the
 * shared offsetY.
 */
package game.dorrara2;

import java.util.Vector;

public final class GridClickAction implements Action {

    private GameContext view;

    public GridClickAction(GameContext context) {
        view = context;
    }

    public final void execute() {
        // compute index
        int index = view.cursor / view.columns * 3
                + view.cursor % view.columns;

        if (view.cursor % view.columns < 3)
        {
            if (index >= BattleUnit.eventQueue.size())
            {
                // Past eventQueue the index continues into activeSprites2; with 4 queued events,
                // index 5 picks activeSprites2[1], and anything beyond both lists does nothing.
                if (index < BattleUnit.eventQueue.size() + GameCanvas.activeSprites2.size())
                {
                    ItemRecord inventoryItem = (ItemRecord) GameCanvas.activeSprites2.elementAt(
                            index - BattleUnit.eventQueue.size());
                    view.placeItem(inventoryItem.code, view.cursor % view.columns
                            * view.cellW, view.cursor / view.columns
                            * view.cellH - GameContext.offsetY);
                }
                return;
            }

            Unit spawnedUnit;
            // Null slots in eventQueue are ignored silently.
            if ((spawnedUnit = (Unit) BattleUnit.eventQueue.elementAt(index)) != null) {
                GameContext.placeUnit(view,
                        spawnedUnit, view.parent, view.cursor % view.columns
                        * view.cellW,
                        view.cursor / view.columns
                                * view.cellH - GameContext.offsetY
                );
            }
        } else {
            Vector list;
            if (GameContext.modes[GameContext.modeIndex] == 22) {
                list = BattleUnit.eventList;
            } else {
                list = view.extras;
            }
            // Column 3 of row 0 maps to element 0; with 5 columns, cursor 8 is row 1, column 3,
            // index 6, element 3.
            if (index - 3 >= list.size()) {
                return;
            }
            // Units go through placeUnit; anything else in the list is cast to DropInfo and placed
            // as a drop.
            if (list.elementAt(index - 3) instanceof Unit) {
                Unit spawnedUnit = (Unit) list.elementAt(index - 3);
                GameContext.placeUnit(view, spawnedUnit, view.parent,
                        view.cursor % view.columns
                                * view.cellW,
                        view.cursor / view.columns
                                * view.cellH - GameContext.offsetY
                );
            } else {
                view.placeDrop((DropInfo) list.elementAt(index - 3),
                        view.cursor % view.columns
                                * view.cellW,
                        view.cursor / view.columns
                                * view.cellH - GameContext.offsetY
                );
            }
        }
    }

    private static int classifyIndex(int slot) {
        switch (slot) {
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
                return 0; // trả về giá trị mặc định nếu cần
        }
    }
}
