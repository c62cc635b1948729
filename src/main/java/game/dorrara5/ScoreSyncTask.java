/*
 * Action that sends the actor's gold through the shared message sender's sendByteFlush and then
 * closes the menu; the navigator passed to the constructor is not kept.
 */
package game.dorrara5;

public final class ScoreSyncTask implements Action {

    private final ItemTemplate actor;

    public ScoreSyncTask(Context4 navigator, ItemTemplate actor) {
        this.actor = actor;
    }

    public final void execute() {
        // The cast narrows gold to an int before it is sent.
        MessageSender.getInstance().sendByteFlush((int) this.actor.gold);
        Game.closeMenu();
    }

    private static int normalizeIndex(int i) {
        switch (i) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
