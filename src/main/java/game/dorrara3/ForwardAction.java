/*
 * Action that looks up its App's delegate with App.getDelegate each time it runs and runs that
 * delegate, so it follows whichever delegate the App holds at that moment.
 */
package game.dorrara3;

public final class ForwardAction implements Action {
    private App owner;

    public ForwardAction(App owner) {
        this.owner = owner;
    }

    public final void run() {
        App.getDelegate(this.owner).run();
    }

    private static int boundedIndex(int value) {
        switch (value) {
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
