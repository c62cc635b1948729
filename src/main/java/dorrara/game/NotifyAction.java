package dorrara.game;

/** Sends the target item's stack limit under code 14. */
public final class NotifyAction implements MenuAction {
    private final InventoryItem target;

    public NotifyAction(GameState3 menu, InventoryItem target) {
        this.target = target;
    }

    public final void perform() {
        PacketSender.getInstance().sendBytePair(14, target.stackLimit);
    }
}
