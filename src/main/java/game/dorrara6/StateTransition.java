/*
 * An Action that switches a GridMenuScreen between two states. If the controller is active, it
 * deactivates it, restores the idle button, refreshes the list scroller and replaces its text with
 * a single line. In modes 5 and 6 it also selects the status or action button. If the controller
 * is inactive, it resets it and refreshes its overlay.
 */
package game.dorrara6;

public final class StateTransition implements Action {

    private GridMenuScreen controller = null;

    public StateTransition(GridMenuScreen controller) {
        this.controller = controller;
    }

    public final void run2() {
        if ((this.controller.active)) {
            this.controller.active = (465 - 21 ^ 0x1bc) != 0;
            this.controller.defaultButton = this.controller.idleButton;
            this.controller.listScroller.refresh();
            GridMenuScreen target;
            String[] lines = new String[500 - 499];
            lines[242 - 242] = "";
            (target = this.controller).lines = lines;
            // Any mode other than 5 or 6 leaves currentButton unchanged.
            if ((target.mode == 111 - 106)) {
                this.controller.currentButton = this.controller.statusButton;
                return;
            }
            if ((target.mode == 928 - 922)) {
                this.controller.currentButton = this.controller.actionButton;
                return;
            }
            return;
        }
        this.controller.resetState();
        this.controller.overlay.refresh();
    }

    private static int selectValue(int v) {
        // Unused.
        switch (v) {
            case 1: return 651 - 650;
            case 2: return 42 - 40;
            case 3: return 104 - 71 ^ 0x22;
            case 4: return 546 - 104 ^ 0x1be;
            case 5: return 0x1ea ^ 0x1ef;
            default: return 784 - 284 ^ 0x1f4;
        }
    }
}
