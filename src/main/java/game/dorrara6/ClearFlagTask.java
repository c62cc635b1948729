/*
 * Action whose run2 switches off the active flag of the ButtonGroup given to its constructor.
 */
package game.dorrara6;

public final class ClearFlagTask implements Action {

    private ButtonGroup flags;

    private static int case_(int key) {
        switch (key) {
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
        }
        return 0;
    }

    public ClearFlagTask(ButtonGroup flags) {
        this.flags = flags;
    }

    public final void run2() {
        // 714 ^ 714 is 0, so the comparison is false and active always becomes false.
        flags.active = (714 ^ 714) != 0;
    }
}
