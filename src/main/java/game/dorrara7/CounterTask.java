/*
 * Adds one, when run, to a single counter in the shared Menu3.c array, at the index Menu3.a
 * computes from the target command's menu field.
 */
package game.dorrara7;

public final class CounterTask implements Action {

    private OptionMenuCommand target;

    public CounterTask(OptionMenuCommand target) {
        this.target = target;
    }

    public final void run3() {
        // Each run adds exactly one, so repeated runs accumulate in the shared array.
        Menu3.c[Menu3.a(target.menu)] += 1;
    }

    private static int mapIndex(int raw) {
        switch (raw) {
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
