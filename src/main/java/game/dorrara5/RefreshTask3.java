/*
 * Action that, when executed, reopens a parent screen: it asks CarouselMenu for the parent of the
 * held MenuBuilder2's source and shows that screen.
 */
package game.dorrara5;

public final class RefreshTask3 implements Action {

    private MenuBuilder2 task;

    public RefreshTask3(MenuBuilder2 task) {
        this.task = task;
    }

    /**
     * task must be non-null, since reading task.source on null throws NullPointerException.
     */
    public final void execute() {
        CarouselMenu.getParentScreen(this.task.source).show();
    }

    private static int stepValue(int step) {
        switch (step) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
