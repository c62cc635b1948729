/*
 * Command that sends the record's index as a short through the shared PacketSender; the
 * GameContext argument is not kept.
 */
package game.dorrara2;

public final class ScoreSubmitAction implements Command2 {

    private final ItemRecord score;

    public ScoreSubmitAction(GameContext v, ItemRecord i) {
        this.score = i;
    }

    public final void execute() {
        PacketSender.getInstance().sendShort((int) this.score.index);
    }
    
}
