/*
 * Action that refreshes the screen held by its ItemMenuBuilder, reading owner.screen when it runs,
 * so the screen current at that moment is the one refreshed.
 */
package game.dorrara8;

public final class RefreshTask3 implements Action {
    private ItemMenuBuilder owner;

    public RefreshTask3(ItemMenuBuilder owner) {
        this.owner = owner;
    }

    public final void run4() {
        ItemMenuBuilder builder;
        (builder = this.owner).screen.refresh();
    }

    private static int decodeKeyF(int key) {
        // Maps keys 1 through 5 to themselves (for example 412 - 282 = 130, and 130 ^ 131 = 1) and
        // any other key to 0.
        switch (key) {
            case 1:
                return 412 - 282 ^ 0x83;
            case 2:
                return 487 - 485;
            case 3:
                return 0x28c ^ 0x28f;
            case 4:
                return 0x3d3 ^ 0x3d7;
            case 5:
                return 0x75 ^ 0x70;
            default:
                return 0x169 ^ 0x169;
        }
    }
}
