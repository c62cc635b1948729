package game.dorrara8;

/**
 * Sends the chosen index for the owner's id, then closes the popup.
 */
public final class SelectItemAction implements Action {

    private final int itemIndex;
    private NumberInputCommand2 owner;

    public SelectItemAction(NumberInputCommand2 owner, int itemIndex) {
        this.owner = owner;
        this.itemIndex = itemIndex;
    }

    public final void run4() {
        PacketSender.getInstance().sendByteShortInt(this.owner.context.run.owner.id, 2, this.itemIndex);
        GameCanvas.closePopup();
    }
}
