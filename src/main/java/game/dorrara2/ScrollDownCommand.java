/*
 * A command that, when executed, asks the ListMenu it was built with to play its scroll-down
 * sound; execute does nothing more than that.
 */
package game.dorrara2;

public final class ScrollDownCommand implements Command2 {
    private ListMenu menu;

    public ScrollDownCommand(ListMenu listMenu) {
        this.menu = listMenu;
    }

    public final void execute() { this.menu.playScrollDownSound(); }

    private static int selectorValue(int choice) {
        switch (choice) {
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
