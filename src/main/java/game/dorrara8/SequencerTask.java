/*
 * Action that advances its GameState3 through the static GameState3.advance.
 */
package game.dorrara8;

public final class SequencerTask implements Action {
    private GameState3 sequencer;
    public SequencerTask(GameState3 sequencer) {
        this.sequencer = sequencer;
    }

    public void run4() {
        GameState3.advance(sequencer);
    }
}
