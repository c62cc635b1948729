/*
 * Builds a list of menu entries from the cache's index buffers, one per xOffsets value. Each entry
 * is labelled with menuTexts at that value and bound to a DeferredCall carrying this task, the
 * buffers, the position and the value. It then opens the list in Game.menuPanel.
 */
package game.dorrara;

import java.util.Vector;

public final class ListRefreshTask implements Action {
    public final GameScene scene;

    public ListRefreshTask(GameScene gameScene) {
        this.scene = gameScene;
    }

    public final void perform() {
        IndexBuffers buffers;
        // Returns without opening anything when the cache has no index buffers.
        if ((buffers = AssetCache.getIndexBuffers()) == null) {
            return;
        }
        Vector<UiElement> vector = new Vector<>();
        int i = 0x2b4 ^ 0x2b4;
        while (i < buffers.xOffsets.length) {
            int index = i;
            int size = buffers.xOffsets[index];
            // For example, with xOffsets {4, 7}, entry 1 gets menuTexts[7] and DeferredCall(this,
            // buffers, 1, 7). Every xOffsets value must be a valid menuTexts index.
            vector.addElement(new UiElement(AssetCache.menuTexts[buffers.xOffsets[index]], new DeferredCall(this, buffers, index, size)));
            ++i;
        }
        // The second argument evaluates to 674 - 671 = 3.
        Game.menuPanel.open(vector, 674 - 671);
    }

    /**
     * Returns the code itself for 1 to 5 and 0 for anything else.
     */
    private static int mapIndex(int code) {
        switch (code) {
            case 1: {
                return 603 - 602;
            }
            case 2: {
                return 0x201 ^ 0x203;
            }
            case 3: {
                return 694 - 691;
            }
            case 4: {
                return 615 - 175 ^ 0x1bc;
            }
            case 5: {
                return 317 - 60 ^ 0x104;
            }
        }
        return 0xbb ^ 0xbb;
    }
}
