/*
 * Opens a menu with one entry per start index of the current session, and each entry runs a
 * StepTask for that index.
 */
package game.dorrara7;

import java.util.Vector;

public final class ItemListTask implements Command2 {
    public final GameWorld owner;

    public ItemListTask(GameWorld owner) {
        super();
        this.owner = owner;
    }

    public final void run3() {
        IndexBuffers sd = GameAssets.currentSession();
        // With no current session, no menu is shown.
        if (sd != null) {
            Vector itemElements = new Vector();
            int index = 0;
            while (index < sd.startIndices.length) {
                int i = index++;
                // The label comes from menuLabels at the stored index, and the StepTask gets both
                // the position i and that stored index.
                itemElements.addElement(new Element(GameAssets.menuLabels[sd.startIndices[i]], new StepTask(this, sd, i, sd.startIndices[i])));
            }
            Game3.menu.showList(itemElements, 3);
        }
    }


    
}
