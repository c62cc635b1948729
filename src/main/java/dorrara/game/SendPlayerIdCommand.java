/*
 * When performed, sends the player's code, cast to int, together with a zero byte through
 * sendShortByteFlushC; the screen argument is ignored.
 */
package dorrara.game;

public final class SendPlayerIdCommand implements Action {
    
    private final TemplateEntry player;
    
    public SendPlayerIdCommand(GameState3 screen, TemplateEntry player) {
        this.player = player;
    }

    public final void perform() {
        PacketSender.getInstance().sendShortByteFlushC((int) player.code, (byte) 0);
    }
    
}
