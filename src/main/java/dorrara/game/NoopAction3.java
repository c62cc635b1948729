package dorrara.game;

/** Empty menu action with no side effects. */
public final class NoopAction3 implements MenuAction {

    public NoopAction3(ItemListScreen task) {
    }

    public final void perform() {
    }
}
