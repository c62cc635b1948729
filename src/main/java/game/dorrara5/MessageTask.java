/*
 * When executed, shows a phrase chosen by Resources.pickPhrase from the stored id as floating text
 * over the world's current target, passing 500 as the last argument.
 */
package game.dorrara5;

public final class MessageTask implements Action {

    public MessageTask(GameWorld world, int phraseId) {
        this.world = world;
        this.phraseId = phraseId;
    }

    public final void execute() {
        GameWorld.showFloatingText(world.target, Resources.pickPhrase(phraseId), 500);
    }

    // maps 1..5 to itself, anything else to 0
    private static int selectRate(int level) {
        switch (level) {
            case 1:  return 1;
            case 2:  return 2;
            case 3:  return 3;
            case 4:  return 4;
            case 5:  return 5;
            default: return 0;
        }
    }

    private GameWorld world;
    private final int phraseId;
}
