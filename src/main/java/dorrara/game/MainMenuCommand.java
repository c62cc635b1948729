/*
 * A menu action that reopens the menu of the owner held by the SlotMenuAction it was built with.
 */
package dorrara.game;

public final class MainMenuCommand implements MenuAction {
    private SlotMenuAction screen;

    public MainMenuCommand(SlotMenuAction screen) {
        this.screen = screen;
    }

    public final void perform() {
        SlotMenuAction owner;
        (owner = this.screen).owner.openMenu();
    }

    /**
     * Returns its argument for 1 to 5 and 0 for anything else.
     */
    private static int hudOffset(int index) {
        switch (index) {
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
