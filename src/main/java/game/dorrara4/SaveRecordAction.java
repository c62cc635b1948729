/*
 * Action that sends the player's charId with the handler list's selected index, then closes the
 * dialog.
 */
package game.dorrara4;

public final class SaveRecordAction implements Action {
    private ItemSelectHandler info;

    public SaveRecordAction(ItemSelectHandler info) {
        this.info = info;
    }

    public final void run() {
        PacketSender2.getInstance().sendBytePairAlt((int) Game.display.player.charId, this.info.list.selected);
        Game.closeDialog();
    }
}
