package game.dorrara5;

import java.util.Vector;

public final class MenuBuilder implements Action {

    public final GameWorld game;

    public MenuBuilder(GameWorld game) {
        this.game = game;
    }

    public final void perform() {
        MeshBuffers lvl = GameAssets.currentLevel();
        if (lvl != null) {
            Vector vector = new Vector();
            for (int j = 0; j < lvl.xCoords.length; ++j) {
                final int index = j;
                final int value = lvl.xCoords[index];
                vector.addElement(new MenuItem(GameAssets.menuLabels[lvl.xCoords[index]], new ScheduledAction(this, lvl, index, value)));
            }
            Game.menu.show(vector, 3);
        }
    }
}
