/*
 * Action bound to one menu screen and one fixed index, which it passes to select when perform
 * runs. One instance can be made per index.
 */
package game.dorrara;

public final class IndexTask implements Action {
    private MenuScreen4 target;
    private final int index;

    public IndexTask(MenuScreen4 target, int index) {
        super();
        this.target = target;
        this.index = index;
    }

    public final void perform() {
        this.target.select(this.index);
    }

    /**
     * Returns 1 through 5 unchanged and 0 for every other value.
     */
    private static int switchValue(int value) {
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
