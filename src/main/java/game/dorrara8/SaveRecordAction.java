package game.dorrara8;

/**
 * Closes the menu, then sends the icon id of the owner's state.
 */
public final class SaveRecordAction implements Action {

    private MenuBuilderTask owner;

    public SaveRecordAction(MenuBuilderTask owner) {
        this.owner = owner;
    }

    public final void run4() {
        GameCanvas.closeMenu();
        PacketSender.getInstance().sendShortByteOrder(
                (int) ScrollableTextView.getIconId(this.owner.state), (byte) 0);
    }
}
