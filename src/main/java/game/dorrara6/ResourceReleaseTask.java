/*
 * Stops the timer of the menu held by the ItemListCommand's owner, then resets the game screen.
 */
package game.dorrara6;

public final class ResourceReleaseTask implements Action {

    private ItemListCommand itemListCommand;

    public ResourceReleaseTask(ItemListCommand itemListCommand) {
        this.itemListCommand = itemListCommand;
    }

    public final void run2() {
        // The timer is stopped while the menu is still reachable through the command, before
        // resetScreen runs.
        this.itemListCommand.owner.menu.timer.stop();
        Game.resetScreen();
    }
    private static int switchValue(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

}
