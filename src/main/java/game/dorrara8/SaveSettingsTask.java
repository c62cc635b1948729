/*
 * Sends the current menu's boundLeft, narrowed to int, together with the target menu's code, and
 * only then closes the menu.
 */
package game.dorrara8;

public final class SaveSettingsTask implements Action {

    private EntryAction target;

    public SaveSettingsTask(EntryAction target) {
        this.target = target;
    }

    public final void run4() {
        EntryAction placement;
        PacketSender.getInstance().sendChoice((int) GameCanvas.display.currentMenu.boundLeft, (placement = target).menu.code);
        GameCanvas.closeMenu();
    }

    /**
     * Maps 1 to 5 onto themselves and any other value to 0.
     */
    private static int lookupCode(int i) {
        switch (i) {
        case 1:
            return 1;
        case 2:
            return 2;
        case 3:
            return 3;
        case 4:
            return 4;
        case 5:
            return 5;
        }
        return 0;
    }
}
