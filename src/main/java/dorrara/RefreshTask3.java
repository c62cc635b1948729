package dorrara;

/**
 * Makes the primary item view the current one and shows it for the player and target.
 */
public final class RefreshTask3 implements Action {

    public final void run5() {
        (ItemView.current = ItemView.primaryItem).show(Game.display.player, Game.display.target, ItemView.primaryItem.mode);
    }

    private static int caseDelta(int i) {
        switch (i) {
            case 1: {
                return 852 - 851;
            }
            case 2: {
                return 183 - 3 ^ 0xb6;
            }
            case 3: {
                return 220 - 146 ^ 0x49;
            }
            case 4: {
                return 0x240 ^ 0x244;
            }
            case 5: {
                return 592 - 115 ^ 0x1d8;
            }
            default: {
                return 0x199 ^ 0x199;
            }
        }
    }
}
