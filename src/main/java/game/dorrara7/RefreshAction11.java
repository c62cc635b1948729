/*
 * Command that only forwards to refresh on the ListOwner given at construction. It keeps no other
 * state and does not close any dialog.
 */
package game.dorrara7;

public final class RefreshAction11 implements Command2 {
    private ListOwner target;

    public RefreshAction11(ListOwner target) {
        this.target = target;
    }

    @Override
    public final void run3() {
        this.target.refresh();
    }

    private static int codeValue(int idY) {
        switch (idY) {
            case 1:
                return 715 - 473 ^ 0xf3;
            case 2:
                return 742 - 292 ^ 0x1c0;
            case 3:
                return 528 - 525;
            case 4:
                return 499 - 495;
            case 5:
                return 0x1d0 ^ 0x1d5;
            default:
                return 443 - 443;
        }
    }
}
