/*
 * Refreshes the component on the login flow's current screen and then closes the open game dialog,
 * in that order, whenever the action runs.
 */
package game.dorrara4;

public final class ComponentRefresher implements Action
{
    private LoginFlow controller;

    /**
     * @param controller Initializes the instance with the given controller.
     */
    public ComponentRefresher(final LoginFlow controller) {
        this.controller = controller;
    }

    /**
     * The state, screen and component chain is read at perform time, so the current screen is
     * refreshed; a null link throws before the dialog closes.
     */
    public final void perform() {
        controller.state.screen.component.refresh();
        Game.closeDialog();
    }

    private static int selectValue(final int n) {
        switch (n) {
            case 1: {
                return 0x1db ^ 0x1da;
            }
            case 2: {
                return 371 - 290 ^ 0x53;
            }
            case 3: {
                return 530 - 487 ^ 0x28;
            }
            case 4: {
                return 146 - 142;
            }
            case 5: {
                return 0x1ec ^ 0x1e9;
            }
            default: {
                return 712 - 486 ^ 0xe2;
            }
        }
    }
}
