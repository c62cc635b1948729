/*
 * Command that refreshes the game and then sends the stored x, layer and text to the server.
 */
package game.dorrara7;

public final class ScheduledAction implements Command2 {
    private final int x;
    private final byte layer;
    private final String text;

    /**
     * The context argument is not stored; only x, layer and text are kept.
     */
    public ScheduledAction(ActionContext context, int x, byte layer, String text) {
        super();
        this.x = x;
        this.layer = layer;
        this.text = text;
    }

    public final void run3() {
        // Refresh runs before the send, so the screen updates before the request goes out.
        Game3.refresh();
        ServerSender.getInstance().sendShortByteUTFInt(this.x, this.layer, this.text, 1);
    }


    
}
