/*
 * An Action that holds one Board2 and, when run, hands it to the static Board2.process, so the
 * processing happens at run time rather than at construction.
 */
package dorrara;

public final class ProcessTask implements Action {
    /**
     * Stored unchecked, exactly as the constructor received it.
     */
    private Board2 target;

    public ProcessTask(Board2 target) {
        this.target = target;
    }

    public final void run5() {
        Board2.process(this.target);
    }

    private static int pickStepConstant(int index) {
        switch(index) {
            case 1 -> {
                return 369 - 18 ^ 350;
            }
            case 2 -> {
                return 165 ^ 167;
            }
            case 3 -> {
                return 486 - 129 ^ 358;
            }
            case 4 -> {
                return 521 - 247 ^ 278;
            }
            case 5 -> {
                return 842 - 837;
            }
            default -> {
                return 605 ^ 605;
            }
        }
    }
}
