/*
 * Action that shows the owner's overlay when the menu is not open or GameCanvas is busy. Otherwise
 * it closes the menu, installs the OK and close commands, and resets the scroll bar.
 */
package game.dorrara8;

public final class ToggleStateAction implements Action {
    private MenuScreen3 owner;

    public ToggleStateAction(MenuScreen3 panel) {
        owner = panel;
    }

    @Override
    public final void run() {
        // Busy takes precedence, so even an open menu only shows the overlay while GameCanvas.busy
        // is set.
        if (!MenuScreen3.isOpen(owner) || GameCanvas.busy) {
            owner.overlay.show();
            return;
        }
        // The expression 399 - 399 != 0 is false, so this marks the menu as closed.
        MenuScreen3.setOpen(owner, 399 - 399 != 0);
        owner.leftCommand = owner.cmdOk;
        owner.rightCommand = owner.cmdClose;
        owner.scrollBar.reset();

    }

    /**
     * Keys 1 to 5 map to themselves (47 - 43 = 4 for key 4), and any other key gives 0.
     */
    private static int selectOffset(int key) {
        switch (key) {
            case 1:
                return 129 - 128;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 47 - 43;
            case 5:
                return 318 - 313;
        }
        return 203 - 203;
    }
}
