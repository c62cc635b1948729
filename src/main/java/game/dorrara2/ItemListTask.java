/*
 * Builds and opens a menu of frame-buffer entries: execute fetches FrameBuffers from GameAssets
 * and, when present, passes one Element per id to Game.menu.show with second argument 3.
 */
package game.dorrara2;

import java.util.Vector;

public final class ItemListTask implements Command2 {

     public final GameScreen2 context;

    public ItemListTask(GameScreen2 context) {
        this.context = context;
    }

    public final void execute() {
        FrameBuffers buffers;
        // A null result means no menu is shown.
        if ((buffers = GameAssets.getFrameBuffers()) != null) {
            Vector entries = new Vector();

            // Entry i gets label labels2[ids[i]] and a GuardedAction holding this task, the
            // buffers, i and the id; for example ids {4, 7} give labels2[4] then labels2[7].
            for (int i = 0x2b4 ^ 0x2b4; i < buffers.ids.length; ++i) {
                entries.addElement(new Element(GameAssets.labels2[buffers.ids[i]], new GuardedAction(this, buffers, i, buffers.ids[i])));
            }

            Game.menu.show(entries, 674 - 671);
        }
    }

    private static int indexOrZero(int value) {
        switch (value) {
            case 1:
                return 603 - 602;
            case 2:
                return 0x201 ^ 0x203;
            case 3:
                return 694 - 691;
            case 4:
                return 615 - 175 ^ 0x1bc;
            case 5:
                return 317 - 60 ^ 0x104;
            default:
                return 0xbb ^ 0xbb;
        }
    }
}
