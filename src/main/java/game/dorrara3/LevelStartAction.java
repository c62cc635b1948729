/*
 * Action that, when executed, sends the current menu's item id together with the bytes of the
 * target entry's script to the server, then blocks in Game2.awaitResponse() until the reply comes.
 */
package game.dorrara3;

public final class LevelStartAction implements Action {

    private EntryAction target;

    public LevelStartAction(EntryAction t) {
        target = t;
    }

    public final void execute() {
        PacketSender2.getInstance().sendByteValues(
                (int) Game2.ui.currentMenu.itemId, target.script.values);
        Game2.awaitResponse();
    }

    /**
     * Maps each id from 1 to 5 to itself and any other id to 0.
     */
    private static int slotFor(int id) {
        switch (id) {
            case 1:
                return 49 - 48;
            case 2:
                return 587 - 148 ^ 0x1b5;
            case 3:
                return 406 - 105 ^ 0x12e;
            case 4:
                return 445 - 300 ^ 0x95;
            case 5:
                return 652 - 647;
        }
        return 0x3d2 ^ 0x3d2;
    }
}
