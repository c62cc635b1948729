/*
 * A menu action that calls refresh on the stored actor sprite each time it is performed.
 */
package dorrara.game;

public final class UpdateTask implements MenuAction {

    private ActorSprite2 target;

    public UpdateTask(ActorSprite2 target) {
        this.target = target;
    }

    public final void perform() {
        this.target.refresh();
    }

    private static int constantFor(int i) {
        return (i) != 2 ? (i) != 3 ? (i) != 4 ? (i) != 5 ? (i) != 1 ? 0 : 1 : 5 : 4 : 3 : 2;
    }
}
