/*
 * Action that, when fired, hands its owning ItemListScreen3 and the HUD's actionButton to
 * ItemListScreen3.setCounter.
 */
package game.dorrara4;

public final class ButtonListener implements Action {
    private ItemListScreen3 owner;

    public ButtonListener(final ItemListScreen3 owner) {
        this.owner = owner;
    }

    @Override
    public final void onAction() {
        ItemListScreen3.setCounter(this.owner, Game3.hud.actionButton);
    }

    /**
     * Maps 1 to 5 onto themselves and every other value, including negatives, to 0.
     */
    private static int mapCode(final int i) {
        switch (i) {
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
            default: {
                return 0;
            }
        }
    }
}
