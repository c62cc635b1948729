/*
 * Action that closes a map screen's panel or resets the screen. With the panel showing, it hides
 * the panel, restores the return menu from the back menu and resets the center pad. It also
 * replaces the text lines with a single empty line and, for modes 5 and 6, switches to the close
 * or confirm menu. With no panel showing, it resets the screen state and the overlay.
 */
package game.dorrara;

public final class MenuStateTask implements Action
{
    private MapScreen menu;
    
    public MenuStateTask(final MapScreen menu) {
        this.menu = menu;
    }
    
    public final void execute() {
        if (this.menu.showPanel) {
            this.menu.showPanel = false;
            this.menu.returnMenu = this.menu.backMenu;
            this.menu.centerPad.reset();
            final MapScreen menu = this.menu;
            // 506 ^ 507 is 1, so lines becomes a one-element array holding an empty string.
            final String[] array = new String[506 ^ 507];
            array[0] = "";
            menu.lines = array;
            // Modes other than 5 and 6 leave currentMenu as it was.
            if (this.menu.mode == 5) {
                this.menu.currentMenu = this.menu.closeMenu;
            }
            else if (this.menu.mode == 6) {
                this.menu.currentMenu = this.menu.confirmMenu;
            }
        }
        else {
            this.menu.resetState();
            this.menu.overlay.reset();
        }
    }

    private static int indexOrZero(final int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 99 ^ 97;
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
