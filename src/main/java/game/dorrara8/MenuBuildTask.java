/*
 * Action that builds a menu from the current level. It makes one item per vertexX entry, labelled
 * messageList[vertexX[i]] and bound to an ItemUseAction that carries the index and the value, and
 * shows the menu with mode 3; if no level is current, nothing happens.
 */
package game.dorrara8;

import java.util.Vector;

public final class MenuBuildTask implements Action {
    public final GameScreen2 state;

    public MenuBuildTask(GameScreen2 state) {
        this.state = state;
    }

    public void run4() {
        Level level;
        if((level = GameAssets.currentSprite()) != null) {
            Vector entries = new Vector();
            for(int index = 0x2b4 ^ 0x2b4; index < level.vertexX.length; index++) {
                int id = index;
                int keys = level.vertexX[id];
                entries.addElement(new LabeledItem(GameAssets.messageList[level.vertexX[id]], new ItemUseAction(this, level, id, keys)));
            }
            Game3.menuView.showMenu(entries, 674 - 671);
        }
    }
}
