/*
 * Sends the player's object id and the index held by the stored action's selector as byte values,
 * then closes the game dialog.
 */
package dorrara.game;

public final class CommitSelectionCommand implements GameCommand
{
    private ItemInfoAction selection;

    public CommitSelectionCommand(final ItemInfoAction selection) {
        this.selection = selection;
    }

    @Override
    public final void execute() {
        PacketSender.getInstance().sendByteValues((int)Game.display.player.objectId, this.selection.selector.index);
        Game.closeDialog();
    }
}
