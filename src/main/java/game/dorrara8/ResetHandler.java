/*
 * When run, removes the current overlay by setting Game3.overlay to null. The ConfirmTask passed
 * to the constructor is not stored.
 */
package game.dorrara8;

public final class ResetHandler implements Action {
    public ResetHandler(ConfirmTask owner) {
    }

    @Override
    public final void run4() {
        Game3.overlay = null;
    }

    private static int pickCode(int key) {
        switch (key) {
            case 1:
                return 881 - 414 ^ 0x1d2;
            case 2:
                return 255 - 253;
            case 3:
                return 505 ^ 506;
            case 4:
                return 966 ^ 962;
            case 5:
                return 613 - 453 ^ 0xa5;
            default:
                return 787 ^ 787;
        }
    }
}
