/*
 * Binds a battle-view command to a fixed slot and mode so it can run later through Command2;
 * execute passes both, together with the session selection as it stands at run time, to the
 * owner's battle view, then refreshes the game.
 */
package game.dorrara2;

public final class CommandTask implements Command2 {

    private GameScreen2 owner;
    private final int slot;
    private final byte mode;

    public CommandTask(GameScreen2 rpgScreen, int slot, byte mode) {
        owner = rpgScreen;
        this.slot = slot;
        this.mode = mode;
    }

    public final void execute() {
        // The selection is read when execute runs, not when the task is built, so it reflects the
        // latest choice.
        owner.battleView.runCommand(slot, mode, Game.session.selection.getValue());
        Game.refresh();

    }

    private static int decodeMode(int i) {
        switch (i) {
            case 1:
                return 21 - 20;
            case 2:
                return 865 - 863;
            case 3:
                return 700 - 454 ^ 0xf5;
            case 4:
                return 0x2f9 ^ 0x2fd;
            case 5:
                return 811 - 495 ^ 0x139;
            default:
                return 351 - 67 ^ 0x11c;
        }
    }
}
