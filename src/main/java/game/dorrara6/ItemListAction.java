/*
 * Builds a menu from the current scene's xCoords entries and shows it with style 3, and does
 * nothing when no scene is current.
 */
package game.dorrara6;

import java.util.Vector;

public final class ItemListAction implements Action {
    public final MapScreen owner;

    public ItemListAction(MapScreen owner) {
        this.owner = owner;
    }

    @Override
    public final void run2() {
        GridBuffers buffers;
        if ((buffers = GameAssets.getCurrentScene()) != null) {
            Vector vector = new Vector();

            // One item per entry, labelled menuLabels[entry]. For example, xCoords {4, 7} gives
            // labels 4 and 7, with tasks for (slot 0, value 4) and (slot 1, value 7). An empty
            // array shows an empty list.
            for (int index = 0; index < buffers.xCoords.length; index++) {
                int slot = index;
                int value = buffers.xCoords[slot];
                vector.addElement(new BaseItem(GameAssets.menuLabels[buffers.xCoords[slot]], new CommandTask(this, buffers, slot, value)));
            }

            Game.menu.showItems(vector, 3);
        }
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
