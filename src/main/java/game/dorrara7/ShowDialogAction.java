package game.dorrara7;

/**
 * Sends the item's price to the server as an int block, then refreshes the game state; the
 * SceneStartAction argument is not kept.
 */
public final class ShowDialogAction implements Action {
    private final ItemInfo5 unit;

    public ShowDialogAction(SceneStartAction parent, ItemInfo5 unit) {
        this.unit = unit;
    }

    public final void run3() {
        // The other three arguments are 0, -1 and 0 (0x119 ^ 0x119, 662 - 663, 43 ^ 0x2b).
        ServerSender.getInstance().sendIntsBlock(
                this.unit.price,
                0x119 ^ 0x119,
                662 - 663,
                209 - 166 ^ 0x2b);
        GameState.refresh();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other value; each case constant evaluates to its
     * case number, e.g. 523 - 154 = 369 and 369 ^ 0x173 = 2.
     */
    private static int clampIndex(int value) {
        int result;
        switch (value) {
            case 1:
                result = 603 - 290 ^ 0x138;
                break;
            case 2:
                result = 523 - 154 ^ 0x173;
                break;
            case 3:
                result = 0xa1 ^ 0xa2;
                break;
            case 4:
                result = 600 - 169 ^ 0x1ab;
                break;
            case 5:
                result = 146 - 141;
                break;
            default:
                result = 0x3c ^ 0x3c;
                break;
        }
        return result;
    }

}
