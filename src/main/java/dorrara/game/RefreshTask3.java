/*
 * A menu action that reloads the main menu reached through the handler's owner chain, then
 * refreshes the game view.
 */
package dorrara.game;

public final class RefreshTask3 implements MenuAction {

    private SelectionHandler context;

    public RefreshTask3(SelectionHandler context) {
        this.context = context;
    }

    public final void perform() {
        MainMenu menu = this.context.owner.owner.screen.mainMenu;
        menu.reload();

        Game.refreshView();
    }

    private static int constantFor(int i) {
        // Yields i for 1 through 5, otherwise 0.
        return (i) != 2 ? (i) != 3 ? (i) != 4 ? (i) != 5 ? (i) != 1 ? 0 : 1 : 5 : 4 : 3 : 2;
    }
}
