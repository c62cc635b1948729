/*
 * Menu command that, when run, sends the stored item's price to the server as a short through
 * sendShortNoFlush and then closes the current menu; the task argument is not kept.
 */
package game.dorrara7;

public final class ActionCommand implements Command2 {

    private final ItemInfo5 execute;

    public ActionCommand(SceneTaskAction task, ItemInfo5 executeAction) {
        this.execute = executeAction;
    }

    public final void run3() {
        ServerSender.getInstance().sendShortNoFlush(this.execute.price);
        GameState.closeMenu();
    }

    /**
     * Returns index itself for 1 through 5 and 0 for any other index, each result written as a
     * constant expression.
     */
    private static int constantFor(int index) { switch(index) { case 1: return 0x147 ^ 0x146; case 2: return 805 - 803; case 3: return 0x382 ^ 0x381; case 4: return (0xd0) ^ (0xd4); case 5: return (0xf6) ^ (0xf3); default: return 193 - 193; } }
}
