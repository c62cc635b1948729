/*
 * A popup action that uses one item, identified by a short code, through the game screen's battle
 * listener, and then closes the popup.
 */
package game.dorrara3;

public final class ItemAction3 implements Action {
    private GameScreen game;
    private final short itemCode;

    public ItemAction3(GameScreen game, short itemCode) {
        this.game = game;
        this.itemCode = itemCode;
    }

    public final void execute() {
        // The second argument evaluates to -1. battleListener is read when execute runs, so it
        // must be set by then.
        this.game.battleListener.useItem(this.itemCode, 646 - 647);
        // This is reached only if useItem returns normally.
        Game3.activePopup = null;
    }

    private static int selectCode(int i) {
        switch (i) {
            case 1:
                return 0xd3 ^ 0xd2;
            case 2:
                return 0xfb ^ 0xf9;
            case 3:
                return 380 - 54 ^ 0x145;
            case 4:
                return 0x264 ^ 0x260;
            case 5:
                return 450 - 203 ^ 0xf2;
            default:
                return 0x3cd ^ 0x3cd;
        }
    }
}
