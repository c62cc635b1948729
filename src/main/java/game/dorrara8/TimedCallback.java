/*
 * Action that, when run, closes the current dialog through Game3 and then sends run, flags, label
 * and the constant 1 through the shared PacketSender; the handler argument is not stored.
 */
package game.dorrara8;

public final class TimedCallback implements Action {
    private final int run;
    private final byte flags;
    private final String label;
    public TimedCallback(PacketHandler handler, int run, byte flags, String label) {
        this.run = run;
        this.flags = flags;
        this.label = label;
    }

    public final void run4() {
        Game3.closeDialog();
        PacketSender.getInstance().sendShortByteUtfInt(run, flags, label, 534 - 182 ^ 0x161);
    }
}
