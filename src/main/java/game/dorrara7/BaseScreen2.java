/*
 * Abstract screen base: paint only defers to the soft-key bar, restart calls the parent update,
 * and onIndex ignores every action.
 */
package game.dorrara7;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen2 extends SoftKeyBar {

    public void paint(Graphics g) {
        super.paint(g);
    }

    public void onIndex(int action) {
    }

    public void restart() {
        super.update();
    }

    private static int mapIndex(int i) {
        return i == 1 ? 1 : (i == 2 ? 2 : (i == 3 ? 3 : (i == 4 ? 4 : (i == 5 ? 5 : 0))));
    }
}
