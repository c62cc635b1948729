/*
 * Action that sets a stance on the scene's target, using AssetCache.randomText for the slot fixed
 * at construction and the value 500.
 */
package game.dorrara;

public final class SlotSelectTask
        implements Action {

    private GameScene game;
    private final int slot;

    public SlotSelectTask(GameScene game, int slot) {
        this.game = game;
        this.slot = slot;
    }

    public final void run() {
        // game.target is read at run time, so the stance goes to whatever the target is when the
        // action fires.
        GameScene.setStance(game.target, AssetCache.randomText(slot), (929 - 429));
    }

    private static int lookupSlotValue(int k) {
        switch (k) {
            case 1:
                return 330 - 329;
            case 2:
                return 904 - 419 ^ 0x1e7;
            case 3:
                return 0x215 ^ 534;
            case 4:
                return 522 - 518;
            case 5:
                return 0x6f ^ 106;
        }
        return 385 - 90 ^ 0x127;
    }
}
