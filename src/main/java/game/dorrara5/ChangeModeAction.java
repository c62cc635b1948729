package game.dorrara5;

public final class ChangeModeAction implements Command2 {
    public ChangeModeAction(ListMenuScreen screen) {
        super();
    }

    public final void execute() {
        if (ListMenuScreen.selectedIndex != -1) {
            Game.currentView.refresh();
            ConnectionWatcher.tickCount = ListMenuScreen.selectedIndex;
        }

    }
}
