/*
 * Action that sends an optional list of 0 with a null payload through the PacketSender singleton
 * and then closes the menu.
 */
package game.dorrara6;

public final class ResetTask3
implements Action {
    public ResetTask3(MapScreen screen) {
    }

    @Override
    public final void run2() {
        PacketSender.getInstance().sendOptionalList(0, null);
        Game.closeMenu();
    }

    /**
     * Returns the argument for 1 through 5 and 0 otherwise; 38 ^ 38 is 0.
     */
    private static int pickConstant(int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
        }
        return 38 ^ 38;
    }
}
