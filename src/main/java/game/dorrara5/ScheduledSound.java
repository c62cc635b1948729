/*
 * Action that closes the open dialog, then sends its id, type, text and a constant 1 through the
 * shared message sender; the handler passed to the constructor is not kept.
 */
package game.dorrara5;

public final class ScheduledSound implements Action {

    private final byte type;
    private final int id;
    private final String text;

    public ScheduledSound(final PacketHandler game, final int id, final byte type, final String text) {
        this.id = id;
        this.type = type;
        this.text = text;
    }

    @Override
    public final void execute() {
        Game.closeDialog();
        MessageSender.getInstance().sendShortByteStringInt(this.id, this.type, this.text, 1);
    }
}
