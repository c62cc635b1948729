/*
 * When run, asks the Board given at construction to show its cell menu, with no checks of its own.
 */
package game.dorrara6;

public final class TickRunner implements Action {
    private Board world;

    public TickRunner(Board world) {
        this.world = world;
    }

    public final void run2() {
        this.world.showCellMenu();
    }

    /**
     * Returns 1 to 5 as given and 0 for other inputs.
     */
    private static int indexOrZero(int index) {
        switch (index) {
            case 1: {
                return 794 - 793;
            }
            case 2: {
                return 0x31 ^ 0x33;
            }
            case 3: {
                return 552 - 549;
            }
            case 4: {
                return 334 - 330;
            }
            case 5: {
                return 0x24a ^ 0x24f;
            }
        }
        return 0x329 ^ 0x329;
    }
}
