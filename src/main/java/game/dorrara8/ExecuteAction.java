/*
 * Action that, when performed, sends the stored item's bonus value as a flushed short and then
 * hides the open dialog.
 */
package game.dorrara8;

public final class ExecuteAction implements Action {
    private final GameItem       item;

    public ExecuteAction(final SettingsMenuAction settingsMenuAction, final GameItem item) {
        this.item = item;
    }

    public final void perform() {
        PacketSender.getInstance().sendShortFlushed(this.item.bonus);
        GameCanvas.hideDialog();
    }
}
