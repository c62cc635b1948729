/*
 * Action that fills the HUD with one menu item per xCoords entry of the current level, each
 * labelled from namesB by that entry's value; it does nothing when there is no current level.
 */
package game.dorrara5;

import java.util.Vector;

public final class MenuBuilder implements Action {

    public final GameWorld game;

    public MenuBuilder(GameWorld game) {
        this.game = game;
    }

    public final void execute() {
        MeshBuffers lvl = Resources.currentLevel();
        if (lvl != null) {
            Vector vector = new Vector();
            for (int j = 0; j < lvl.xCoords.length; ++j) {
                final int index = j;
                final int value = lvl.xCoords[index];
                vector.addElement(new MenuItem(Resources.namesB[lvl.xCoords[index]], new ScheduledAction(this, lvl, index, value)));
            }
            Game.hud.setItems(vector, 3);
        }
    }
}
