/*
 * Action that casts the screen's current target to CharacterSprite and sends that sprite's active
 * value with PacketSender.sendByteAck; the cast fails if the target is another sprite type.
 */
package dorrara.game;

public final class GameCommandAction implements Action {

    private GameScreen2 game;

    public GameCommandAction(GameScreen2 game) {
        this.game = game;
    }

    public final void perform() {
        PacketSender.getInstance().sendByteAck(((CharacterSprite) game.target).active);
    }
    private static int pickBitmask(int value) {
        switch (value) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
