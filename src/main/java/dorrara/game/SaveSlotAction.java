/*
 * Menu action that sends the id selected in the owner's menu through the PacketSender instance.
 * The id is read when the action runs, not when the action is created, so later changes to the
 * selection are used.
 */
package dorrara.game;

public final class SaveSlotAction implements MenuAction {
    private ShowOptionsAction owner;

    public SaveSlotAction(ShowOptionsAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        PacketSender.getInstance().sendFixedByteTail(this.owner.menu.selectedId);
    }

    private static int indexFor(int value) {
        switch (value) {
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
            default:
                return 0;
        }
    }
}
