/*
 * Moves one unit of an item from the scene's source list to its target list, and then refreshes
 * the scene's list display.
 */
package game.dorrara6;

public final class CooldownCommand implements Action {
    
    private GameState3 scene;
    private final ItemRecord entry;
    
    public CooldownCommand(GameState3 scene, ItemRecord entry) {
        this.scene = scene;
        this.entry = entry;
    }

    public final void run2() {
        // An entry whose count falls to zero or below is dropped from the source list, but this
        // object is still used below for its code.
        entry.count--;
        if (entry.count <= 0) {
            scene.sourceItems.removeElement(entry);
        }
        boolean added = false;
        int tblSize = scene.targetItems.size();
        // Matches on item code, so each code appears once in the target; with code 7 already there
        // at count 2, it becomes 3, otherwise a new record starts at 1.
        for (int m = 0; m < tblSize; m++) {
            ItemRecord creatureEntry = (ItemRecord) scene.targetItems.elementAt(m);
            if (creatureEntry.code == entry.code) {
                creatureEntry.count++;
                added = true;
                break;
            }
        }
        if (!added) {
            ItemRecord record = new ItemRecord(entry.code);
            record.count = 1;
            scene.targetItems.addElement(record);
        }
        scene.updateList(-1);
    }

    private static int mapIndex(int i) {
        switch (i) {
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
        }
        return 0;
    }
}
