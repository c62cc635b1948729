/*
 * Command that hides the host of the list menu it was created with.
 */
package game.dorrara2;

public final class MenuHider implements Command2 {
    private ListCommands menu;

    public MenuHider(ListCommands menu) {
        this.menu = menu;
    }

    public final void execute() {
        this.menu.host.hide();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other key.
     */
    private static int mapConstE(int key) {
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
