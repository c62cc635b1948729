/*
 * Sends the player's id with byte -1, an empty string and int 1 through PacketSender, then sets
 * Game.currentScreen to null.
 */
package dorrara.game;

public final class ClearSelectionCommand3 implements MenuAction
{
    private GameScreen2 game;
    
    public ClearSelectionCommand3(final GameScreen2 game) {
        this.game = game;
    }
    
    @Override
    public final void perform() {
        PacketSender.getInstance().sendShortByteStringInt(this.game.player.id, (byte) (231 - 232), "", 31 - 30);
        Game.currentScreen = null;
    }
}
