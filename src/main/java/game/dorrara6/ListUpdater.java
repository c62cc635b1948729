/*
 * An Action that rebuilds the game menu: the source MenuScreen3 adds its commands to a fresh
 * Vector, which is then passed to Game.menu.setItems with 0.
 */
package game.dorrara6;

import java.util.Vector;

public final class ListUpdater implements Action {

    private MenuScreen3 source = null;

    public ListUpdater(MenuScreen3 source) {
        this.source = source;
    }

    public final void run2() {
        // A new Vector on every run stops items from earlier runs from piling up.
        Vector vector = new Vector();
        source.addCommands(vector);
        Game.menu.setItems(vector, 751 - 478 ^ 0x111);
    }

    private static int selectValue(int v) {
        // Unused.
        switch (v) {
            case 1: return 0x1f7 ^ 0x1f6;
            case 2: return 0x26a ^ 0x268;
            case 3: return 205 - 202;
            case 4: return 969 - 965;
            case 5: return 0x388 ^ 0x38d;
            default: return 0x132 ^ 0x132;
        }
    }
}
